/*
 * What the service report form sends to ServiceReportViewModel: field edits (only the named
 * fields change), a picked or removed picture by slot, the submit with its captcha token, and the
 * header's back and service taps.
 */
package com.fendavo.sdk.presentation.util.report

import com.fendavo.sdk.data.model.vo.report.IssueType
import com.fendavo.sdk.ui.until.component.TokenType

sealed class ServiceReportAction {
    class Update(
        val email: String? = null,
        val server: String? = null,
        val name: String? = null,
        val uid: String? = null,
        val description: String? = null,
        val issueType: IssueType? = null,
        val isIssueTypeDialogOpen: Boolean? = null,
    ) : ServiceReportAction()

    class ImagePicked(val index: Int, val base64: String, val ext: String) : ServiceReportAction()
    class RemoveAttachment(val index: Int) : ServiceReportAction()
    class ReportClick(val type: TokenType, val token: String) : ServiceReportAction()
    object Back : ServiceReportAction()
    object MemberServiceClick : ServiceReportAction()
}
