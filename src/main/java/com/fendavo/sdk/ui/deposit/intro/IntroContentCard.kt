/*
 * Renders an intro card for a deposit category in two layouts, a landscape row and a portrait
 * column. Both fetch the category's content property, pass its big icon and tint to
 * IntroItemBox, and pass its title and bullets to IntroTitleBox and a scrolling bullet list. The
 * bullet list's scroll state is keyed on the category, so switching category starts a fresh scroll
 * at the top. Only the landscape layout draws a scrollbar, tied to that same state. Previews show
 * each layout at a fixed size inside the SDK theme.
 */
package com.fendavo.sdk.ui.deposit.intro

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.intro.IntroCategory
import com.fendavo.sdk.ui.deposit.component.LabelPrefixedBulletRow
import com.fendavo.sdk.ui.theme.GlobalAppColors
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight
import com.fendavo.sdk.ui.until.component.scrollbarWidth
import com.fendavo.sdk.ui.until.component.verticalScrollbar

/**
 * Shared by every title box: a 2dp slate border over a 30% black fill.
 */
private val TitleBorderColor = GlobalAppColors.slate700
private val TitleBoxBg = Color.Black.copy(alpha = 0.30f)

private val ItemBoxRadius = 10.dp
/**
 * Default square size of the landscape item box. The portrait card passes its own modifier, so
 * there the box is full width and PortraitItemBoxHeight tall instead.
 */
private val ItemBoxSize = 214.dp

/**
 * Fixed width of the title box. The decoration strip fills this same width.
 */
private val TitleBoxWidth = 166.dp
private val TitleRowHeight = 36.dp
private val TitleDecoHeight = 6.dp

/**
 * Inside a 214dp box this leaves (214 - 144) / 2 = 35dp around the icon. In the 200dp-tall
 * portrait box it leaves 28dp above and below.
 */
private val IntroIconSize = 144.dp
private val PortraitItemBoxHeight = 200.dp

/**
 * Landscape layout with the item box at the start and the text group taking the rest of the row.
 * The end padding uses spacingLg while the other three sides use spacingSm.
 */
@Composable
fun IntroContentCard(
    category: IntroCategory,
    modifier: Modifier = Modifier,
) {
    val content = category.content

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .background(SdkColor.backgroundPageSection)
            .padding(
                start = SdkDimen.spacingSm,
                top = SdkDimen.spacingSm,
                end = SdkDimen.spacingLg,
                bottom = SdkDimen.spacingSm,
            ),
        horizontalArrangement = Arrangement.spacedBy(SdkDimen.spacingLg),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IntroItemBox(
            bigIconRes = content.bigIconRes,
            iconTint = content.iconTint
        )

        // weight(1f) gives the text group the width left after the 214dp box and the spacing.
        // fillMaxHeight bounds its height to the card, so the weighted bullet column inside it has
        // a finite height to scroll within.
        IntroTextGroup(
            category = category,
            titleRes = content.titleRes,
            titleIconRes = content.titleIconRes,
            bullets = content.bullets,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        )
    }
}

/**
 * The default modifier carries the square size. A caller passing any modifier replaces it and must
 * set the size itself, as the portrait card does.
 */
@Composable
private fun IntroItemBox(
    bigIconRes: Int,
    iconTint: Color? = null,
    modifier: Modifier = Modifier.size(ItemBoxSize),
) {
    // Keyed on the tint so the ColorFilter is rebuilt only when the tint changes. A null tint
    // gives a null filter, and the icon then draws in its own colours.
    val colorFilter = remember(iconTint) {
        iconTint?.let { ColorFilter.tint(it) }
    }

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(ItemBoxRadius))
            .background(SdkColor.backgroundPageSubSurface),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first so the icon sits on top of it. Crop fills the clipped box whatever its
        // aspect ratio.
        Image(
            painter = painterResource(R.drawable.img_intro_item_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Image(
            painter = painterResource(bigIconRes),
            contentDescription = null,
            modifier = Modifier.size(IntroIconSize),
            contentScale = ContentScale.Fit,
            colorFilter = colorFilter
        )
    }
}

