/*
 * Maps a deposit amount pack to one card state per payment type, each giving its image URL and
 * label through Display.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.runtime.Composable
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.data.model.api.deposit.response.PaymentType

data class PaymentOptionItemState(
    val name: String = "",
    val paymentType: PaymentType
) : Display {
    @Composable
    override fun getImageUrl(): String {
        return Config.apiConfig.storageUrl(paymentType.image)
    }

    @Composable
    override fun getDisplayText(): String {
        // Uses name only when display_name is empty or whitespace.
        return paymentType.display_name.ifBlank { name }
    }
    companion object {
        fun amountPackToPaymentOptionItemStates(amountPack: AmountPack?): List<PaymentOptionItemState> {
            // A null pack yields an empty list; otherwise filteredPaymentTypes replaces
            // payment_types, and each map entry becomes one state named by its key, in map
            // iteration order.
            val filteredAmountEntity = amountPack?.copy(
                payment_types = amountPack.getFilteredPaymentTypes()
            )
            return filteredAmountEntity?.let { nonNullPayment ->
                nonNullPayment.payment_types.map {
                    PaymentOptionItemState(
                        name = it.key,
                        paymentType = it.value
                    )
                }
            } ?: emptyList()
        }
    }

}
