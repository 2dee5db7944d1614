package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.deposit.component.DepositBulletRow

// Content of the FaqCardContainer for answer 09
internal val DepositFAQCardsLambda8: @Composable ColumnScope.() -> Unit = {
    // A09
    FaqParagraph(resId = R.string.deposit_faq_a09_1)
    FaqBulletWithEmphasis(
        introRes = R.string.deposit_faq_a09_2,
        boldRes = R.string.deposit_faq_a09_2_a
    )
    FaqBulletWithEmphasis(
        introRes = R.string.deposit_faq_a09_3,
        boldRes = R.string.deposit_faq_a09_3_a
    )
    DepositBulletRow(
        modifier = Modifier.padding(start = faqBulletIndent),
        spacing = faqBulletSpacing,
        content = DepositFAQCardsSingletons.lambda15
    )
}
