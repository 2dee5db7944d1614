/*
 * Sealed, serializable result hierarchy whose deposit cases each carry a StringValue message, so a
 * when over Deposit can cover every case without an else branch.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
sealed class ViewResult {

    @Serializable
    sealed class Deposit : ViewResult() {

        /**
         * Keeps the HornyException next to its message, for handlers that need the cause as well
         * as the text.
         */
        @Serializable
        data class BackHornyError(
            override val msg: StringValue,
            val exception: HornyException
        ) : Deposit()

        @Serializable
        data class DepositCountDown(
            override val msg: StringValue
        ) : Deposit()

    }

}
