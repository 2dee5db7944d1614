/*
 * The progress pair for a rule sample.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

/**
 * 规则示例的进度值。
 */
internal data class RuleSampleValues(
    val current: Int,
    val displayMax: Int,
) {
    /**
     * True once current meets or passes displayMax; for example, both 5 of 5 and 6 of 5 count as
     * reached.
     */
    val reached: Boolean
        get() = current >= displayMax
}
