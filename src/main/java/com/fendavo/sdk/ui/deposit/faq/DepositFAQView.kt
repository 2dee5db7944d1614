/*
 * Shows a deposit FAQ screen as a scrolling list of twelve expandable cards followed by a contact
 * block. DepositFAQView picks a portrait or landscape layout; each layout keeps its own set of
 * expanded card indices and passes every card its expanded flag and a toggle callback. FaqCardAt
 * maps a list index to its card, so FAQ_CARD_COUNT and its branches must agree. The two callbacks
 * are only forwarded to the contact block.
 */
package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.until.CanvasScaler
import com.fendavo.sdk.ui.until.PortraitCanvasScaler
import com.fendavo.sdk.ui.until.isPortrait

/**
 * The two callbacks come from the caller and are passed unchanged to whichever layout is chosen.
 */
@Composable
fun DepositFAQView(
    onClickFAQWebsite: () -> Unit,
    onClickContactUs: () -> Unit,
) {
    // The branches are different composables, so when the result flips, the other layout's
    // remembered state is dropped and its expanded set starts empty again.
    if (isPortrait()) {
        PortraitCanvasScaler {
            PortraitDepositFAQView(
                onClickFAQWebsite = onClickFAQWebsite,
                onClickContactUs = onClickContactUs,
            )
        }
    } else {
        CanvasScaler {
            LandingDepositFAQView(
                onClickFAQWebsite = onClickFAQWebsite,
                onClickContactUs = onClickContactUs
            )
        }
    }
}

@Composable
internal fun PortraitDepositFAQView(
    onClickFAQWebsite: () -> Unit,
    onClickContactUs: () -> Unit,
) {
    // A set rather than a single index lets several cards be open at once.
    val expandedIndices = remember { mutableStateOf(setOf<Int>()) }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 20.dp,
            top = 8.dp,
            end = 20.dp,
            bottom = SdkDimen.layoutMarginVerticalPortrait,
        ),
        verticalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
    ) {
        // The index doubles as the item key, which stays stable because the card list never
        // reorders.
        items(FAQ_CARD_COUNT, key = { it }) { index ->
            val onToggle = remember(index) {
                {
                    // This reads the current set when tapped, not when the lambda was made, so the
                    // remembered lambda is never stale. Example: from {2}, tapping card 2 gives {}
                    // and tapping card 5 gives {2, 5}.
                    expandedIndices.value = if (expandedIndices.value.contains(index)) {
                        expandedIndices.value - index
                    } else {
                        expandedIndices.value + index
                    }
                }
            }
            // Reading the state here makes only this item recompose when the set changes.
            val expanded = expandedIndices.value.contains(index)
            FaqCardAt(index = index, expanded = expanded, onToggle = onToggle)
        }
        // The contact block is one extra item after the cards, so it scrolls with them.
        item {
            FAQContactBlock(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                onClickFAQWebsite = onClickFAQWebsite,
                onClickContactUs = onClickContactUs
            )
        }
    }
}

@Composable
internal fun LandingDepositFAQView(
    onClickFAQWebsite: () -> Unit,
    onClickContactUs: () -> Unit,
) {
    // Caps card and contact block width so lines stay readable on wide landscape screens.
    val maxCardWidth = 640.dp
    val expandedIndices = remember { mutableStateOf(setOf<Int>()) }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items(FAQ_CARD_COUNT, key = { it }) { index ->
            val onToggle = remember(index) {
                {
                    expandedIndices.value = if (expandedIndices.value.contains(index)) {
                        expandedIndices.value - index
                    } else {
                        expandedIndices.value + index
                    }
                }
            }
            val expanded = expandedIndices.value.contains(index)
            // The width is the smaller of the column width and 640dp. Example: an 852dp-wide
            // column gives a 640dp box, centred by the column's horizontal alignment.
            Box(
                modifier = Modifier
                    .widthIn(max = maxCardWidth)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                FaqCardAt(index = index, expanded = expanded, onToggle = onToggle)
            }
        }
        item {
            FAQContactBlock(
                modifier = Modifier
                    .widthIn(max = maxCardWidth)
                    .fillMaxWidth(),
                onClickFAQWebsite = onClickFAQWebsite,
                onClickContactUs = onClickContactUs
            )
        }
    }
}

/**
 * Must equal the number of branches in FaqCardAt, or extra indices show nothing.
 */
private const val FAQ_CARD_COUNT = 12

@Composable
private fun FaqCardAt(index: Int, expanded: Boolean, onToggle: () -> Unit) {
    // An index outside 0 to 11 matches no branch and draws nothing.
    when (index) {
        0 -> FaqCard01(expanded = expanded, onToggle = onToggle)
        1 -> FaqCard02(expanded = expanded, onToggle = onToggle)
        2 -> FaqCard03(expanded = expanded, onToggle = onToggle)
        3 -> FaqCard04(expanded = expanded, onToggle = onToggle)
        4 -> FaqCard05(expanded = expanded, onToggle = onToggle)
        5 -> FaqCard06(expanded = expanded, onToggle = onToggle)
        6 -> FaqCard07(expanded = expanded, onToggle = onToggle)
        7 -> FaqCard08(expanded = expanded, onToggle = onToggle)
        8 -> FaqCard09(expanded = expanded, onToggle = onToggle)
        9 -> FaqCard10(expanded = expanded, onToggle = onToggle)
        10 -> FaqCard11(expanded = expanded, onToggle = onToggle)
        11 -> FaqCard12(expanded = expanded, onToggle = onToggle)
    }
}

/**
 * A tall 360 by 640 preview, for looking at the portrait layout.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Composable
private fun PreviewPortraitDepositFAQView() {
    HornySDKTheme {
        DepositFAQView(
            onClickFAQWebsite = {},
            onClickContactUs = {}
        )
    }
}

/**
 * A wide 640 by 360 preview, for looking at the landscape layout.
 */
@Preview(showBackground = true, widthDp = 640, heightDp = 360)
@Composable
private fun PreviewLandingDepositFAQView() {
    HornySDKTheme {
        DepositFAQView(
            onClickFAQWebsite = {},
            onClickContactUs = {}
        )
    }
}
