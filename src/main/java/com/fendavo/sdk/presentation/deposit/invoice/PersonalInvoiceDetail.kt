/*
 * Personal invoice carrier variants, of which only Mobile carries data: a code plus whether it is
 * valid.
 */
package com.fendavo.sdk.presentation.deposit.invoice

import com.fendavo.sdk.presentation.util.Patterns

/**
 * 個人發票
 * @param isCodeValid 條碼是否驗證成功
 */
sealed class PersonalInvoiceDetail {
    object Email: PersonalInvoiceDetail()

    /**
     * isCodeValid is computed from code only when it is omitted, so copy(code = ...) keeps the old
     * flag.
     */
    data class Mobile(
        val code: String = "",
        val isCodeValid: Boolean = Patterns.invoiceCode.matcher(code).matches()
    ) : PersonalInvoiceDetail()

    object EzPay: PersonalInvoiceDetail()
}
