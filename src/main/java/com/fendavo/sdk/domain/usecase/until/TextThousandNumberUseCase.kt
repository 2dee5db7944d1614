/*
 * Formats numbers with thousands grouping; a numeric string gets two decimals when it contains a
 * dot, and an unparsable string comes back unchanged.
 */
package com.fendavo.sdk.domain.usecase.until

import java.text.DecimalFormat

class TextThousandNumberUseCase {

    /**
     * "#,###"
     */
    fun execute(number: Long): String {
        return DecimalFormat("#,###").format(number)
    }

    /**
     * "#,###"
     */
    fun execute(number: Int): String {
        return DecimalFormat("#,###").format(number)
    }

    fun execute(number: String): String {
        return try {
            // For example "1234.5" becomes "1,234.50" and "1234" becomes "1,234".
            val formatString = if (number.contains(".")) "#,###.00" else "#,###"
            DecimalFormat(formatString).format(number.toDouble())
        } catch (e: NumberFormatException) {
            number
        }
    }
}
