/*
 * The service report form: its fields, the pictures by slot (Base64 and file extension), and
 * whether the issue-type list is open. The form can be sent once an issue type is chosen, the
 * e-mail is valid and the description is not blank, the three fields the form marks as required.
 * No type is chosen at first: IssueType.None has an id below 1.
 */
package com.fendavo.sdk.presentation.util.report

import com.fendavo.sdk.data.model.vo.report.IssueType
import com.fendavo.sdk.presentation.util.Patterns

data class ServiceReportViewState(
    val email: String = "",
    val server: String = "",
    val name: String = "",
    val uid: String = "",
    val description: String = "",
    val selectedIssueType: IssueType = IssueType.None,
    val isIssueTypeDialogOpen: Boolean = false,
    val attachments: Map<Int, Pair<String, String>> = emptyMap(),
) {
    val isEmailValid: Boolean
        get() = Patterns.email.matcher(email).matches()

    val isCanSubmit: Boolean
        get() = selectedIssueType.id >= 1 && isEmailValid && description.isNotBlank()
}
