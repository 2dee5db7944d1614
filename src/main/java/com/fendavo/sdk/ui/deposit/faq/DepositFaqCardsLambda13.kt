/*
 * Column content for the a11 FAQ answer: a paragraph, three emphasized bullets, then an example
 * block and an info block filled by DepositFaqCardsLambda10 and DepositFaqCardsLambda11.
 */
package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.SdkColor

/**
 * These bullets pass SdkColor.fontPrimary as a third argument, while the other answers call the
 * two-argument form.
 */
internal val DepositFaqCardsLambda13: @Composable (ColumnScope.() -> Unit) = {
    FaqParagraph(R.string.deposit_faq_a11_1)
    FaqBulletWithEmphasis(R.string.deposit_faq_a11_2, R.string.deposit_faq_a11_2_a, SdkColor.fontPrimary)
    FaqBulletWithEmphasis(R.string.deposit_faq_a11_3, R.string.deposit_faq_a11_3_a, SdkColor.fontPrimary)
    FaqBulletWithEmphasis(R.string.deposit_faq_a11_4, R.string.deposit_faq_a11_4_a, SdkColor.fontPrimary)
    FaqExampleBlock(DepositFaqCardsLambda10)
    FaqInfoBlock(DepositFaqCardsLambda11)
}
