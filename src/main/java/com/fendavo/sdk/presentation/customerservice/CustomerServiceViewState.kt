/*
 * Report screen state; it starts on the form, idle and unsubmitted.
 */
package com.fendavo.sdk.presentation.customerservice

internal data class CustomerServiceViewState(
    val page: CustomerServicePage = CustomerServicePage.Form,
    val isLoading: Boolean = false,
    val hasSubmittedReport: Boolean = false,
)
