/*
 * The kinds of coupon: a percentage bonus or a fixed number of H-coins.
 */
package com.fendavo.sdk.data.model.vo.deposit

enum class CouponType(val id: Int) {
    PERCENTAGE(1),
    NUMERIC(2),
}
