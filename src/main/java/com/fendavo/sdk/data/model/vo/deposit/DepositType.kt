/*
 * Serializable deposit kinds, each with matching id and ptype values, plus a mapping from a
 * PartyCardShowAmount type code, where 2 means PURCHASES and 3 means SUBSCRIPT.
 */
package com.fendavo.sdk.data.model.vo.deposit

import kotlinx.serialization.Serializable

@Serializable
sealed class DepositType(val id: Int, val ptype: Int) {
    @Serializable
    object Deposit : DepositType(1, 1)

    @Serializable
    object PURCHASES : DepositType(2, 2)

    @Serializable
    object SUBSCRIPT : DepositType(3, 3)

    companion object {
        /**
         * Any other code, including 1 or unexpected values, falls back to Deposit.
         */
        fun findByAmount(amount: PartyCardShowAmount): DepositType {
            return when (amount.type) {
                2 -> PURCHASES
                3 -> SUBSCRIPT
                else -> Deposit
            }
        }

        /**
         * A null amount gives false.
         */
        fun isSubscript(amount: PartyCardShowAmount?): Boolean = amount?.type == 3
    }
}