@Composable
private fun IntroTextGroup(
    category: IntroCategory,
    titleRes: Int,
    @DrawableRes titleIconRes: Int,
    bullets: List<IntroBullet>,
    modifier: Modifier = Modifier,
) {
    // Keyed on category, so a new category gets a new state at offset 0. Without the key the old
    // offset would carry over to a shorter or longer list.
    val scrollstate = remember(category) { ScrollState(0)}
    Column(
        modifier = modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        IntroTitleBox(
            titleRes = titleRes,
            iconRes = titleIconRes,
        )

        // weight(1f) gives the bullets the height left below the title box and the 8dp spacing.
        // The scrollbar modifier comes before verticalScroll, so it is attached to the visible
        // viewport rather than the moving content. The padding comes after, so it sits inside the
        // scrolled content.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScrollbar(scrollstate)
                .verticalScroll(scrollstate)
                // Keep the bullets clear of the scrollbar
                .padding(end = scrollbarWidth + 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // One row per bullet, in list order. An empty list leaves an empty scroll area.
            bullets.forEach { bullet ->
                LabelPrefixedBulletRow(
                    textRes = bullet.textRes,
                    labelRes = bullet.labelRes,
                )
            }
        }
    }
}

/**
 * A Box stacks the bordered title row with a decoration strip laid over its bottom edge.
 */
@Composable
private fun IntroTitleBox(
    titleRes: Int,
    @DrawableRes iconRes: Int,
) {
    Box(
        modifier = Modifier.width(TitleBoxWidth),
        contentAlignment = Alignment.TopStart,
    ) {
        // The background is drawn first and the border over it, with the padding inside the
        // border. With 4dp top and 8dp bottom padding, the 36dp row leaves 24dp for the icon and
        // text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(TitleRowHeight)
                .background(TitleBoxBg)
                .border(width = 2.dp, color = TitleBorderColor)
                .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = SdkColor.fontPrimary,
            )

            Text(
                text = stringResource(titleRes),
                color = SdkColor.fontPrimary,
                style = SdkTypography.title2.withFullLineHeight(),
            )
        }

        // Declared after the row so it draws on top. Aligned to the bottom of the 36dp box, the
        // 6dp strip spans 30–36dp. The 2dp offset moves it to 32–38dp, so it covers the row's 2dp
        // bottom border (34–36dp) and overhangs the box by 2dp.
        Image(
            painter = painterResource(R.drawable.img_intro_title_deco),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset(y = 2.dp)
                .fillMaxWidth()
                .height(TitleDecoHeight),
        )
    }
}

/**
 * Portrait layout that stacks a full-width item box above the title and bullets. Its bullet list
 * scrolls without a scrollbar and without the end padding used for one.
 */
@Composable
fun PortraitIntroContentCard(
    category: IntroCategory,
    modifier: Modifier = Modifier,
) {
    val content = category.content

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .background(SdkColor.backgroundPageSection)
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 24.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        IntroItemBox(
            bigIconRes = content.bigIconRes,
            iconTint = content.iconTint,
            modifier = Modifier
                .fillMaxWidth()
                .height(PortraitItemBoxHeight),
        )

        // Takes the card height left below the item box. In the 552dp preview, 552 − 16 − 24
        // padding − 200 box − 16 spacing leaves 296dp for the title and bullets.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            IntroTitleBox(
                titleRes = content.titleRes,
                iconRes = content.titleIconRes,
            )

            // Keyed on category for the same reason as in the landscape text group, so each
            // category opens scrolled to the top.
            val scrollstate = remember(category) { ScrollState(0)}

            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(scrollstate),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                content.bullets.forEach { bullet ->
                    LabelPrefixedBulletRow(
                        textRes = bullet.textRes,
                        labelRes = bullet.labelRes,
                    )
                }
            }
        }
    }
}

/**
 * The landscape previews use a fixed 1282×258dp size, so the bullet column's height, and whether
 * it scrolls, depends on that card height.
 */
@Preview(
    name = "IntroContentCard H Coin",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
private fun PreviewIntroContentCardHCoin() {
    HornySDKTheme {
        IntroContentCard(
            category = IntroCategory.HCOIN,
            modifier = Modifier
                .width(1282.dp)
                .height(258.dp),
        )
    }
}

@Preview(
    name = "IntroContentCard H Power",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
private fun PreviewIntroContentCardHPower() {
    HornySDKTheme {
        IntroContentCard(
            category = IntroCategory.HPOWER,
            modifier = Modifier
                .width(1282.dp)
                .height(258.dp),
        )
    }
}

@Preview(
    name = "IntroContentCard Coupon",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
private fun PreviewIntroContentCardCoupon() {
    HornySDKTheme {
        IntroContentCard(
            category = IntroCategory.COUPON,
            modifier = Modifier
                .width(1282.dp)
                .height(258.dp),
        )
    }
}

@Preview(
    name = "PortraitIntroContentCard H Coin",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
/**
 * The portrait preview uses 352×552dp, which gives the 296dp bullet area worked out above.
 */
@Composable
private fun PreviewPortraitIntroContentCardHCoin() {
    HornySDKTheme {
        PortraitIntroContentCard(
            category = IntroCategory.HCOIN,
            modifier = Modifier
                .width(352.dp)
                .height(552.dp),
        )
    }
}
