/*
 * Builds the starting invoice form state for a deposit from the user's saved carrier and an
 * invoice-required id. execute resolves the required type and fetches the carrier, then the
 * private builder reads the account email and chooses an invoice option from the carrier's type.
 * With no usable carrier, it returns a state holding only the required type and the email.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.domain.usecase.account.usecase.GetUserEmailUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.GetCarrierUseCase
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceCarrierType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceRequiredType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.invoice.LoveCodeInvoiceDetail
import com.fendavo.sdk.presentation.deposit.invoice.LoveCodeItemItem
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail

class GetDefaultInvoiceStateUseCase : IGetDefaultInvoiceStateUseCase {
    /**
     * Created on first use and then reused for every execute call on this instance.
     */
    private val getCarrierUseCase by lazy { GetCarrierUseCase() }

    override fun execute(invoiceRequired: Int): InvoiceState {
        val invoiceRequiredType = InvoiceRequiredType.fromId(invoiceRequired)
        val carrier = getCarrierUseCase.execute()
        return createInvoiceStateByCarrierAndInvoiceRequired(carrier, invoiceRequiredType)
    }

    private fun createInvoiceStateByCarrierAndInvoiceRequired(
        carrier: Carrier?,
        invoiceRequiredType: InvoiceRequiredType
    ): InvoiceState {
        val getUserEmailUseCase = GetUserEmailUseCase()
        val email = getUserEmailUseCase.execute()
        // A null carrier or carrier_type 0 counts as nothing saved, so every other InvoiceState
        // field keeps its default and the carrier is not marked to be remembered (isRecord).
        if (carrier == null || carrier.carrier_type == 0) {
            return InvoiceState(
                invoiceRequiredType = invoiceRequiredType,
                email = email
            )
        }
        // The carrier's own email wins, and an empty one falls back to the account email.
        val carrierEmail = if (carrier.email.isNotEmpty()) carrier.email else email
        val mobileDetail = PersonalInvoiceDetail.Mobile(carrier.barcode?.barcode ?: "")
        // Mobile barcode is the starting choice, and the branches below only replace it, so the
        // mobile-barcode branch needs no assignment; a missing barcode becomes an empty string.
        var invoiceOption: InvoiceOption = InvoiceOption.Personal(mobileDetail)
        val loveCodeItem: LoveCodeItemItem? = LoveCodeInvoiceDetail.findItemByCode(carrier.lovecode?.lovecode ?: "")
        val loveCodeDetail = LoveCodeInvoiceDetail(selectedLoveCodeItem = loveCodeItem)
        val loveCode = InvoiceOption.LoveCode(loveCodeDetail)

        if (carrier.carrier_type == InvoiceCarrierType.INVOICE_CARRIER_TYPE_EZPAY.id) {
            // An EzPay carrier switches to the EzPay option only when the required type is also
            // EzPay; otherwise the mobile default stays.
            if (invoiceRequiredType == InvoiceRequiredType.InvoiceRequiredTypeEzpay) {
                invoiceOption = InvoiceOption.Personal(PersonalInvoiceDetail.EzPay)
            }
        } else if (carrier.carrier_type == InvoiceCarrierType.INVOICE_CARRIER_TYPE_MOBILE_BARCODE.id) {
            // 手機條碼於上方已預設值為手機條碼
        } else if (carrier.carrier_type == InvoiceCarrierType.INVOICE_CARRIER_TYPE_LOVECODE.id) {
            invoiceOption = loveCode
        } else if (carrier.carrier_type == InvoiceCarrierType.INVOICE_CARRIER_TYPE_EMAIL.id) {
            invoiceOption = InvoiceOption.Personal(PersonalInvoiceDetail.Email)
        } else {
            // Carrier types not matched above fall back to a mobile barcode option built the same
            // way as the default.
            invoiceOption = InvoiceOption.Personal(PersonalInvoiceDetail.Mobile(carrier.barcode?.barcode ?: ""))
        }

        return InvoiceState(
            isRecord = true,
            invoiceRequiredType = invoiceRequiredType,
            selectedOption = invoiceOption,
            email = carrierEmail
        )
    }
}
