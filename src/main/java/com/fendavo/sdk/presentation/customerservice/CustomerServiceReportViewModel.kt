/*
 * Drives the customer service report screen on top of ServiceReportViewModel, keeping an immutable
 * CustomerServiceViewState in Compose state and replacing it with copy on every change. The
 * overridden loading and result hooks set isLoading and move the page to Success or Failure.
 * onResultConfirmed and onBack then route the user: Failure returns to the form, while Form and
 * Success close the screen by emitting the submitted flag through activityAction.
 */
package com.fendavo.sdk.presentation.customerservice

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.domain.usecase.home.CreateServiceReportUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.report.ServiceReportViewModel
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * CustomerServie Report
 */
internal class CustomerServiceReportViewModel(
    createServiceReportUseCase: CreateServiceReportUseCase = CreateServiceReportUseCase()
) : ServiceReportViewModel(createServiceReportUseCase) {
    /**
     * With no replay or buffer, emit returns at once and the action is lost if no collector is
     * active.
     */
    val activityAction = MutableSharedFlow<UnityActivityAction>()

    var pageState by mutableStateOf(CustomerServiceViewState())
        private set

    override fun back() {
        finishToUnity()
    }

    override fun onLoading() {
        pageState = pageState.copy(isLoading = true)
    }

    override fun dismissLoading() {
        pageState = pageState.copy(isLoading = false)
    }

    /**
     * Calls super first so the base handling still runs, then shows Failure with the error's
     * message; confirming it returns to the form for another try.
     */
    override fun handleReportFailure(error: HornyException) {
        super.handleReportFailure(error)
        pageState = pageState.copy(
            page = CustomerServicePage.Failure(StringValue.DynamicString(error.message)),
        )
    }

    /**
     * hasSubmittedReport is only ever set to true in this class, so once a report succeeds every
     * later finish reports true.
     */
    override fun handleReportSuccess(data: String?) {
        super.handleReportSuccess(data)
        pageState = pageState.copy(
            page = CustomerServicePage.Success,
            hasSubmittedReport = true,
        )
    }

    fun onResultConfirmed() {
        when (pageState.page) {
            CustomerServicePage.Form -> Unit
            CustomerServicePage.Success -> finishToUnity()
            is CustomerServicePage.Failure -> pageState = pageState.copy(
                page = CustomerServicePage.Form,
            )
        }
    }

    fun onBack() {
        // Back is ignored while a submission is loading, so the screen cannot close mid-request;
        // in Failure it behaves like confirming.
        if (pageState.isLoading) return
        when (pageState.page) {
            CustomerServicePage.Form -> finishToUnity()
            CustomerServicePage.Success -> finishToUnity()
            is CustomerServicePage.Failure -> onResultConfirmed()
        }
    }

    private fun finishToUnity() {
        viewModelScope.launch {
            // The flag is read when the coroutine runs: after a success the result is true, and
            // closing straight from the form gives false.
            activityAction.emit(UnityActivityAction.OnBoolResultAction(pageState.hasSubmittedReport))
        }
    }
}
