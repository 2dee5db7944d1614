/*
 * The SDK's plain text pieces, each bound to one style of the Material typography; DisplayText,
 * for one-line hints and labels, to the SDK's body1.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.fendavo.sdk.ui.theme.SdkTypography

@Composable
fun DisplayText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.onBackground,
    textAlign: TextAlign? = null,
) {
    Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = SdkTypography.body1)
}

@Composable
fun LabelMediumText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.onBackground,
    textAlign: TextAlign? = null,
) {
    Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = MaterialTheme.typography.labelMedium)
}

/** The same label for a text with styled spans. */
@Composable
fun LabelMediumText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    color: Color = MaterialTheme.colorScheme.onBackground,
    textAlign: TextAlign? = null,
) {
    Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = MaterialTheme.typography.labelMedium)
}

@Composable
fun BodyMediumText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.onBackground,
) {
    Text(text = text, modifier = modifier, color = color, style = MaterialTheme.typography.bodyMedium)
}
