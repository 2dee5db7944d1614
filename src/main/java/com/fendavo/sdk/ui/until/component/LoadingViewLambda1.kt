/*
 * Holds a composable that draws a LoadingView with every parameter at its default.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable

internal val LoadingViewLambda1 =
    @Composable {
        LoadingView()
    }
