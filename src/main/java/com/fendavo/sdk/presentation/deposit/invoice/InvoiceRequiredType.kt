/*
 * Invoice requirement levels, each pairing a numeric id with the carrier types offered under it.
 * None allows no carriers, and the ezPay level offers the same three carriers as Jiuchang plus the
 * ezPay carrier. Each list keeps the order given.
 */
package com.fendavo.sdk.presentation.deposit.invoice

sealed class InvoiceRequiredType(val id: Int, val invoiceCarrierTypes: List<InvoiceCarrierType>) {
    object InvoiceRequiredTypeNone : InvoiceRequiredType(0, emptyList())

    object InvoiceRequiredTypeJiuchang :
        InvoiceRequiredType(
            1,
            listOf(
                InvoiceCarrierType.INVOICE_CARRIER_TYPE_EMAIL,
                InvoiceCarrierType.INVOICE_CARRIER_TYPE_MOBILE_BARCODE,
                InvoiceCarrierType.INVOICE_CARRIER_TYPE_LOVECODE
            )
        )

    object InvoiceRequiredTypeEzpay :
        InvoiceRequiredType(
            2,
            listOf(
                InvoiceCarrierType.INVOICE_CARRIER_TYPE_EMAIL,
                InvoiceCarrierType.INVOICE_CARRIER_TYPE_MOBILE_BARCODE,
                InvoiceCarrierType.INVOICE_CARRIER_TYPE_LOVECODE,
                InvoiceCarrierType.INVOICE_CARRIER_TYPE_EZPAY
            )
        )

    companion object {
        /**
         * Maps a numeric id to its level, and any unknown id falls back to None, so fromId(5) and
         * fromId(-1) both give InvoiceRequiredTypeNone.
         */
        fun fromId(id: Int): InvoiceRequiredType = when (id) {
            0 -> InvoiceRequiredTypeNone
            1 -> InvoiceRequiredTypeJiuchang
            2 -> InvoiceRequiredTypeEzpay
            else -> InvoiceRequiredTypeNone
        }
    }
}
