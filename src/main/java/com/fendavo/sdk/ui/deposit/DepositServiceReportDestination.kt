/*
 * Renders the deposit service report page by passing the view model's state to the shared report
 * view and sending every submitted action back to the same view model.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.fendavo.sdk.presentation.deposit.report.DepositServiceReportViewModel
import com.fendavo.sdk.ui.until.page.report.ServiceReportView

@Composable
internal fun AnimatedContentScope.DepositReportDestination(
    serviceReportViewModel: DepositServiceReportViewModel
) {
    val state = serviceReportViewModel.state
    ServiceReportView(state = state, onAction = { serviceReportViewModel.submitAction(it) })
}
