/*
 * Invoice choices shown as select buttons: a personal invoice with its carrier detail, or a
 * donation by love code. Each subclass fixes its own label resource, and displayText returns that
 * label for SelectButton.
 */
package com.fendavo.sdk.presentation.deposit.invoice

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.until.component.SelectButton

sealed class InvoiceOption(private val label: StringValue) : SelectButton {
    data class Personal(val detail: PersonalInvoiceDetail) :
        InvoiceOption(label = StringValue.StringResource(R.string.deposit_invoice_personal))

    data class LoveCode(val detail: LoveCodeInvoiceDetail) :
        InvoiceOption(label = StringValue.StringResource(R.string.deposit_invoice_donation))

    override val displayText: StringValue
        get() = label
}
