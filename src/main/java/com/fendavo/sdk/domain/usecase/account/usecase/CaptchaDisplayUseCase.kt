/*
 * Fetches whether the game shows a captcha before a submit and keeps it in Config.IS_SHOW_CAPTCHA.
 * A failure leaves the flag as it was and is returned to the caller.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.rep.AccountRepository
import kotlinx.coroutines.flow.last
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

class CaptchaDisplayUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    suspend fun execute(): Result<JsonObject> {
        val result = accountRepository.fetchCaptchaDisplay().last()
        if (result is Result.Success) {
            result.data["is_show_captcha"]?.jsonPrimitive?.booleanOrNull?.let { Config.IS_SHOW_CAPTCHA = it }
        }
        return result
    }
}
