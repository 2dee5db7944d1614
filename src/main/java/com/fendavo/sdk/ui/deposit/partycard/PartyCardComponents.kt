/*
 * Draws Compose pieces for choosing a paid plan, showing prize tiles and showing reward wording.
 * PlanCard keeps its own press state in a MutableInteractionSource and passes it to its border,
 * background, overlay and BonusBadge. PriceDisplay formats the amounts and decides whether a
 * struck-through original price appears below the price. PrizeCard switches to smaller sizes at a
 * dp threshold and adds corner frames when focused. The text composables split resource strings
 * into AnnotatedString spans by substring matching. StrokedTitleText paints the same string twice,
 * an outline pass under a filled pass, so both calls must share one style and alignment.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.data.model.vo.deposit.CouponType
import com.fendavo.sdk.data.model.vo.deposit.getShowText
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.presentation.deposit.home.PartyCardMonthlyRewards
import com.fendavo.sdk.ui.deposit.component.couponCountText
import com.fendavo.sdk.ui.deposit.component.RewardValueDisplay
import com.fendavo.sdk.ui.theme.GlobalAppColors
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.HornySDKTheme

// ---------------------------------------------------------------------------
// 상수
// ---------------------------------------------------------------------------

/** 이 크기 이하이면 SMALL 레이아웃을 사용합니다. */
private val SmallPrizeCardSize = 58.dp

// ---------------------------------------------------------------------------
// 1. 플랜 카드
// ---------------------------------------------------------------------------

/**
 * 파티 카드 플랜 선택에 사용되는 카드.
 *
 * - [isSelected], [isSubscription] 또는 누름 상태이면 테두리를 primary 색상으로 표시합니다.
 * - [isSubscription] : primary subtle 그라디언트 오버레이와 데코 이미지를 사용합니다.
 * - [isBlock]        : 행이 카드 전체를 채우고, 구분 텍스트와 가격을 양 끝에 배치합니다.
 *
 * @param amount         표시할 플랜 (구분 텍스트 + 가격).
 * @param isSelected     이 플랜이 현재 선택되었는지 여부.
 * @param isSubscription 구독 플랜 스타일 사용 여부.
 * @param onClick        카드 탭 시 콜백.
 * @param priceAlignment 가격 열 정렬 방식.
 * @param isBlock        카드 전체를 채우는 행 레이아웃 사용 여부.
 */
