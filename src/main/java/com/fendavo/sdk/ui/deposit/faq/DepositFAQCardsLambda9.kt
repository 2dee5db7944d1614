package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.SdkColor

// Content of the FaqCardContainer for answer 10
internal val DepositFAQCardsLambda9: @Composable ColumnScope.() -> Unit = {
    // A10
    FaqParagraph(
        resId = R.string.deposit_faq_a10_1,
        color = SdkColor.fontSecondary
    )
    FaqBulletWithEmphasis(
        introRes = R.string.deposit_faq_a10_2,
        boldRes = R.string.deposit_faq_a10_2_a
    )
    FaqBulletWithEmphasis(
        introRes = R.string.deposit_faq_a10_3,
        boldRes = R.string.deposit_faq_a10_3_a
    )
}
