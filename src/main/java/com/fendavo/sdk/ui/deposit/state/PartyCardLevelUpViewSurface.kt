/*
 * Shows PartyCardLevelUpView inside a Surface that fills the whole screen and uses the Material
 * theme's background colour.
 */
package com.fendavo.sdk.ui.deposit.state

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PartyCardLevelUpViewSurface() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        PartyCardLevelUpView()
    }
}
