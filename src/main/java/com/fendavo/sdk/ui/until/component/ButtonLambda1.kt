/*
 * Holds a composable that draws a HoloButton whose click does nothing.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable

internal val ButtonLambda1 = @Composable {
    HoloButton(
        onClick = {},
        text = "透明按鈕",
    )
}