@Composable
fun PlanCard(
    modifier: Modifier = Modifier,
    amount: PartyCardShowAmount,
    isSelected: Boolean,
    isSubscription: Boolean,
    onClick: () -> Unit,
    priceAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    isBlock: Boolean = false,
) {
    // The same interaction source is handed to clickable below, so presses reported by the gesture
    // drive every press-dependent color and image in this card and in the badge.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // A subscription card always gets the primary border, even when it is not selected, so
    // selection only shows visually on non-subscription cards.
    val borderColor = when {
        isSubscription || isSelected || isPressed -> SdkColor.primaryDefault
        else -> SdkColor.dividerDefault
    }
    // Stroke width and spacing are raw pixels, not dp, so stripes look denser on low-density
    // screens and sparser on high-density ones.
    val stripeColor = SdkColor.scrimBlack.copy(alpha = 0.4f)
    val strokeWidth = 6f
    val stripeSpacing = 16f

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .height(70.dp)
                .clip(RoundedCornerShape(SdkDimen.radiusSection))
                .background(
                    brush = if (isPressed) {
                        // Compose resolves infinite gradient offsets to the drawn size, so this
                        // runs from the top-right corner to the bottom-left corner whatever the
                        // card width.
                        Brush.linearGradient(
                            0.3f to SdkColor.primarySubtle.copy(alpha = 0.6f),
                            1.0f to SdkColor.primaryGhost.copy(alpha = 0.1f),
                            start = Offset(Float.POSITIVE_INFINITY, 0f),
                            end = Offset(0f, Float.POSITIVE_INFINITY),
                        )
                    } else {
                        // Without a press the card uses a flat color; the pressed gradient
                        // replaces it only while the finger is down.
                        SolidColor(GlobalAppColors.slate800)
                    }
                )
                // 사선 빗금 패턴
                .drawBehind {
                    // Each stripe is a 45 degree line from (offset, height) to (offset + height,
                    // 0). Starting at -height makes the first stripe reach the bottom-left corner.
                    // For a card of 600 by 210 px, offset runs from -210 up to 798 in steps of 16,
                    // giving 64 lines. The clip modifier earlier in the chain trims them to the
                    // rounded shape.
                    val limit = size.width + size.height
                    var offset = -size.height
                    while (offset < limit) {
                        drawLine(
                            color = stripeColor,
                            start = Offset(offset, size.height),
                            end = Offset(size.height + offset, 0f),
                            strokeWidth = strokeWidth,
                        )
                        // The step is measured along the x axis, so the perpendicular gap between
                        // stripes is smaller than 16 px.
                        offset += stripeSpacing
                    }
                }
                .border(
                    width = 2.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(SdkDimen.radiusSection),
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                )
        ) {
            // Both overlays fill the card through matchParentSize, so they do not affect the
            // card's measured size, which the Row below decides.
            if (isSubscription) {
                // primary subtle 그라디언트 오버레이
                Box(
                    modifier = Modifier.matchParentSize().background(
                        Brush.linearGradient(
                            colors = listOf(
                                SdkColor.primarySubtle.copy(alpha = 0.6f),
                                SdkColor.primaryGhost.copy(alpha = 0.3f),
                            ),
                            start = Offset(Float.POSITIVE_INFINITY, 0f),
                            end = Offset(0f, Float.POSITIVE_INFINITY)
                        )
                    )
                )
                // 오른쪽 가장자리의 데코 이미지. 누름 상태에서는 숨깁니다.
                if (!isPressed) {
                    // The decoration is pinned to the right edge at a fixed 142 by 70 dp and
                    // stretched with FillBounds, so its aspect ratio is not kept.
                    Image(
                        painter = painterResource(R.drawable.bg_btn_plancard_popular_deco),
                        contentDescription = null,
                        modifier = Modifier.height(70.dp).width(142.dp).align(Alignment.CenterEnd),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            } else {
                // 오른쪽에서 왼쪽으로 어두워지는 가로 그라디언트 오버레이
                Box(
                    modifier = Modifier.matchParentSize().background(
                        Brush.linearGradient(
                            colors = listOf(Color.Transparent, SdkColor.scrimBlack.copy(alpha = 0.4f)),
                            start = Offset(Float.POSITIVE_INFINITY, 0f),
                            end = Offset(0f, 0f),
                        )
                    )
                )
            }

            // 구분 텍스트 및 가격 열. isBlock 레이아웃은 구분 텍스트를 왼쪽에,
            // 가격 열을 오른쪽에 둡니다.
            Row(
                modifier = if (isBlock) Modifier.fillMaxSize().padding(horizontal = 28.dp, vertical = 16.dp) else Modifier.align(Alignment.Center).padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalArrangement = if (isBlock) Arrangement.SpaceBetween else Arrangement.spacedBy(if (!isSubscription) 10.dp else 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // In block layout SpaceBetween pushes this label to the left and the price column
                // to the right. Otherwise the two are centered with a gap of 10 dp, or 16 dp for
                // subscriptions.
                Text(
                    text = amount.getShowText(),
                    style = SdkTypography.title1.copy(color = SdkColor.fontPrimary),
                )
                // priceAlignment only aligns the lines inside the price column, for example the
                // price against the struck-through original. It does not move the column within
                // the row.
                PriceDisplay(
                    alignment = priceAlignment,
                    amount = amount,
                    isSubscription = isSubscription
                )
            }
        }

        // 보너스가 활성화된 경우 카드 왼쪽 위에 보너스 뱃지를 표시합니다.
        if (amount.isBonusActive()) {
            // The negative y offset moves the badge 27 dp above the card's top edge. Offset does
            // not change layout size, so the caller must leave space above the card or the badge
            // overlaps whatever is there.
            BonusBadge(
                modifier = Modifier.align(Alignment.TopStart).offset(x = 14.dp, y = (-27).dp),
                isPressed = isPressed
            )
        }
    }
}

/**
 * 가격 열: 통화 단위를 작게 스타일링한 가격을 표시하고,
 * 원가가 있고 가격과 다를 경우 아래에 취소선으로 원가를 표시합니다.
 * 숫자는 [TextThousandNumberUseCase]로 천 단위 구분합니다.
 */
@Composable
fun PriceDisplay(
    alignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    amount: PartyCardShowAmount,
    isSubscription: Boolean
) {
    // The formatter is kept across recompositions. Both the price and the original price go
    // through it, so they share one grouping format.
    val formatter = remember { TextThousandNumberUseCase() }
    val formattedAmount = formatter.execute(amount.amount)
    val formattedOriginAmount = formatter.execute(amount.originAmount)
    // The comparison is on the raw strings. An empty origin hides the discount line. For amount
    // "9900" with origin "12900" it shows. Equal strings hide it, but "9900" against "09900" would
    // still count as a discount.
    val shouldShowDiscount = amount.originAmount.isNotEmpty() && (amount.originAmount != amount.amount)
    // Remembered without keys, so the unit is read from the locale once for as long as this
    // composable stays in the composition.
    val currencyUnit = remember { ApiLanguage.fromLocale().dollarUnit.orEmpty() }

    // 구독 플랜일 때 가격 뒤에 붙는 접미사
    val subscriptionSuffix = if (isSubscription) {
        // Trimming keeps the resource's own edge whitespace from doubling the single space added
        // before the suffix.
        stringResource(R.string.deposit_reward_plan_sub_price).trim()
    } else {
        null
    }

    // 작은 통화 단위, 공백, 가격, 그리고 구독 접미사를 하나의 문자열로 구성합니다.
    val priceText = remember(formattedAmount, subscriptionSuffix) {
        buildAnnotatedString {
            // Positional arguments are color, fontSize and fontWeight, so the currency unit shows
            // smaller and in the secondary color next to the title-sized number.
            withStyle(SpanStyle(SdkColor.fontSecondary, SdkTypography.body2.fontSize, FontWeight.Medium)) {
                append(currencyUnit)
            }
            append(" ")
            append(formattedAmount)

            // A non-subscription price ends right after the number. A subscription price gets a
            // space and then the suffix at title2 size.
            if (subscriptionSuffix != null) {
                append(" ")
                withStyle(SpanStyle(fontSize = SdkTypography.title2.fontSize)) {
                    append(subscriptionSuffix)
                }
            }
        }
    }

    // Column alignment places the price and the struck-through original against each other using
    // the caller's alignment.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment,
    ) {
        Text(
            text = priceText,
            style = PriceTextStyle,
        )

        // 취소선 원가
        if (shouldShowDiscount) {
            // The original price is built as a plain string using the same unit and a space, so it
            // matches the main price layout but drops its smaller unit styling.
            Text(
                text = "$currencyUnit $formattedOriginAmount",
                style = DiscountTextStyle
            )
        }
    }
}

