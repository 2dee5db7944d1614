/*
 * Builds the coupon badge label as an annotated string that puts a smaller, slightly raised cross
 * before the count.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em

/**
 * Coupon badge text: small "✕" + optional space + count.
 *
 * spaced = false → "✕5"
 * spaced = true  → "✕ 5"
 */
internal fun couponCountText(count: Int, spaced: Boolean = false): AnnotatedString =
    buildAnnotatedString {
        // At 0.8 em the cross renders smaller than the digits, and the positive baseline shift
        // lifts it a little above the text baseline.
        withStyle(SpanStyle(fontSize = 0.8.em, baselineShift = BaselineShift(0.0625f))) {
            append("\u2715")
        }
        if (spaced) append(" ")
        append("$count")
    }
