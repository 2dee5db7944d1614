/*
 * Models serializable outcomes that carry a display message, grouped into nested sealed classes
 * per flow so a `when` over one group stays exhaustive.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
sealed class ViewResult {

    /**
     * Every concrete result must supply this, so any result can be shown without checking its
     * subtype.
     */
    abstract val msg: StringValue

    @Serializable
    sealed class Binding : ViewResult() {

        @Serializable
        data class RegisterSuccess(
            override val msg: StringValue
        ) : Binding()

        companion object
    }

    @Serializable
    sealed class Deposit : ViewResult() {

        @Serializable
        data class BackDepositHomeError(
            override val msg: StringValue,
            val exception: HornyException
        ) : Deposit()

        companion object
    }

    companion object
}
