/*
 * Holds a composable that fills all available space with a Surface in the theme's background
 * colour and draws LoadingViewLambda1 centred inside it.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val LoadingViewLambda2 =
    @Composable {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) { LoadingViewLambda1() }
    }
