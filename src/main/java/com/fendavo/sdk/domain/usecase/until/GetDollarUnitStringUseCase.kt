/*
 * Returns the currency unit string for the language taken from the current locale.
 */
package com.fendavo.sdk.domain.usecase.until

import com.fendavo.sdk.data.model.vo.ApiLanguage

class GetDollarUnitStringUseCase() {
    fun execute(): String {
        return ApiLanguage.fromLocale().dollarUnit.orEmpty()
    }
}
