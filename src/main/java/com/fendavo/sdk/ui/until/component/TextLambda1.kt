/*
 * Holds a composable that shows sample text through DisplayText, with 16dp padding on every side
 * and the theme's primary colour.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val TextLambda1 = @Composable {
    DisplayText(
        modifier = Modifier.Companion.padding(16.dp),
        color = MaterialTheme.colorScheme.primary ,
        text = "示例文本"
    )
}