/**
 * 라벨 데코 이미지가 왼쪽 위에 겹쳐진 "보너스" 뱃지.
 * 기본 상태는 pink → accent 그라디언트, 누름 상태는 단색 배경에 primary 텍스트입니다.
 */
@Composable
fun BonusBadge(
    modifier: Modifier = Modifier,
    isPressed: Boolean = false,
) {
    // Pressed and idle states swap the badge background: white-like fontPrimary with primary text
    // when pressed, or a pink-to-accent gradient with fontPrimary text otherwise. This keeps the
    // label readable in both states.
    val bgBrush = when {
        isPressed -> SolidColor(SdkColor.fontPrimary)
        else -> Brush.horizontalGradient(
            0f to GlobalAppColors.pink700,
            0.7f to SdkColor.accentDefault,
        )
    }
    val textColor = when {
        isPressed -> SdkColor.primaryDefault
        else -> SdkColor.fontPrimary
    }
    // The Box is as wide and tall as its larger child. The 36 dp decoration is usually taller than
    // the pill, and the pill is aligned to the bottom, so the decoration rises above the pill's
    // top-left.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The 54 dp start padding leaves room for the 48 dp wide decoration drawn over the pill's
        // left end.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(SdkDimen.radiusCircle))
                .background(bgBrush)
                .padding(start = 54.dp, top = 4.dp, end = 12.dp, bottom = 4.dp)
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Font size and line height are fixed in sp here and override the body2 values, so the
            // pill height does not follow theme changes to body2.
            Text(
                text = stringResource(R.string.deposit_reward_sub_bonus),
                style = SdkTypography.body2.copy(
                    color = textColor,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 14.sp,
                ),
            )
        }
        // Declared after the Row, so the decoration draws on top of the pill. Crop fills the 48 by
        // 36 dp box and may cut the image edges.
        Image(
            painter = painterResource(R.drawable.img_btn_plancard_label_deco),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopStart).size(48.dp, 36.dp),
            contentScale = ContentScale.Crop,
        )
    }
}

