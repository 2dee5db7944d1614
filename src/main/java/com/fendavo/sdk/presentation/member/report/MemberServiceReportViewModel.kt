/*
 * The service report form of the member centre: loading through MemberViewStateManager, and a sent
 * report opens the member result with ReportSuccess, one that fails the member Error result.
 */
package com.fendavo.sdk.presentation.member.report

import com.fendavo.sdk.R
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.member.BaseMemberViewModel
import com.fendavo.sdk.presentation.member.MemberViewStateManager
import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.report.ServiceReportViewModel
import com.fendavo.sdk.presentation.util.result.ViewResult

class MemberServiceReportViewModel : ServiceReportViewModel(), BaseMemberViewModel {

    /**
     * Both supertypes declare back, abstract in ServiceReportViewModel and with a default in
     * BaseMemberViewModel, so Kotlin needs an explicit choice; this picks the member flow's
     * one-page back.
     */
    override fun back() = super<BaseMemberViewModel>.back()

    override fun onLoading() = MemberViewStateManager.showLoading()

    override fun dismissLoading() = MemberViewStateManager.hideLoading()

    override fun handleReportFailure(error: HornyException) {
        // The base does nothing here, so the form keeps its fields and the user can send it again
        // after closing the error result.
        super.handleReportFailure(error)
        navigationManager.navigate(MemberNavigationDirections.Result.result(ViewResult.Member.Error(error.toStringValue())))
    }

    override fun handleReportSuccess(data: String?) {
        // The base clears the form first, so a return from the success result finds an empty form.
        super.handleReportSuccess(data)
        navigationManager.navigate(
            MemberNavigationDirections.Result.result(
                ViewResult.Member.ReportSuccess(StringValue.StringResource(R.string.submit_success_text))
            )
        )
    }
}
