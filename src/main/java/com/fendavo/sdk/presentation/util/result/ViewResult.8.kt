/*
 * Serializable sealed hierarchy of view results; each login outcome overrides the nullable base
 * message with a non-null StringValue.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
sealed class ViewResult {
    /**
     * Nullable at the base, so a result type may carry no message.
     */
    abstract val msg: StringValue?

    @Serializable
    sealed class Login : ViewResult() {
        @Serializable
        data class ForgetSuccess(override val msg: StringValue) : Login()

        @Serializable
        data class GuestFail(override val msg: StringValue) : Login()

        @Serializable
        data class GuestTakeover(override val msg: StringValue) : Login()

    }
}