// ---------------------------------------------------------------------------
// 2. 상품 카드
// ---------------------------------------------------------------------------

/**
 * 상품 타일 카드.
 *
 * - 대각선 그라디언트 배경 위에 데코 이미지와 콘텐츠 이미지를 겹쳐 표시합니다.
 * - [showMagnifier]가 true이면 오른쪽 위에 돋보기 아이콘을 표시합니다.
 * - [isFocused]가 true이면 포커스 그라디언트와 코너 프레임 이미지를 사용합니다.
 * - [cardSize]가 [SmallPrizeCardSize] 이하이면 더 작은 이미지 / 아이콘 크기를 사용합니다.
 */
@Composable
fun PrizeCard(
    modifier: Modifier = Modifier,
    @DrawableRes contentRes: Int,
    isFocused: Boolean = false,
    showMagnifier: Boolean = false,
    onClick: () -> Unit = {},
    cardSize: Dp = 76.dp,
) {
    // The threshold is inclusive. 58 dp takes the small sizes and 59 dp takes the regular ones,
    // and the default 76 dp is regular.
    val isSmall = cardSize <= SmallPrizeCardSize
    // SMALL 변형은 더 작은 크기 / 간격 사용.
    val contentImageSize = if (isSmall) 44.dp else 60.dp
    // The decoration, magnifier and padding all switch together with the content image, so a small
    // card never mixes sizes.
    val decoImageSize = if (isSmall) 28.dp else 38.dp
    val magnifierSize = if (isSmall) 12.dp else 16.dp
    val magnifierPadding = if (isSmall) 5.dp else 6.dp

    // 왼쪽 아래 → 오른쪽 위 대각선 그라디언트
    val gradientBrush = if (isFocused) {
        // The gradient runs from bottom-left to top-right. Past the 0.6 stop it stays solid
        // slate900, so only the lower-left part shows the focus color.
        Brush.linearGradient(
            0.0f to SdkColor.partyCardPlanGradientStart,
            0.6f to GlobalAppColors.slate900,
            start = Offset(0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0f),
        )
    } else {
        // Same geometry as the focused brush; only the starting color differs, so switching focus
        // changes just the lower-left tint.
        Brush.linearGradient(
            0.0f to GlobalAppColors.zinc600,
            0.6f to GlobalAppColors.slate900,
            start = Offset(0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0f),
        )
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Border comes before background in the chain. The border modifier draws its content
        // first, so the 2 dp edge is painted over the gradient and images. Clickable here keeps
        // the default indication, unlike PlanCard.
        Box(
            modifier = Modifier
                .size(cardSize)
                .clip(RoundedCornerShape(SdkDimen.radiusSection))
                .border(2.dp, GlobalAppColors.slate900, RoundedCornerShape(SdkDimen.radiusSection))
                .background(gradientBrush)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // The decoration sits in the bottom-left corner and is swapped for the focused variant
            // together with the gradient.
            Image(
                painter = painterResource(if (isFocused) R.drawable.bg_card_prize_focus_deco else R.drawable.bg_card_prize_deco),
                contentDescription = null,
                modifier = Modifier.size(decoImageSize).align(Alignment.BottomStart),
                contentScale = ContentScale.FillBounds,
            )

            // 콘텐츠 이미지 (가운데 정렬)
            Image(
                painter = painterResource(contentRes),
                contentDescription = null,
                modifier = Modifier.size(contentImageSize),
                contentScale = ContentScale.Fit,
            )

            if (showMagnifier) {
                // Padding is applied before size, so the icon sits inset from the top-right corner
                // by the padding amount.
                Icon(
                    painter = painterResource(R.drawable.icon_magnifier),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(magnifierPadding)
                        .size(magnifierSize)
                        .align(Alignment.TopEnd),
                    tint = SdkColor.fontPrimary,
                )
            }
        }

        // 포커스 상태의 코너 프레임 (왼쪽 위 / 오른쪽 아래)
        if (isFocused) {
            // The frames are placed in the outer Box, which is not clipped, so they sit on the
            // card's corners without being cut by its rounded shape.
            val cornerSize = if (isSmall) 10.dp else 12.dp
            Image(
                painter = painterResource(R.drawable.img_card_prize_frame_top),
                contentDescription = null,
                modifier = Modifier.size(cornerSize).align(Alignment.TopStart),
            )
            // Both frames use the same square size. The bottom-right one may overlap the card
            // border.
            Image(
                painter = painterResource(R.drawable.img_card_prize_frame_bottom),
                contentDescription = null,
                modifier = Modifier.size(cornerSize).align(Alignment.BottomEnd),
            )
        }
    }
}

