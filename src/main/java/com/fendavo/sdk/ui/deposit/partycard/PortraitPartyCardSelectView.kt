/*
 * Builds the portrait screen for choosing a Party Card prize and plan from a
 * DepositPartyCardViewState, and reports every tap back through onAction instead of changing state
 * itself. PortraitPartyCardSelectView lays out a scrolling column: the slogan, then
 * PrizeCardContainer for the current prize, then one PlanCard per amount. PrizeCardContainer shows
 * the prize image, title and description, and embeds PrizeGroupPanel, which offers the four prizes
 * as tappable cards. Which prize and amount look selected comes only from the state passed in, so
 * a tap shows up once the caller sends back a new state. The two previews render the Monthly and
 * Store prizes with sample amounts.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.presentation.deposit.home.PartyCardMonthlyRewards
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewState
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardPrize
import com.fendavo.sdk.ui.theme.GlobalAppColors
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography

/** Вертикальный градиент фона секции приза. */
private val PrizeContainerGradient = Brush.verticalGradient(
    0.2468f to SdkColor.backgroundPageMain.copy(alpha = 0.9f),
    0.7095f to SdkColor.partyCardPortraitOverlayMid.copy(alpha = 0.8f),
)

/**
 * Портретная раскладка выбора Party Card.
 *
 * Сверху — слоган с тенью, ниже — контейнер приза и список тарифов [PlanCard]
 * (`isElectric` для `amount.type == DepositType.SUBSCRIPT.id`).
 *
 * Фон рисуется через `drawBehind`: верхняя картинка на всю ширину,
 * ниже до конца контента повторяется узор.
 */
@Composable
fun PortraitPartyCardSelectView(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit,
) {
    // Both bitmaps are read here and then captured by the drawBehind lambda below, which scales
    // and tiles them on every draw pass.
    val bgTopBitmap = ImageBitmap.imageResource(R.drawable.bg_page_partycard_portrait)
    val bgDotBitmap = ImageBitmap.imageResource(R.drawable.bg_page_partycard_portrait_dot)

    // drawBehind comes after verticalScroll, so it measures the whole scrolled content, padding
    // included, rather than the visible viewport. The background therefore covers everything and
    // scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .drawBehind {
                val canvasW = size.width
                val canvasH = size.height
                // Before layout, or when the content is empty, the canvas can have zero size, and
                // then there is nothing to draw.
                if (canvasW <= 0f || canvasH <= 0f) return@drawBehind

                // Scales the top image to the canvas width and keeps its aspect ratio; for
                // example, a 1080×1920 bitmap on a 360-pixel-wide canvas gives topH = 360 * 1920 /
                // 1080 = 640.
                val topH = canvasW * bgTopBitmap.height / bgTopBitmap.width
                drawImage(
                    bgTopBitmap,
                    dstOffset = IntOffset(0, 0),
                    dstSize = IntSize(canvasW.toInt(), topH.toInt()),
                )

                // The dot tile is scaled to the canvas width in the same way; dotH must be
                // positive, or the loop below would never advance y.
                val dotH = canvasW * bgDotBitmap.height / bgDotBitmap.width
                if (dotH <= 0f) return@drawBehind
                // Tiling starts right under the top image and goes on while a tile still starts
                // above the bottom edge, so the last tile may run past it. With canvasH = 2000,
                // topH = 640 and dotH = 300, tiles start at 640, 940, 1240, 1540 and 1840.
                var y = topH
                while (y < canvasH) {
                    // Offsets are taken from the float y on each pass, so rounding to Int does not
                    // build up over many tiles.
                    drawImage(
                        bgDotBitmap,
                        dstOffset = IntOffset(0, y.toInt()),
                        dstSize = IntSize(canvasW.toInt(), dotH.toInt()),
                    )
                    // Each step moves down by exactly one scaled tile height, so the tiles sit
                    // edge to edge.
                    y += dotH
                }
            }
            .padding(horizontal = 20.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The slogan sits above the width-capped column, so it spans the full padded width; the
        // purple blurred shadow is applied through StrokedTitleText.
        StrokedTitleText(
            textRes = R.string.deposit_reward_slogan,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            shadow = Shadow(
                color = SdkColor.partyCardShadowPurple,
                blurRadius = 8f,
            ),
        )

        // The width is capped at 540dp and the column is centered, so on wide portrait screens the
        // prize and plans do not stretch edge to edge.
        Column(
            modifier = Modifier
                .widthIn(max = 540.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The arrow callback sends the prize selected at this composition, and the panel
            // callback sends whichever prize was tapped. Neither changes state here; the caller
            // must supply a new selectedPrize.
            PrizeCardContainer(
                prize = state.selectedPrize,
                rewards = state.partyCardRewards,
                onArrowClick = { onAction(DepositPartyCardAction.OnPrizeArrowClick(state.selectedPrize)) },
                onPrizeSelected = { onAction(DepositPartyCardAction.SelectPrizeAction(it)) },
            )

            // Тарифы одной колонкой
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each amount gets a PlanCard that counts as selected when it is == to
                // state.selectedAmount. Subscription-type amounts get the subscription look. Every
                // card aligns its price to the end.
                state.amounts.forEach { amount ->
                    PlanCard(
                        modifier = Modifier
                            .widthIn(max = 400.dp)
                            .fillMaxWidth(),
                        amount = amount,
                        isSelected = amount == state.selectedAmount,
                        isSubscription = amount.type == DepositType.SUBSCRIPT.id,
                        onClick = { onAction(DepositPartyCardAction.OnAmountClicked(amount)) },
                        priceAlignment = Alignment.End,
                    )
                }
            }
        }
    }
}

