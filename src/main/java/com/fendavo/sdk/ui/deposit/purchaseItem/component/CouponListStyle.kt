/*
 * Names the two orientations, landscape or portrait, for laying out a coupon list.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem.component

enum class CouponListStyle {
    Landscape,
    Portrait
}
