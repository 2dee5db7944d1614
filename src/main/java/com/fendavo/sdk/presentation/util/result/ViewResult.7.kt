/*
 * Models serializable view outcomes as a sealed hierarchy, grouped into deposit and login cases,
 * each carrying a StringValue message.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

/**
 * ViewResult
 * @description 결과
 * */
@Serializable
sealed class ViewResult {

    /**
     * Each leaf case overrides this as a constructor property, so the message is serialized along
     * with it.
     */
    abstract val msg: StringValue

    @Serializable
    sealed class Deposit: ViewResult() {

        @Serializable
        data class ReportSuccess(
            override val msg: StringValue
        ) : Deposit()

        companion object
    }


    @Serializable
    sealed class Login: ViewResult() {

        @Serializable
        data class AlreadyLogin (
            override val msg: StringValue
        ) : Login()

        @Serializable
        data class ForgetFail(
            override val msg: StringValue
        ) : Login()

        companion object
    }

    /**
     * An empty companion gives a target for companion extension functions.
     */
    companion object
}
