/*
 * Holds a coupon's display name with its styled count text.
 */
package com.fendavo.sdk.ui.deposit.checkout.component

import androidx.compose.ui.text.AnnotatedString

data class PartyCardCouponDisplay(
    val name: String,
    val countText: AnnotatedString,
)
