package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import kotlin.collections.listOf
import kotlin.to

internal val DepositFaqCardsLambda16: @Composable (() -> Unit) = {
    Text(
        text = coloredAnnotated(
            R.string.deposit_faq_a3_4,
            listOf(R.string.deposit_faq_a3_4_a to SpanStyle(color = SdkColor.fontSecondary))
        ),
        color = SdkColor.fontPrimary,
        style = SdkTypography.body1
    )
}
