/*
 * The party-card level-up notice drawn over the deposit screens: the "Level up" text centred over
 * the space it is given.
 */
package com.fendavo.sdk.ui.deposit.state

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

@Composable
fun PartyCardLevelUpView() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.deposit_lvl_up),
            color = SdkColor.fontPrimary,
            style = SdkTypography.title2,
        )
    }
}
