/*
 * Draws horizontal rules: a plain line, and a line split by centred text whose text and line
 * colours both change with isPortrait(). The two previews render each one with its default
 * arguments.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun NormalDivider(color: Color = colorNoD2) {
    HorizontalDivider(
        color = color
    )
}

/**
 * The default text colour is the theme's onBackground when isPortrait() is true and colorNoD2
 * otherwise, so the text and the lines flip colours between the two orientations.
 */
@Composable
fun TextDivider(
    text: String,
    color: Color = if (isPortrait())MaterialTheme.colorScheme.onBackground else colorNoD2,
) {
    // Line colour is picked by orientation, separately from the text colour
    val colorLine = if (isPortrait()) color11 else MaterialTheme.colorScheme.onBackground
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both rules take weight 1f, so they share equally the width left after the padded text,
        // which keeps the text centred; long text leaves the rules less room.
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = colorLine
        )
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp),
            color = color
        )
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = colorLine
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewNormalDivider() {
    NormalDivider()
}

@Preview(showBackground = true)
@Composable
fun PreviewTextDivider() {
    TextDivider(text = "Preview Text")
}