// ---------------------------------------------------------------------------
// 3. 가격 텍스트
// ---------------------------------------------------------------------------

/** 플랜 카드의 가격 텍스트 스타일. */
private val PriceTextStyle = SdkTypography.title1.copy(
    color = SdkColor.fontPrimary,
    lineHeight = TextUnit.Unspecified,
)

/** 할인 시 표시되는 취소선 원가 스타일. */
private val DiscountTextStyle = SdkTypography.body2.copy(
    color = SdkColor.dividerDefault,
    fontWeight = FontWeight.Bold,
    textDecoration = TextDecoration.LineThrough,
)

// ---------------------------------------------------------------------------
// 4. 설명 텍스트
// ---------------------------------------------------------------------------

/**
 * 리워드 설명 문구. 앞부분([R.string.deposit_reward_text_a])은 tertiary 색상,
 * 나머지는 fontPrimary 색상으로 표시합니다.
 */
@Composable
fun DescriptionText() {
    // The displayed text depends on deposit_reward_text starting with deposit_reward_text_a.
    // removePrefix returns the string unchanged when it does not, and then both strings appear in
    // full, one after the other.
    val text = stringResource(R.string.deposit_reward_text)
    val textA = stringResource(R.string.deposit_reward_text_a)

    Text(
        text = buildAnnotatedString {
            // The leading part takes the tertiary color and the remainder fontPrimary. Both sit in
            // one Text, so they wrap as a single paragraph.
            withStyle(SpanStyle(color = SdkColor.tertiaryDefault)) {
                append(textA)
            }
            withStyle(SpanStyle(color = SdkColor.fontPrimary)) {
                append(text.removePrefix(textA))
            }
        },
        style = SdkTypography.title3,
    )
}

