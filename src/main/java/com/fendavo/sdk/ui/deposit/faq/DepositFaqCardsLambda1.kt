/*
 * Column content for a deposit FAQ answer: one paragraph, then two bullets that each pair a string
 * with its emphasized fragment.
 */
package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.fendavo.sdk.R

internal val DepositFaqCardsLambda1: @Composable (ColumnScope.() -> Unit) = {
    FaqParagraph(R.string.deposit_faq_a1_1)
    FaqBulletWithEmphasis(R.string.deposit_faq_a1_2, R.string.deposit_faq_a1_2_a)
    FaqBulletWithEmphasis(R.string.deposit_faq_a1_3, R.string.deposit_faq_a1_3_a)
}
