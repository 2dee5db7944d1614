/*
 * Row content that shows the deposit_faq_a2_4 string as tertiary body text for FaqInfoBlock in
 * DepositFaqCardsLambda15; it matches DepositFaqCardsLambda11 except for the string.
 */
package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * The 8 dp start padding separates the text from earlier content in the row.
 */
internal val DepositFaqCardsLambda12: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.deposit_faq_a2_4),
        modifier = Modifier.padding(start = 8.dp),
        color = SdkColor.fontTertiary,
        style = SdkTypography.body1
    )
}
