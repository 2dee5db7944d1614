/*
 * Chooses which customer-service view to draw from the page state: the report form, a success
 * result or a failure result, with a loading indicator layered on top. The caller owns both the
 * page state and the form state. Form input goes back through onFormAction, and both result
 * screens route their single button to onResultConfirmed, so the caller decides what confirming
 * means. Two private builders assemble the result-view states, and the previews render the success
 * and failure branches.
 */
package com.fendavo.sdk.ui.customerservice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.customerservice.CustomerServicePage
import com.fendavo.sdk.presentation.customerservice.CustomerServiceViewState
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.ViewState
import com.fendavo.sdk.presentation.util.report.ServiceReportAction
import com.fendavo.sdk.presentation.util.report.ServiceReportViewState
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.StateView
import com.fendavo.sdk.ui.until.page.report.ServiceReportView
import com.fendavo.sdk.ui.until.result.ResultView

/**
 * - Form -> ServiceReportView
 * - Success -> ResultView(success) + back
 * - Failure(msg) -> ResultView(failure) + ok
 * A loading overlay is drawn on top while the page state is loading.
 */
@Composable
internal fun CustomerServiceScreen(
    pageState: CustomerServiceViewState,
    formState: ServiceReportViewState,
    onFormAction: (ServiceReportAction) -> Unit,
    onResultConfirmed: () -> Unit,
) {
    // Box stacks its children, so the StateView added last is drawn over the page content rather
    // than beside it.
    Box(Modifier.fillMaxSize()) {
        // Binding page lets the Failure branch read msg after the smart cast. Any other page value
        // reaches the empty else branch, which leaves only the loading layer.
        when (val page = pageState.page) {
            CustomerServicePage.Form -> {
                // Form state arrives separately from pageState and is read only while page is
                // Form.
                ServiceReportView(
                    state = formState,
                    onAction = onFormAction,
                )
            }

            CustomerServicePage.Success -> {
                ResultView(state = reportSuccessState(onConfirm = onResultConfirmed))
            }

            is CustomerServicePage.Failure -> {
                ResultView(state = reportFailureState(msg = page.msg, onConfirm = onResultConfirmed))
            }

            else -> {}
        }

        // The loading layer depends only on isLoading, not on page, so it can cover the form or
        // either result screen.
        val loading = if (pageState.isLoading) ViewState.Loading else ViewState.Idle
        StateView(viewState = loading)
    }
}

/**
 * Success uses fixed resource strings, and its back-labelled button only invokes onConfirm.
 */
private fun reportSuccessState(onConfirm: () -> Unit): ResultViewState.OneMessage =
    ResultViewState.OneMessage(
        headerType = HeaderType.Logo(false),
        iconRes = R.drawable.ic_cela_correct,
        message = StringValue.StringResource(R.string.submit_success_text),
        bottomHint = StringValue.StringResource(R.string.submit_success_01_text),
        buttonPos = Button(
            text = StringValue.StringResource(R.string.binding_back_btn),
            type = ButtonType.Normal,
            onClick = onConfirm,
        ),
    )

/**
 * Failure shows the caller's message as the title with no body text, and its OK button calls the
 * same onConfirm as the success screen.
 */
private fun reportFailureState(
    msg: StringValue,
    onConfirm: () -> Unit,
): ResultViewState.OneMessage =
    ResultViewState.OneMessage(
        headerType = HeaderType.Logo(false),
        iconRes = R.drawable.ic_cela_warning,
        message = msg,
        buttonPos = Button(
            text = StringValue.StringResource(R.string.common_ok_btn),
            type = ButtonType.Normal,
            onClick = onConfirm,
        ),
    )

/**
 * Success preview with a default form state and no-op callbacks.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewCustomerServiceSuccess() {
    HornySDKTheme {
        CustomerServiceScreen(
            pageState = CustomerServiceViewState(page = CustomerServicePage.Success),
            formState = ServiceReportViewState(),
            onFormAction = {},
            onResultConfirmed = {},
        )
    }
}

/**
 * A raw string message exercises the failure title without needing a string resource.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewCustomerServiceFailure() {
    HornySDKTheme {
        CustomerServiceScreen(
            pageState = CustomerServiceViewState(
                page = CustomerServicePage.Failure(msg = StringValue.RawString("Failed")),
            ),
            formState = ServiceReportViewState(),
            onFormAction = {},
            onResultConfirmed = {},
        )
    }
}
