/*
 * Column content for the a12 deposit FAQ answer: one paragraph, then two bullets that each pair a
 * string resource with its emphasized fragment.
 */
package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.fendavo.sdk.R

internal val DepositFaqCardsLambda14: @Composable (ColumnScope.() -> Unit) = {
    FaqParagraph(R.string.deposit_faq_a12_1)
    FaqBulletWithEmphasis(R.string.deposit_faq_a12_2, R.string.deposit_faq_a12_2_a)
    FaqBulletWithEmphasis(R.string.deposit_faq_a12_3, R.string.deposit_faq_a12_3_a)
}
