/*
 * Invoice carrier kinds with numeric ids 0 to 4; UNRECOGNIZED uses -1, outside that range.
 */
package com.fendavo.sdk.presentation.deposit.invoice

enum class InvoiceCarrierType(val id: Int) {
    INVOICE_CARRIER_TYPE_UNKNOWN(0), // 其他類型
    INVOICE_CARRIER_TYPE_MOBILE_BARCODE(1), // 手機條碼
    INVOICE_CARRIER_TYPE_LOVECODE(2), // 愛心碼
    INVOICE_CARRIER_TYPE_EZPAY(3), // ezPay 載具
    INVOICE_CARRIER_TYPE_EMAIL(4), // Email 電子信箱
    UNRECOGNIZED(-1);
}
