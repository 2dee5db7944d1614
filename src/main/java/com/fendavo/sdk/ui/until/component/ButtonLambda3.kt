/*
 * Holds a composable that draws a SelectorButton labelled as purchased, with an empty click
 * handler.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable

internal val ButtonLambda3 = @Composable {
    SelectorButton(
        onClick = { },
        text = "已購買",
    )
}
