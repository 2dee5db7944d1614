/*
 * The answer blocks DepositFAQCards.kt places inside each FaqCardContainer: plain and description
 * paragraphs, bullets (with an emphasized part or screenshots under them), a paragraph made of
 * highlighted and plain parts, and a row of screenshots. They build on the pieces of
 * DepositFAQComponents.kt, so the spacing follows FaqTextFlowGap and FaqBulletIndent.
 */
package com.fendavo.sdk.ui.deposit.faq

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.deposit.component.DepositBulletRow
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

/** Plain answer paragraph; topPadding adds room above it on top of the column spacing. */
@Composable
internal fun FaqSimpleTextBlock(
    @StringRes textResId: Int,
    topPadding: Dp = 0.dp,
) {
    Column(modifier = Modifier.padding(top = topPadding)) {
        FaqParagraph(textRes = textResId)
    }
}

/** Opening description of an answer, in the secondary font colour. */
@Composable
internal fun FaqDescBlock(@StringRes textResId: Int) {
    FaqParagraph(textRes = textResId, color = SdkColor.fontSecondary)
}

/**
 * One bullet; boldTextResId, when given, is the part of the text shown in the primary colour, and
 * images are the screenshots shown under the bullet.
 */
@Composable
internal fun FaqBulletBlock(
    @StringRes textResId: Int,
    @StringRes boldTextResId: Int? = null,
    images: List<Int> = emptyList(),
) {
    if (boldTextResId != null) {
        FaqBulletWithEmphasis(textRes = textResId, emphasisRes = boldTextResId)
    } else {
        FaqBulletText(text = stringResource(textResId), highlighted = false)
    }
    if (images.isNotEmpty()) {
        FaqItemImages(images)
    }
}

/** Bullets in order; an item whose flag is true is shown in the primary colour. */
@Composable
internal fun FaqBulletBlock(items: List<Pair<Int, Boolean>>) {
    items.forEach { (textResId, highlighted) ->
        FaqBulletText(text = stringResource(textResId), highlighted = highlighted)
    }
}

@Composable
private fun FaqBulletText(text: String, highlighted: Boolean) {
    DepositBulletRow(
        modifier = Modifier.padding(start = FaqBulletIndent),
        horizontalSpacing = FaqBulletSpacing,
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = if (highlighted) SdkColor.fontPrimary else SdkColor.fontSecondary,
            style = SdkTypography.body1,
        )
    }
}

/** One paragraph joined from parts; a part whose flag is true is shown in the tertiary colour. */
@Composable
internal fun FaqHighlightTextBlock(parts: List<Pair<Int, Boolean>>) {
    val texts = parts.map { (textResId, highlighted) -> stringResource(textResId) to highlighted }
    val text = buildAnnotatedString {
        texts.forEach { (part, highlighted) ->
            if (highlighted) {
                withStyle(SpanStyle(color = SdkColor.tertiaryDefault)) { append(part) }
            } else {
                append(part)
            }
        }
    }
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = SdkColor.fontPrimary,
        style = SdkTypography.body1,
    )
}

/** Screenshots side by side, each taking an equal share of the width. */
@Composable
internal fun FaqItemImages(images: List<Int>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = FaqBulletIndent),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        images.forEach { id ->
            Image(
                painter = painterResource(id),
                contentDescription = null,
                modifier = Modifier.weight(1f),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}
