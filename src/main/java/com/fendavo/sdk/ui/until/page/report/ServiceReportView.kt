/*
 * Picks the service report layout by orientation, passing the same state and action callback to
 * either view, so callers handle actions identically in both layouts.
 */
package com.fendavo.sdk.ui.until.page.report

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.report.ServiceReportAction
import com.fendavo.sdk.presentation.util.report.ServiceReportViewState
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.page.report.landing.LandingServiceReportView
import com.fendavo.sdk.ui.until.page.report.portrait.PortraitServiceReportView

@Composable
fun ServiceReportView(
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit,
) {
    // Anything not reported as portrait goes to LandingServiceReportView.
    if (isPortrait()) PortraitServiceReportView(
        state = state,
        onAction = { onAction(it) },
    ) else LandingServiceReportView(
        state = state,
        onAction = { onAction(it) },
    )
}
