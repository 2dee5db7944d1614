/*
 * The coin type that the deposit routes ask for: the one of the device's language.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.model.vo.ApiLanguage

class GetCoinTypeUseCase {
    fun execute(): Int = ApiLanguage.fromLocale().coinType
}
