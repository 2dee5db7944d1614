/*
 * Holds a composable that draws a DisabledButton labelled as purchased, with an empty click
 * handler.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable

internal val ButtonLambda2 = @Composable {
    DisabledButton(
        onClick = { },
        text = "已購買",
    )
}
