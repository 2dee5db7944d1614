/*
 * The player's part of the deposit home state: account, coins and power, member level and the
 * party card subscription, as DepositHomeViewModel folds them in from the API results.
 */
package com.fendavo.sdk.presentation.deposit.home

import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.login.AuthKind

data class UserInfoState(
    val userAccount: String = "",
    val authKind: AuthKind = AuthKind.HORNY,
    // Null until the first user level result arrives.
    val level: PartyCardInfo? = null,
    val totalHcoins: Long = 0L,
    val paidHcoin: Long = 0L,
    val freeHcoin: Long = 0L,
    val totalHPower: Long = 0L,
    val maximumPurchaseHCoin: Long = 0L,
    val nextLevelHp: Int = 0,
    val nowLevelHp: Int = 0,
    val keepLevelHp: Int = 0,
    // Subscription times are in seconds.
    val endTime: Long = 0L,
    val stopTime: Long = 0L,
    val nextTime: Long = 0L,
    val isSubscribedMonthly: Boolean = false,
    val isSubscribedPurchases: Boolean = false,
) {
    // Holding the card now: a monthly subscription, or a single purchase whose end is still ahead.
    val isSubscribedNow: Boolean
        get() = isSubscribedMonthly || (isSubscribedPurchases && endTime > System.currentTimeMillis() / 1000)
}
