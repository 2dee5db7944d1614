/*
 * Holds a composable that shows sample text through BodyMediumText with 16dp padding on every side
 * and its default colour.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val TextLambda2 = @Composable {
    BodyMediumText(
        text = "示例文本",
        modifier = Modifier.Companion.padding(16.dp)
    )
}
