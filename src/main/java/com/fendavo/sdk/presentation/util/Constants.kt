/*
 * Shared constants of the presentation layer. DepositUnit gives the currency unit shown before a
 * price, taken from the current locale each time it is read.
 */
package com.fendavo.sdk.presentation.util

import com.fendavo.sdk.data.model.vo.ApiLanguage

object Constants {
    object DepositUnit {
        val dollarUnit: String
            get() = ApiLanguage.fromLocale().dollarUnit.orEmpty()
    }
}
