/*
 * Serializable deposit pack whose payment types can be checked or narrowed to those offering at
 * least one shown channel; both checks share one private predicate, and hp is derived from
 * pack_content by getHP on each read.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import com.fendavo.sdk.data.model.vo.deposit.getHP
import kotlinx.serialization.Serializable

@Serializable
data class AmountPack(
    val pack_id: Int,
    val amount_image: String = "",
    val pack_content: List<PackContentItem>,
    val payment_types: Map<String, PaymentType>,
) {
    // A payment type is valid when at least one of its companies has a visible channel
    private fun isValidPaymentType(paymentName: String, paymentType: PaymentType): Boolean {
        // A type with no companies is rejected outright.
        if (paymentType.companies.isEmpty()) return false
        val hasValidChannel = paymentType.companies.values.any { company ->
            company.channels.any { channel ->
                channel.isShow()
            }
        }
        return hasValidChannel
    }

    fun hasValidPaymentType(): Boolean {
        return payment_types.any { (paymentName, paymentType) ->
            isValidPaymentType(paymentName, paymentType)
        }
    }

    fun getFilteredPaymentTypes(): Map<String, PaymentType> {
        // Keeps the original keys; the result is an empty map when no type qualifies.
        return payment_types.filter { (paymentName, paymentType) ->
            isValidPaymentType(paymentName, paymentType)
        }
    }

    val hp: Int
        get() = pack_content.getHP()
}
