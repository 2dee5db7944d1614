/*
 * Defines serializable results that each carry a message; deposit results are two success cases
 * and one error case that also keeps its exception.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
sealed class ViewResult {
    /**
     * Abstract, so every subtype must supply a message, which callers can read without checking
     * the subtype.
     */
    abstract val msg: StringValue

    @Serializable
    sealed class Deposit : ViewResult() {
        @Serializable
        data class DepositSuccess(override val msg: StringValue) : Deposit()

        @Serializable
        data class DepositSuccessMember(override val msg: StringValue) : Deposit()

        @Serializable
        data class ExitHornyError(
            override val msg: StringValue,
            val exception: HornyException,
        ) : Deposit()
    }
}