/**
 * Контейнер приза для портретной раскладки: иллюстрация, заголовок,
 * описание и панель выбора приза.
 */
@Composable
internal fun PrizeCardContainer(
    prize: PartyCardPrize,
    rewards: PartyCardMonthlyRewards = PartyCardMonthlyRewards(),
    onArrowClick: () -> Unit = {},
    onPrizeSelected: (PartyCardPrize) -> Unit = {},
) {
    // clip comes before background, so the gradient is cut to the rounded section shape; the
    // padding then insets the content inside that shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .background(PrizeContainerGradient)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Иллюстрация приза
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The illustration is a fixed 240dp square; FillBounds stretches the drawable to fill
            // it exactly, without cropping or letterboxing.
            Image(
                painter = painterResource(prize.imageRes),
                contentDescription = null,
                modifier = Modifier.size(240.dp).aspectRatio(1f),
                contentScale = ContentScale.FillBounds,
            )

            // Блок с описанием текста
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // title1 is read once because it sets both the title style and the height of the
                // arrow box next to it.
                val title1 = SdkTypography.title1
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The Ver resource is used when the prize defines one, otherwise the base
                    // title. weight(fill = false) lets a long title shrink so the arrow stays in
                    // the row, while a short title keeps its natural width.
                    Text(
                        text = stringResource(prize.titleVerRes ?: prize.titleRes),
                        style = title1.copy(color = SdkColor.fontPrimary),
                        modifier = Modifier.weight(1f, fill = false)
                    )
                    // For Monthly the arrow is hidden with alpha 0 rather than removed. This keeps
                    // the row height and spacing the same for all prizes, and the click modifier
                    // is left off so the invisible box cannot be tapped.
                    val isGone = prize is PartyCardPrize.Monthly
                    val isVisible = isGone.not()
                    // The text line height is converted to dp so the arrow box is exactly one
                    // title line tall, and the arrow lines up with the first line of a wrapped
                    // title.
                    val height = with(LocalDensity.current) { title1.lineHeight.toDp() }

                    Box(
                        modifier = Modifier
                            .height(height)
                            .alpha(if (isVisible) 1f else 0f)
                            .then(if (isVisible) Modifier.clickable(onClick = onArrowClick) else Modifier),
                        contentAlignment = Alignment.Center,
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(bottom = 4.dp)
                                .size(18.dp)
                                .clip(CircleShape)
                                .background(SdkColor.primaryDefault),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.icon_arrow_link),
                                contentDescription = null,
                                tint = SdkColor.fontPrimary,
                                modifier = Modifier.size(10.dp)
                            )
                        }
                    }
                }
                // Monthly shows the monthly rewards list (left-aligned); the other
                // prizes show a description with a highlighted part, again preferring Ver
                // resources when present.
                if (prize is PartyCardPrize.Monthly) {
                    MonthlyRewardsDescription(
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.fillMaxWidth(),
                        rewards = rewards,
                    )
                } else {
                    HighlightedDescriptionText(
                        prize.descriptionVerRes ?: prize.descriptionRes,
                        prize.highlightVerRes ?: prize.highlightRes,
                        Modifier.fillMaxWidth(),
                        TextAlign.Start)
                }
            }
        }

        // Панель выбора приза
        PrizeGroupPanel(
            prize = prize,
            onPrizeSelected = onPrizeSelected,
        )
    }
}