// ---------------------------------------------------------------------------
// 5. 제목 텍스트
// ---------------------------------------------------------------------------

/**
 * 설명 문구 중 [highlightRes] 문자열과 일치하는 첫 부분만 fontPrimary로 강조하고,
 * 나머지는 fontSecondary로 표시합니다.
 */
@Composable
fun HighlightedDescriptionText(
    @StringRes descriptionRes: Int,
    @StringRes highlightRes: Int?,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.End,
) {
    // With no highlight resource the color comes from the style instead of a span, so the output
    // looks the same as the no-match branch below.
    val descriptionText = stringResource(descriptionRes)

    if (highlightRes == null) {
        Text(
            text = descriptionText,
            modifier = modifier,
            textAlign = textAlign,
            style = SdkTypography.title3.copy(color = SdkColor.fontSecondary),
        )
    } else {
        val highlightText = stringResource(highlightRes)
        // The search is case-sensitive and finds only the first match. For "Get 100 HC now" with
        // highlight "100 HC", startIndex is 4: "Get " and " now" take the secondary color and "100
        // HC" takes the primary color. An empty highlight matches at 0 and adds nothing.
        val startIndex = descriptionText.indexOf(highlightText)

        // A negative index means no match. Slicing with it would throw, so that case falls back to
        // a single secondary span.
        val annotatedString = if (startIndex >= 0) {
            buildAnnotatedString {
                // 강조 구간 앞
                withStyle(SpanStyle(color = SdkColor.fontSecondary)) {
                    append(descriptionText.substring(0, startIndex))
                }
                // 강조 구간
                withStyle(SpanStyle(color = SdkColor.fontPrimary)) {
                    append(highlightText)
                }
                // 강조 구간 뒤
                withStyle(SpanStyle(color = SdkColor.fontSecondary)) {
                    append(descriptionText.substring(startIndex + highlightText.length))
                }
            }
        } else {
            // 강조 문자열이 없으면 전체를 fontSecondary로 표시
            buildAnnotatedString {
                withStyle(SpanStyle(color = SdkColor.fontSecondary)) {
                    append(descriptionText)
                }
            }
        }

        // Colors come only from spans here. The title3 style supplies font metrics, and its color
        // is overridden wherever a span sets one.
        Text(
            text = annotatedString,
            modifier = modifier,
            textAlign = textAlign,
            style = SdkTypography.title3,
        )
    }
}

/**
 * 월간 리워드 설명.
 *
 * - 첫 행: HC / HP 리워드 값.
 * - 이후 행: 쿠폰마다 "값 + 단위 + 쿠폰" 문구와 쿠폰 수량.
 * - [showBullets]가 true이면 각 행 앞에 글머리 점을 표시합니다.
 */
