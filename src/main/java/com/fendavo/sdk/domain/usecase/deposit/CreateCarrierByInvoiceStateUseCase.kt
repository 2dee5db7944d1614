/*
 * Turns the invoice form state into the carrier sent with a deposit or pass purchase: the carrier
 * type of the chosen option with its barcode, love code or e-mail, the form's e-mail and whether
 * the carrier is to be remembered.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.model.api.deposit.both.Barcode
import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.data.model.api.deposit.both.Ezpay
import com.fendavo.sdk.data.model.api.deposit.both.Lovecode
import com.fendavo.sdk.data.model.api.deposit.both.ToEmail
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceCarrierType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail

class CreateCarrierByInvoiceStateUseCase {
    fun execute(invoiceState: InvoiceState): Carrier {
        val option = invoiceState.selectedOption
        val email = invoiceState.email
        return Carrier(
            carrier_type = option.carrierType().id,
            email = email,
            is_record = invoiceState.isRecord,
            barcode = ((option as? InvoiceOption.Personal)?.detail as? PersonalInvoiceDetail.Mobile)?.let { Barcode(it.code) },
            ezpay = if (option.carrierType() == InvoiceCarrierType.INVOICE_CARRIER_TYPE_EZPAY) Ezpay(email) else null,
            to_email = if (option.carrierType() == InvoiceCarrierType.INVOICE_CARRIER_TYPE_EMAIL) ToEmail(email) else null,
            // A love code with nothing picked goes out empty.
            lovecode = (option as? InvoiceOption.LoveCode)?.let { Lovecode(it.detail.selectedLoveCodeItem?.code ?: "") },
        )
    }
}

// The carrier kind an invoice option stands for.
internal fun InvoiceOption.carrierType(): InvoiceCarrierType = when (this) {
    is InvoiceOption.LoveCode -> InvoiceCarrierType.INVOICE_CARRIER_TYPE_LOVECODE
    is InvoiceOption.Personal -> when (detail) {
        PersonalInvoiceDetail.Email -> InvoiceCarrierType.INVOICE_CARRIER_TYPE_EMAIL
        PersonalInvoiceDetail.EzPay -> InvoiceCarrierType.INVOICE_CARRIER_TYPE_EZPAY
        is PersonalInvoiceDetail.Mobile -> InvoiceCarrierType.INVOICE_CARRIER_TYPE_MOBILE_BARCODE
    }
}
