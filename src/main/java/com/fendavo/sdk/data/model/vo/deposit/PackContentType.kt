/*
 * Ids compared against the type field of pack contents and rewards.
 */
package com.fendavo.sdk.data.model.vo.deposit

enum class PackContentType(val id: Int) {
    UNKNOW(0),
    HCOIN(1),
    ITEM(2),
    COUPON(3)
}
