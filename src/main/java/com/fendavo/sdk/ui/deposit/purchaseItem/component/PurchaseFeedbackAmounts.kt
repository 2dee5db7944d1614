/*
 * Holds a purchase's base and bonus amounts for paid HC, free HC and HP; each total property adds
 * its base and feedback field on every read.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem.component

data class PurchaseFeedbackAmounts(
    val basePaidHc: Long,
    val baseFreeHc: Long,
    val baseHp: Long,
    val feedbackPaidHc: Long,
    val feedbackFreeHc: Long,
    val feedbackHp: Long
) {
    val totalPaidHc: Long
        get() = basePaidHc + feedbackPaidHc

    val totalFreeHc: Long
        get() = baseFreeHc + feedbackFreeHc

    val totalHp: Long
        get() = baseHp + feedbackHp
}