@Composable
fun MonthlyRewardsDescription(
    modifier: Modifier = Modifier,
    rewards: PartyCardMonthlyRewards = PartyCardMonthlyRewards(),
    horizontalAlignment: Alignment.Horizontal = Alignment.End,
    showBullets: Boolean = false
) {
    // Column alignment decides whether the rows line up on the right (the default End) or as the
    // caller asks, which matters when showBullets adds a leading dot.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        // 행 1: HC / HP 리워드
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 4 dp dot takes the first slot of an 8 dp spaced row, so rows with bullets are
            // indented by 12 dp compared with rows without.
            if (showBullets) Box(Modifier.size(4.dp).background(SdkColor.fontSecondary, CircleShape))
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Bottom alignment in this inner row keeps the two reward values and the joining
                // text on one baseline-like line even when icon heights differ.
                RewardValueDisplay(
                    R.drawable.img_pts_hcoin,
                    rewards.hc.toString(),
                    stringResource(R.string.deposit_reward_monthly_hc_a),
                    SdkColor.tertiaryDefault,
                )
                Text(
                    text = stringResource(R.string.deposit_reward_monthly_hc_b),
                    style = SdkTypography.body2.copy(
                        color = SdkColor.fontPrimary,
                        fontWeight = FontWeight.Medium,
                    ),
                )
                RewardValueDisplay(
                    R.drawable.img_pts_hpower,
                    rewards.hp.toString(),
                    stringResource(R.string.deposit_reward_monthly_hp_a),
                    SdkColor.accentDefault,
                )
            }
        }

        // 쿠폰 설명: 쿠폰 타입에 따라 "HC" / "%" 단위를 붙입니다.
        for (coupon in rewards.coupons) {
            // The type is compared with the enum ids, not the enum values. Any other id gets no
            // unit, leaving just the number.
            val unitText = when (coupon.type) {
                CouponType.NUMERIC.id -> "HC"
                CouponType.PERCENTAGE.id -> "%"
                else -> ""
            }
            // For coin_count 10 with the numeric type this reads "10HC" followed by a space and
            // the coupon label. A percentage coupon of 5 gives "5%" followed by the label.
            val description = "${coupon.coin_count}$unitText ${stringResource(R.string.deposit_pay_coupon)}"

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (showBullets) Box(Modifier.size(4.dp).background(SdkColor.fontSecondary, CircleShape))
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = SdkColor.fontSecondary)) {
                            append(description)
                        }
                        // Copied into a local so the smart cast to non-null works. A null count
                        // leaves out both the space and the quantity text.
                        val count = coupon.count
                        if (count != null) {
                            append(" ")
                            withStyle(SpanStyle(color = SdkColor.fontSecondary, fontSize = SdkTypography.body2.fontSize)) {
                                append(couponCountText(count))
                            }
                        }
                    },
                    style = SdkTypography.title3,
                )
            }
        }
    }
}

/**
 * 외곽선(Stroke) 텍스트 위에 채운 텍스트를 겹쳐 그리는 제목 텍스트.
 * [highlightRes] / [highlightResIds] 문자열과 일치하는 부분(대소문자 무시)은
 * [highlightColor], 나머지는 [fillColor]로 표시합니다.
 */
