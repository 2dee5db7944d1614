/*
 * Drives the service-report screen of the deposit flow by extending the shared report view model.
 * Back presses and a successful report go through DepositNavigationManager. The loading hooks log
 * a debug line and call showLoading or hideLoading.
 */
package com.fendavo.sdk.presentation.deposit.report

import com.fendavo.sdk.R
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.report.ServiceReportViewModel
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.orhanobut.logger.Logger

class DepositServiceReportViewModel : ServiceReportViewModel(), BaseDepositViewModel {

    override fun back() {
        DepositNavigationManager.navigate(DepositNavigationDirections.back)
    }

    override fun onLoading() {
        Logger.d("onLoading")
        showLoading()
    }

    override fun dismissLoading() {
        Logger.d("dismissLoading")
        hideLoading()
    }

    override fun handleReportFailure(error: HornyException) {
        super.handleReportFailure(error)
    }

    /**
     * The parent handles the success first. The user is then sent to the deposit result screen
     * with a ReportSuccess result holding the submit-success string resource.
     */
    override fun handleReportSuccess(data: String?) {
        super.handleReportSuccess(data)
        DepositNavigationManager.navigate(
            DepositNavigationDirections.Result.result(
                ViewResult.Deposit.ReportSuccess(StringValue.StringResource(R.string.submit_success_text))
            )
        )
    }
}
