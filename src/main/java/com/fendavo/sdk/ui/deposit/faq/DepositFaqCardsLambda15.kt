/*
 * Column content for the a2 deposit FAQ answer: a paragraph, two emphasized bullets, then an info
 * block whose row text comes from DepositFaqCardsLambda12.
 */
package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.fendavo.sdk.R

internal val DepositFaqCardsLambda15: @Composable (ColumnScope.() -> Unit) = {
    FaqParagraph(R.string.deposit_faq_a2_1)
    FaqBulletWithEmphasis(R.string.deposit_faq_a2_2, R.string.deposit_faq_a2_2_a)
    FaqBulletWithEmphasis(R.string.deposit_faq_a2_3, R.string.deposit_faq_a2_3_a)
    FaqInfoBlock(DepositFaqCardsLambda12)
}
