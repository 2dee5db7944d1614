/*
 * Payment type codes kept as plain Int constants, compared directly against numeric values.
 */
package com.fendavo.sdk.data.model.vo.deposit

import kotlinx.serialization.Serializable

/**
 * 支付类型
 * 1-储值, 2-购买, 3-订阅
 */
@Serializable
object PType {
    const val Deposit = 1
    const val Purchases = 2
    const val Subscript = 3
}
