/*
 * Lists the three screens of the service report flow; only Failure carries a message to show.
 */
package com.fendavo.sdk.presentation.customerservice

import com.fendavo.sdk.presentation.util.StringValue

internal sealed class CustomerServicePage {
    object Form : CustomerServicePage()
    data class Failure(val msg: StringValue) : CustomerServicePage()
    object Success : CustomerServicePage()

}
