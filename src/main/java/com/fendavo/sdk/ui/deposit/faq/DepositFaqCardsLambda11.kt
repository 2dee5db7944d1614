/*
 * Row content that shows the deposit_faq_a11_6 string as tertiary-colored body text;
 * DepositFaqCardsLambda13 passes it to FaqInfoBlock.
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
 * The 8 dp start padding keeps the text apart from anything placed before it in the same row.
 */
internal val DepositFaqCardsLambda11: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.deposit_faq_a11_6),
        modifier = Modifier.padding(start = 8.dp),
        color = SdkColor.fontTertiary,
        style = SdkTypography.body1
    )
}
