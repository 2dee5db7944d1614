/*
 * Renders the deposit intro screen in a portrait or landscape layout, chosen at the top level. The
 * selected category comes only from DepositIntroViewState. Both the category picker and the
 * content card read it. Tapping a category does not change anything locally: it only sends
 * OnSelectCategory through onAction, so the highlight and card change only when the caller passes
 * in a new state. Both layouts use the same category list and the same footer string resource.
 */
package com.fendavo.sdk.ui.deposit.intro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.intro.DepositIntroAction
import com.fendavo.sdk.presentation.deposit.intro.DepositIntroViewState
import com.fendavo.sdk.presentation.deposit.intro.IntroCategory
import com.fendavo.sdk.ui.deposit.component.DepositSideMenu
import com.fendavo.sdk.ui.deposit.component.PortraitDepositTopTabBar
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.until.CanvasScaler
import com.fendavo.sdk.ui.until.PortraitCanvasScaler
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun DepositIntroView(
    state: DepositIntroViewState,
    onAction: (DepositIntroAction) -> Unit = {},
) {
    // Each orientation's layout is wrapped in its own scaler composable, so a layout change must
    // be made in the matching private function.
    if (isPortrait()) {
        PortraitCanvasScaler {
            PortraitDepositIntroView(state, onAction)
        }
    } else {
        CanvasScaler {
            LandingDepositIntroView(state, onAction)
        }
    }
}

@Composable
private fun PortraitDepositIntroView(
    state: DepositIntroViewState,
    onAction: (DepositIntroAction) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Every category is shown as a fixed tab (the bar does not scroll), so adding many enum
        // constants will crowd this bar.
        PortraitDepositTopTabBar(
            items = IntroCategories,
            selectedItem = state.selectedCategory,
            onSelectItem = { onAction(DepositIntroAction.OnSelectCategory(it)) },
        )

        // Because of weight(1f), this column fills the height left below the tab bar. Its bottom
        // padding uses the portrait-specific margin instead of fixed dp.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = 24.dp,
                    end = 20.dp,
                    bottom = SdkDimen.layoutMarginVerticalPortrait,
                ),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The card's weight makes it take whatever height remains after the footer text and
            // the 12dp spacing, which keeps the text pinned at the bottom.
            PortraitIntroContentCard(
                category = state.selectedCategory,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            )

            // This footer uses the same string as IntroFooterText but is start-aligned with 16dp
            // side padding instead of centered.
            Text(
                text = stringResource(R.string.deposit_intro_text_01),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = SdkColor.fontSecondary,
                style = SdkTypography.body1,
            )
        }
    }
}

@Composable
private fun LandingDepositIntroView(
    state: DepositIntroViewState,
    onAction: (DepositIntroAction) -> Unit,
) {
    // There is no start padding, so the side menu sits flush against the leading edge while the
    // other three sides get the layout margins.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = SdkDimen.layoutMarginVertical,
                end = SdkDimen.layoutMarginHorizontal,
                bottom = SdkDimen.layoutMarginVertical,
            ),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        DepositSideMenu(
            items = IntroCategories,
            selectedItem = state.selectedCategory,
            onSelectItem = { onAction(DepositIntroAction.OnSelectCategory(it)) },
        )

        // This column gets the width left after the side menu and the 20dp gap.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            IntroContentCard(
                category = state.selectedCategory,
                modifier = Modifier.weight(1f),
            )

            IntroFooterText()
        }
    }
}

@Composable
private fun IntroFooterText() {
    Text(
        text = stringResource(R.string.deposit_intro_text_01),
        modifier = Modifier.fillMaxWidth(),
        color = SdkColor.fontSecondary,
        style = SdkTypography.body1,
        textAlign = TextAlign.Center,
    )
}

@Preview
@Composable
private fun PreviewDepositIntroView() {
    HornySDKTheme {
        DepositIntroView(
            state = DepositIntroViewState(selectedCategory = IntroCategory.COUPON),
            onAction = {},
        )
    }
}

@Preview
@Composable
private fun PreviewPortraitDepositIntroView() {
    HornySDKTheme {
        // DepositIntroView still calls isPortrait itself, so the branch drawn here depends on that
        // check, not on this wrapper.
        PortraitCanvasScaler {
            DepositIntroView(
                state = DepositIntroViewState(selectedCategory = IntroCategory.COUPON),
                onAction = {},
            )
        }
    }
}

/**
 * Built once in enum declaration order, which sets the tab and menu order. New IntroCategory
 * constants appear in both layouts automatically.
 */
private val IntroCategories = IntroCategory.values().toList()
