/*
 * Models serializable view outcomes that carry a StringValue message, sealed so callers can match
 * the deposit cases exhaustively.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
sealed class ViewResult {
    /**
     * Every subclass overrides this, so any result yields a message without a type check.
     */
    abstract val msg: StringValue

    @Serializable
    sealed class Deposit: ViewResult() {
        @Serializable
        data class DepositErrorMember(override val msg: StringValue): Deposit()

        @Serializable
        data class DepositError(override val msg: StringValue): Deposit()

        @Serializable
        data class DepositCountDownMember(override val msg: StringValue): Deposit()
    }
}
