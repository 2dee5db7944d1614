/*
 * Defines a serializable sealed set of view outcomes, in which every binding variant carries a
 * StringValue message.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
sealed class ViewResult {

    // Results of binding operations, each carrying a message.
    @Serializable
    sealed class Binding : ViewResult() {
        /**
         * Each Binding subclass must override this, so callers can read the message without
         * checking which variant they got.
         */
        abstract val msg: StringValue

        @Serializable
        data class ForgetSuccess(
            override val msg: StringValue,
        ) : Binding()

        @Serializable
        data class RegisterFail(
            override val msg: StringValue,
        ) : Binding()

        @Serializable
        data class HostFail(
            override val msg: StringValue,
        ) : Binding()
    }
}
