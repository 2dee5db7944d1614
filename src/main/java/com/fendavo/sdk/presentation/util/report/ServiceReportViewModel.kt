/*
 * Shared logic of the service report form. The form state lives in Compose state and each
 * ServiceReportAction replaces it with a copy. A submit sends the form with its captcha token
 * through CreateServiceReportUseCase; Loading, Error and Success drive the hooks each host
 * implements. A success clears the form.
 */
package com.fendavo.sdk.presentation.util.report

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.home.CreateServiceReportUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.ui.until.component.TokenType

import kotlinx.coroutines.launch

abstract class ServiceReportViewModel(
    private val createServiceReportUseCase: CreateServiceReportUseCase = CreateServiceReportUseCase()
) : ViewModel() {

    var state by mutableStateOf(ServiceReportViewState())
        private set

    fun submitAction(action: ServiceReportAction) {
        when (action) {
            is ServiceReportAction.Update -> state = state.copy(
                email = action.email ?: state.email,
                server = action.server ?: state.server,
                name = action.name ?: state.name,
                uid = action.uid ?: state.uid,
                description = action.description ?: state.description,
                selectedIssueType = action.issueType ?: state.selectedIssueType,
                isIssueTypeDialogOpen = action.isIssueTypeDialogOpen ?: state.isIssueTypeDialogOpen,
            )
            is ServiceReportAction.ImagePicked ->
                state = state.copy(attachments = state.attachments + (action.index to (action.base64 to action.ext)))
            is ServiceReportAction.RemoveAttachment ->
                state = state.copy(attachments = state.attachments - action.index)
            is ServiceReportAction.ReportClick -> report(action.type, action.token)
            ServiceReportAction.Back,
            ServiceReportAction.MemberServiceClick -> back()
        }
    }

    private fun report(tokenType: TokenType, token: String) {
        // The form is read once here, so edits made while the request runs are not sent.
        val form = state
        viewModelScope.launch {
            createServiceReportUseCase.execute(form, tokenType, token).collect { result ->
                when (result) {
                    Result.Loading -> onLoading()
                    is Result.Error -> {
                        dismissLoading()
                        handleReportFailure(result.exception)
                    }
                    is Result.Success -> {
                        dismissLoading()
                        handleReportSuccess(result.data)
                    }
                }
            }
        }
    }

    /**
     * The form is kept as it was, so the user can send it again.
     */
    open fun handleReportFailure(error: HornyException) {}

    open fun handleReportSuccess(data: String?) {
        state = ServiceReportViewState()
    }

    abstract fun back()
    abstract fun onLoading()
    abstract fun dismissLoading()
}