/**
 * Панель выбора приза из четырёх карточек.
 */
@Composable
private fun PrizeGroupPanel(
    prize: PartyCardPrize,
    onPrizeSelected: (PartyCardPrize) -> Unit,
) {
    // The panel always offers these four prizes in this fixed order, whatever the state holds.
    val prizes = listOf(
        PartyCardPrize.Monthly,
        PartyCardPrize.Store,
        PartyCardPrize.Bonus,
        PartyCardPrize.Frame
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This header has only its top corners rounded, and the row below has only its bottom
        // corners rounded, so together they read as one card with a dark top and a lighter bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    shape = RoundedCornerShape(
                        topStart = SdkDimen.radiusSection,
                        topEnd = SdkDimen.radiusSection,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    ),
                )
                .background(GlobalAppColors.slate900)
                .padding(start = 12.dp, top = 6.dp, end = 16.dp, bottom = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_chevron_down),
                    contentDescription = null,
                    tint = SdkColor.fontPrimary,
                    modifier = Modifier.size(20.dp),
                )

                val fullText = stringResource(R.string.deposit_reward_text_ver_1)
                val highlightText = stringResource(R.string.deposit_reward_text_ver_1_a)
                // The highlight string is drawn in the tertiary color, then the rest of fullText
                // in the primary color. If fullText does not start with highlightText,
                // removePrefix returns it unchanged, and the highlight is shown in front of the
                // whole text.
                val annotatedText = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = SdkColor.tertiaryDefault)) {
                        append(highlightText)
                    }
                    withStyle(style = SpanStyle(color = SdkColor.fontPrimary)) {
                        append(fullText.removePrefix(highlightText))
                    }
                }

                Text(
                    text = annotatedText,
                    style = SdkTypography.title3,
                )
            }
            // The second line of the header is plain primary-colored text under the chevron row.
            Text(
                text = stringResource(R.string.deposit_reward_text_ver_2),
                color = SdkColor.fontPrimary,
                style = SdkTypography.title3,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 10.dp,
                        bottomStart = 10.dp,
                    ),
                )
                .background(GlobalAppColors.slate800)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            // A card is selected when it equals the current prize; the highlight comes
            // from PrizeCard's focused styling.
            prizes.forEach { item ->
                val isSelected = item == prize
                PrizeCard(
                    contentRes = item.imageRes,
                    isFocused = isSelected,
                    onClick = { onPrizeSelected(item) },
                    cardSize = 58.dp
                )
            }
        }
    }
}


/**
 * This preview uses five sample amounts, the first of them (subscription type) selected, so the
 * subscription card and the Monthly variant with the hidden arrow both render.
 */
@Composable
@Preview
private fun PreviewPortraitMonthly() {
    val amounts = listOf(
        PartyCardShowAmount(DepositType.SUBSCRIPT.id, 1, "300", 3, true, "300"),
        PartyCardShowAmount(DepositType.PURCHASES.id, 1, "300", 3, true, "300"),
        PartyCardShowAmount(DepositType.PURCHASES.id, 3, "880", 3, true, "900"),
        PartyCardShowAmount(DepositType.PURCHASES.id, 6, "1750", 3, true, "1800"),
        PartyCardShowAmount(DepositType.PURCHASES.id, 12, "3500", 3, true, "3600"),
    )
    HornySDKTheme {
        Box(modifier = Modifier.background(SdkColor.backgroundPageMain)) {
            PortraitPartyCardSelectView(
                state = DepositPartyCardViewState(
                    amounts = amounts,
                    selectedAmount = amounts[0],
                    selectedPrize = PartyCardPrize.Monthly,
                ),
                onAction = {},
            )
        }
    }
}

/**
 * This preview leaves selectedAmount unset, so it shows the view state's default selection,
 * together with the Store prize and its visible arrow.
 */
@Composable
@Preview
private fun PreviewPortraitStore() {
    val amounts = listOf(
        PartyCardShowAmount(DepositType.SUBSCRIPT.id, 1, "300", 3, true, "300"),
        PartyCardShowAmount(DepositType.PURCHASES.id, 3, "880", 3, true, "900"),
        PartyCardShowAmount(DepositType.PURCHASES.id, 6, "1750", 3, true, "1800"),
    )
    HornySDKTheme {
        Box(modifier = Modifier.background(SdkColor.backgroundPageMain)) {
            PortraitPartyCardSelectView(
                state = DepositPartyCardViewState(
                    amounts = amounts,
                    selectedPrize = PartyCardPrize.Store,
                ),
                onAction = {},
            )
        }
    }
}
