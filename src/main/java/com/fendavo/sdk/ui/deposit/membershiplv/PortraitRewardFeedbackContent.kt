/*
 * Renders the selected level's feedback percentage as a large number with a percent sign in the
 * primary font colour.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

import androidx.compose.runtime.Composable

import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.ui.deposit.component.BigValueDisplay
import com.fendavo.sdk.ui.theme.SdkColor

/** Portrait 오른쪽 서브 — 피드백(%) 영역. */
@Composable
internal fun PortraitRewardFeedbackContent(selectedLevel: PartyCardInfo) {
    // The value is inserted through a plain string template, so it is not grouped or rounded.
    BigValueDisplay(
        value = "${selectedLevel.feedbackPercentage}",
        unit = "%",
        valueColor = SdkColor.fontPrimary,
    )
}
