/*
 * A closed, serializable set of view outcomes, each carrying a StringValue message; callers can
 * match exhaustively on the Login subtypes to tell register success from its failure kinds.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
sealed class ViewResult {

    /**
     * Every concrete subtype must supply its own message.
     */
    abstract val msg: StringValue

    @Serializable
    sealed class Login : ViewResult() {

        @Serializable
        data class RegisterSuccess(
            override val msg: StringValue
        ): Login()

        @Serializable
        data class RegisterFail(
            override val msg: StringValue
        ): Login()

        @Serializable
        data class QooRegisterFail(
            override val msg: StringValue
        ): Login()
    }
}
