/*
 * Pairs a payment detail from the deposit API response with the text of the bought item, so both
 * travel together as one serializable view value.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import kotlinx.serialization.Serializable

/**
 * Sealed, so a `when` over it needs to cover only these two payment variants.
 */
@Serializable
sealed class PaymentDetailViewItem {

    @Serializable
    data class OenPayVaccount(
        val item: DepositResultItem.PaymentDetailItem.OenPayVaccount,
        val buyItem: String,
    ) : PaymentDetailViewItem()

    @Serializable
    data class OenPaySupermarketBarcode(
        val item: DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode,
        val buyItem: String,
    ) : PaymentDetailViewItem()
}
