/*
 * One price of a party card as shown: its DepositType id, period and unit, price and original
 * price, bonus badge and whether it can be bought now.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.deposit.response.Amount
import kotlinx.serialization.Serializable

@Serializable
data class PartyCardShowAmount(
    val type: Int = DepositType.PURCHASES.id,
    val period: Int = 0,
    val amount: String = "",
    val unit: Int = PriceUnit.PRICE_UNIT_MONTH.value,
    val isBonus: Boolean = false,
    val originAmount: String = "",
    val canBuy: Boolean = true,
) {
    val priceUnit: PriceUnit
        get() = PriceUnit.entries.firstOrNull { it.value == unit } ?: PriceUnit.PRICE_UNIT_UNKNOWN

    fun isBonusActive(): Boolean = isBonus

    // 單次購買的會籍未到期時, 不能再開月訂閱
    fun updateCanBuy(endTime: Long, isSubscribedPurchases: Boolean): PartyCardShowAmount =
        copy(canBuy = !(type == DepositType.SUBSCRIPT.id && isSubscribedPurchases && endTime * 1000 > System.currentTimeMillis()))

    companion object {
        fun amountToPartyCardShowAmount(amount: Amount) = PartyCardShowAmount(
            type = amount.type,
            period = amount.period,
            amount = amount.amount,
            unit = amount.unit,
            isBonus = amount.extras?.bonus?.is_active == true,
            originAmount = amount.origin_amount,
        )
    }
}
