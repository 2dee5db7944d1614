/*
 * What a deposit-home item sells: an H-coin amount pack or a party card.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import kotlinx.serialization.Serializable

@Serializable
sealed class PurchaseItemData {
    @Serializable
    data class AmountPackData(val data: AmountPack) : PurchaseItemData()

    @Serializable
    data class PartyCardData(val data: PartyCardViewItem) : PurchaseItemData()
}
