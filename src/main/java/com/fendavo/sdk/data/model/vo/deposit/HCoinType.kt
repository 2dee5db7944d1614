/*
 * Coin and power kinds, each keyed by a fixed integer id from 0 to 4.
 */
package com.fendavo.sdk.data.model.vo.deposit

enum class HCoinType(val id: Int) {
    UNKNOW(0),
    PAID_COIN(1), // 付费金币
    FREE_COIN(2), // 免费金币
    POWER(3), // 电力
    NO_TAX_COIN(4) // 免税金币
}
