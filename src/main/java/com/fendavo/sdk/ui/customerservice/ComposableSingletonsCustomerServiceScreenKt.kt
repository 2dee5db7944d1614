/*
 * Holds two IDE previews of CustomerServiceScreen, one for a success page and one for a failure
 * page. Both pass a default report state and no-op handlers, so taps and report actions have no
 * effect.
 */
package com.fendavo.sdk.ui.customerservice

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.fendavo.sdk.presentation.customerservice.CustomerServicePage
import com.fendavo.sdk.presentation.customerservice.CustomerServiceViewState
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.report.ServiceReportViewState

/**
 * Previews for previewing the screen in IDE.
 */
internal object ComposableSingletonsCustomerServiceScreenKt {

    @Composable
    @Preview(showBackground = true)
    internal fun PreviewLoadContentState() {
        // A success page with default report state previews the normal content layout.
        CustomerServiceScreen(
            state = CustomerServiceViewState(CustomerServicePage.Success),
            reportState = ServiceReportViewState(),
            onAction = {},
            reportActionsHandler = {}
        )
    }

    @Composable
    @Preview(showBackground = true)
    internal fun PreviewErrorState() {
        // The failure page wraps a literal message in StringValue.DynamicString so the error
        // layout shows that text.
        CustomerServiceScreen(
            state = CustomerServiceViewState(
                CustomerServicePage.Failure(
                    StringValue.DynamicString("Network error")
                )
            ),
            reportState = ServiceReportViewState(),
            onAction = {},
            reportActionsHandler = {}
        )
    }
}
