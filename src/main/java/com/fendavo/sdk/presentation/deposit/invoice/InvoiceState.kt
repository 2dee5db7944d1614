/*
 * Invoice form state: the required invoice level, the chosen option, an email and flags, with a
 * completeness check computed from these fields.
 */
package com.fendavo.sdk.presentation.deposit.invoice

import com.fendavo.sdk.presentation.util.Patterns

data class InvoiceState(
    val invoiceRequiredType: InvoiceRequiredType = InvoiceRequiredType.InvoiceRequiredTypeNone,
    val selectedOption: InvoiceOption = InvoiceOption.Personal(PersonalInvoiceDetail.Email),
    val isInVoiceComplete: Boolean = false,
    val isRecord: Boolean = false,
    val email: String = ""
) {
    fun checkInvoiceComplete(): Boolean {
        // Every option needs a non-empty email that matches the pattern. A mobile barcode must
        // also pass its code check, and a love code needs a selected item.
        return email.isNotEmpty() && checkEmailValid() && when (selectedOption) {
            is InvoiceOption.Personal -> when (selectedOption.detail) {
                is PersonalInvoiceDetail.EzPay -> true
                is PersonalInvoiceDetail.Mobile -> selectedOption.detail.isCodeValid
                PersonalInvoiceDetail.Email -> true
            }

            is InvoiceOption.LoveCode -> selectedOption.detail.selectedLoveCodeItem != null
        }
    }

    private fun checkEmailValid(): Boolean {
        return Patterns.email.matcher(email).matches()
    }
}