@Composable
fun StrokedTitleText(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    shadow: Shadow? = null,
    textStyle: TextStyle = SdkTypography.display2,
    @StringRes highlightRes: Int? = null,
    highlightResIds: List<Int> = emptyList(),
    fillColor: Color = SdkColor.fontPrimary,
    highlightColor: Color = SdkColor.fontPrimary,
    strokeColor: Color = SdkColor.primarySubtle.copy(alpha = 0.6f),
    strokeWidth: Float = 10f,
) {
    // 텍스트 정렬에 맞춰 Box 내부 정렬을 정합니다.
    val boxAlignment = when (textAlign) {
        // Text alignment only acts within the Text's own width. Aligning the Box content the same
        // way keeps both stacked Texts on the same side when the Box is wider.
        TextAlign.Center -> Alignment.TopCenter
        TextAlign.End -> Alignment.TopEnd
        else -> Alignment.TopStart
    }

    // Highlight strings are collected with the single resource first, then the list in order. That
    // order settles ties between matches at the same position.
    val text = stringResource(textRes)
    // Empty strings are removed because indexOf of "" returns the cursor itself. A zero-length
    // match would never advance the cursor, and the loop below would never end.
    val highlightTexts = buildList {
        highlightRes?.let { add(stringResource(it)) }
        highlightResIds.forEach { add(stringResource(it)) }
    }.filter { it.isNotEmpty() }

    val highlightedString: AnnotatedString = if (highlightTexts.isNotEmpty()) {
        buildAnnotatedString {
            var cursor = 0
            // Each pass picks the match nearest the cursor. For "Get BONUS coins" with highlight
            // "bonus", the first pass adds "Get " in fillColor and "BONUS" in highlightColor,
            // keeping the text's own casing, then moves the cursor to 9. The next pass finds
            // nothing and adds " coins".
            while (cursor < text.length) {
                // 남은 텍스트에서 가장 먼저 나오는 강조 문자열을 찾습니다.
                val earliestHighlight = highlightTexts
                    .mapNotNull { word ->
                        val idx = text.indexOf(word, startIndex = cursor, ignoreCase = true)
                        // Each pair holds a match position and the length of the word found there.
                        // minByOrNull keeps the earliest entry in list order on ties, so an
                        // earlier word wins over a longer one at the same position.
                        if (idx >= 0) idx to word.length else null
                    }
                    .minByOrNull { it.first }

                if (earliestHighlight == null) {
                    // 남은 강조 문자열이 없으면 나머지를 그대로 추가합니다.
                    withStyle(SpanStyle(color = fillColor)) {
                        append(text.substring(cursor))
                    }
                    // Leaving the loop here stops the search once no highlight occurs in the rest
                    // of the text.
                    break
                }

                val (start, length) = earliestHighlight
                val end = start + length

                // This skips an empty fill span when a highlight starts right at the cursor, for
                // example at index 0 or straight after another highlight.
                if (start > cursor) {
                    withStyle(SpanStyle(color = fillColor)) {
                        append(text.substring(cursor, start))
                    }
                }
                withStyle(SpanStyle(color = highlightColor)) {
                    append(text.substring(start, end))
                }
                // The cursor jumps past the whole match, so overlapping highlights starting inside
                // it are not applied. The next search starts after it.
                cursor = end
            }
        }
    } else {
        // Without highlights the string carries no spans, so fillColor from the style below colors
        // all of it.
        buildAnnotatedString { append(text) }
    }

    Box(modifier = modifier, contentAlignment = boxAlignment) {
        // The outline pass uses the plain string, not the highlighted one. Both passes share
        // textStyle and textAlign so their glyphs line up exactly. The stroke is centered on each
        // outline, so half its pixel width shows around the filled text.
        Text(
            text = text,
            textAlign = textAlign,
            style = textStyle.copy(
                color = strokeColor,
                drawStyle = Stroke(width = strokeWidth),
            ),
        )
        // Drawn second so the fill covers the inner half of the stroke. The shadow applies only to
        // this pass, which keeps it from doubling under the outline.
        Text(
            text = highlightedString,
            textAlign = textAlign,
            style = textStyle.copy(
                color = fillColor,
                shadow = shadow,
            ),
        )
    }
}

// ---------------------------------------------------------------------------
// 플랜 카드 미리보기
// ---------------------------------------------------------------------------

@Preview
@Composable
private fun PreviewPlanCardNoDiscount() {
    HornySDKTheme {
        // An empty origin amount, so no struck-through price, with neither selection nor
        // subscription styling.
        PlanCard(
            amount = PartyCardShowAmount(amount = "9900", originAmount = ""),
            isSelected = false,
            isSubscription = false,
            onClick = {},
        )
    }
}

@Preview
@Composable
private fun PreviewPlanCardWithDiscount() {
    HornySDKTheme {
        // The differing origin amount brings up the struck-through line, and isSelected switches
        // the border to primary.
        PlanCard(
            amount = PartyCardShowAmount(amount = "9900", originAmount = "12900"),
            isSelected = true,
            isSubscription = false,
            onClick = {},
        )
    }
}

@Preview
@Composable
private fun PreviewPlanCardSubscription() {
    HornySDKTheme {
        // Subscription styling: the price suffix, the gradient overlay and the right-edge
        // decoration, with a primary border even though the card is not selected.
        PlanCard(
            amount = PartyCardShowAmount(amount = "9900", originAmount = ""),
            isSelected = false,
            isSubscription = true,
            onClick = {},
        )
    }
}
