/*
 * Draws a horizontal row of deposit tabs, each with an icon and label above an underline, and
 * reports taps through a callback. The public bar decides each tab's width and whether it is
 * selected, and the private tab draws one cell from those inputs. The bar keeps no state of its
 * own, so the caller must pass the new value back as selectedItem after onSelectItem fires.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.presentation.deposit.intro.IntroCategory
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight

/**
 * Portrait deposit top tabs.
 *
 * Two styles (see [PortraitDepositTopTabBar] `hugFirstTab`):
 * - **Hug (default):** first tab width hugs content, others equal-share the
 *   remainder.
 * - **Equal:** all tabs use equal weight.
 *
 * Selection: primary icon/title + 2dp primary underline; unselected: secondary text with
 * a 1dp neutral80 underline.
 */
@Composable
fun <T : DepositSideMenuItem> PortraitDepositTopTabBar(
    items: List<T>,
    selectedItem: T,
    onSelectItem: (T) -> Unit,
    modifier: Modifier = Modifier,
    hugFirstTab: Boolean = true,
) {
    // fillMaxWidth gives the weighted tabs a fixed total to share, after the 8dp side padding is
    // taken off.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A tab is selected when it equals selectedItem, so several equal items would all highlight;
        // an empty list draws only an empty padded row.
        items.forEachIndexed { index, item ->
            PortraitDepositTopTab(
                tab = item,
                isSelected = item == selectedItem,
                onClick = { onSelectItem(item) },
                modifier = when {
                    // Only index 0 can hug; it takes its widest intrinsic width and the others
                    // share the rest by weight 1. With three tabs and hugging on, the first fits
                    // its content and the other two each get half of what is left; with hugging
                    // off, each tab gets a third.
                    hugFirstTab && index == 0 ->
                        Modifier.width(IntrinsicSize.Max)
                    else -> Modifier.weight(1f)
                },
            )
        }
    }
}

@Composable
private fun PortraitDepositTopTab(
    tab: DepositSideMenuItem,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // All three values switch on isSelected together, so the icon tint, the text and the underline
    // always agree.
    val textColor = if (isSelected) SdkColor.fontPrimary else SdkColor.fontSecondary
    val indicatorColor = if (isSelected) SdkColor.primaryDefault else SdkColor.neutral80
    val indicatorHeight = if (isSelected) 2.dp else 1.dp

    // The clickable sits on the whole column, so taps on the underline also select the tab.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = tab.iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = textColor,
            )
            Text(
                text = stringResource(id = tab.labelRes),
                color = textColor,
                style = SdkTypography.title3.withFullLineHeight(),
            )
        }
        // The underline fills the tab's width and the row has no spacing between tabs, so the
        // underlines join into one line with the selected segment thicker.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(indicatorHeight)
                .background(color = indicatorColor),
        )
    }
}

/**
 * Previews the default hug style inside HornySDKTheme.
 */
@PreviewLightDark
@Composable
private fun PreviewPortraitDepositTopTabBarHug() {
    HornySDKTheme {
        PortraitDepositTopTabBarHugPreviewContent()
    }
}

/**
 * Same theme wrapper, previewing the equal-weight style.
 */
@PreviewLightDark
@Composable
private fun PreviewPortraitDepositTopTabBarEqual() {
    HornySDKTheme {
        PortraitDepositTopTabBarEqualPreviewContent()
    }
}

/** Preview body: the intro categories, selection kept in remembered state. */
@Composable
private fun PortraitDepositTopTabBarPreviewContent(hugFirstTab: Boolean) {
    var selected by remember { mutableStateOf(IntroCategory.HCOIN) }
    PortraitDepositTopTabBar(
        items = IntroCategory.entries,
        selectedItem = selected,
        onSelectItem = { selected = it },
        hugFirstTab = hugFirstTab,
    )
}

@Composable
private fun PortraitDepositTopTabBarHugPreviewContent() = PortraitDepositTopTabBarPreviewContent(hugFirstTab = true)

@Composable
private fun PortraitDepositTopTabBarEqualPreviewContent() = PortraitDepositTopTabBarPreviewContent(hugFirstTab = false)
