/*
 * Renders bulleted rows for deposit screens. The dot is drawn as an inline placeholder inside a
 * Text with body1 style, so it uses the same line metrics as the row text and lines up with the
 * first line. DepositBulletRow puts that dot before caller content in a top-aligned row.
 * LabelPrefixedBulletRow fills such a row with a string whose leading label is colored primary and
 * whose remainder is colored secondary.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * The dot is 3sp wide; its circle takes this width as its diameter through aspectRatio(1f).
 */
private val BulletDotSize = 3.sp
/**
 * The placeholder is taller than the dot, which leaves vertical room for the bias to position it.
 */
private val BulletDotBoxHeight = 12.sp
private const val BulletInlineId = "bullet_dot"
/**
 * On the -1..1 bias scale, 0.45 leaves 9sp of free space (12 - 3) and puts the dot's top about 9 ×
 * 1.45 / 2 ≈ 6.5sp down, below the centered 4.5sp.
 */
private const val BulletDotVerticalBias = 0.45f

/**
 * Tiny ● drawn as an inline text placeholder, with the dot biased slightly below the vertical center.
 */
@Composable
private fun BulletDot(color: Color) {
    // The inline-content text never changes, so it is remembered without keys.
    val text = remember {
        buildAnnotatedString {
            appendInlineContent(BulletInlineId, "●")
        }
    }
    // Keyed on color so the placeholder content is rebuilt when the bullet color changes.
    val inline = remember(color) {
        mapOf(
            BulletInlineId to InlineTextContent(
                placeholder = Placeholder(
                    width = BulletDotSize,
                    height = BulletDotBoxHeight,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                ),
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = BiasAlignment(0f, BulletDotVerticalBias),
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .clip(CircleShape)
                            .background(color),
                    )
                }
            },
        )
    }

    Text(
        text = text,
        inlineContent = inline,
        style = SdkTypography.body1,
    )
}

@Composable
fun DepositBulletRow(
    bulletColor: Color = SdkColor.fontSecondary,
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 4.dp,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // The dot comes first, ahead of the caller's content, and horizontalSpacing separates the
        // two.
        BulletDot(color = bulletColor)
        content()
    }
}

@Composable
fun LabelPrefixedBulletRow(
    @StringRes textRes: Int,
    @StringRes labelRes: Int,
) {
    val full = stringResource(textRes)
    val label = stringResource(labelRes)

    // Recomputed only when either resolved string changes.
    val annotated = remember(full, label) {
        // If full does not start with label, removePrefix returns it unchanged, so label is shown
        // followed by the whole string.
        val description = full.removePrefix(label)
        buildAnnotatedString {
            withStyle(SpanStyle(color = SdkColor.fontPrimary)) {
                append(label)
            }
            withStyle(SpanStyle(color = SdkColor.fontSecondary)) {
                append(description)
            }
        }
    }

    DepositBulletRow {
        Text(
            text = annotated,
            style = SdkTypography.body1,
        )
    }
}
