/*
 * Compose pieces for an expandable FAQ card: a clickable container that toggles its body, and the
 * paragraphs, emphasized bullets, information blocks and example blocks placed inside it. The
 * caller owns the expanded state and passes it in along with onToggle. The expanded body is a
 * column spaced by FaqTextFlowGap, so the info and example blocks add only FaqSectionGap minus
 * that gap as top padding. Emphasized text is built by coloredAnnotated, which resolves string
 * resources and then uses applyHighlight to style matching substrings.
 */
package com.fendavo.sdk.ui.deposit.faq

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.ui.deposit.component.DepositBulletRow
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight
import com.fendavo.sdk.ui.until.isPortrait

/**
 * DepositBulletRow receives this as dotPlaceholderSpacing, and FaqBulletIndent becomes the bullet
 * row's start padding.
 */
internal val FaqBulletSpacing: Dp = 8.dp
internal val FaqBulletIndent: Dp = 8.dp

/** Vertical gap between FAQ table texts (paragraphs, bullets, example texts). */
internal val FaqTextFlowGap: Dp = 5.dp

/** Gap between an FAQ table text block and the adjacent Example/Information block. */
internal val FaqSectionGap: Dp = 14.dp

/** Expandable FAQ card: clickable heading, content shown only when expanded. */
@Composable
internal fun FaqCardContainer(
    @StringRes titleResId: Int,
    expanded: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // One shape is used for both clip and background, so the gradient, the fill and the click
    // ripple all share the same 12dp corners.
    val shape = RoundedCornerShape(12.dp)
    // When expanded, the card fades from primaryDefault at the top to backgroundPageSection at 55%
    // of its height and stays that color below.
    val background = if (expanded) {
        Modifier.background(
            brush = Brush.verticalGradient(
                0.00f to SdkColor.primaryDefault,
                0.55f to SdkColor.backgroundPageSection,
            ),
            shape = shape,
        )
    } else {
        Modifier.background(color = SdkColor.backgroundPageSection, shape = shape)
    }

    // Clip, background and clickable all come before padding, so the whole padded card is the tap
    // target and the ripple stays inside the rounded shape; horizontal padding is 24dp when
    // isPortrait() is true and 32dp otherwise.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .then(background)
            .clickable(role = Role.Button, onClick = onToggle)
            .padding(
                horizontal = if (isPortrait()) 24.dp else 32.dp,
                vertical = 24.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading is always composed, and because the whole card is clickable, a tap on the
        // expanded content also collapses it.
        FaqCardHeading(titleRes = titleResId, expanded = expanded)
        // The body is composed only while expanded, so collapsing removes its content from
        // composition; the outer 12dp spacing separates heading and body.
        if (expanded) {
            Column(
                verticalArrangement = Arrangement.spacedBy(FaqTextFlowGap),
                horizontalAlignment = Alignment.Start,
                content = content,
            )
        }
    }
}

@Composable
private fun FaqCardHeading(
    @StringRes titleRes: Int,
    expanded: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the icon does not use, so a long title wraps
        // and the icon stays at the end.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.weight(1f),
            color = SdkColor.fontPrimary,
            style = SdkTypography.title2.withFullLineHeight(),
        )

        // The icon is decorative (null description); it shows minus while expanded and plus while
        // collapsed.
        Icon(
            painter = painterResource(
                id = if (expanded) R.drawable.icon_faq_minus else R.drawable.icon_faq_plus,
            ),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = SdkColor.fontPrimary,
        )
    }
}

/** FAQ table paragraph; the resource text is trimmed before display. */
@Composable
internal fun FaqParagraph(
    @StringRes textRes: Int,
    color: Color = SdkColor.fontPrimary,
) {
    // Leading and trailing whitespace in the resource is removed, so "  Text\n" is shown as
    // "Text".
    val text = stringResource(textRes).trim()

    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = color,
        style = SdkTypography.body1,
    )
}


/**
 * Bullet row whose text uses baseColor, with the first occurrence of the emphasisRes string
 * restyled by emphasisStyle; if that string does not appear, the whole text stays in baseColor.
 */
@Composable
internal fun FaqBulletWithEmphasis(
    @StringRes textRes: Int,
    @StringRes emphasisRes: Int,
    bulletColor: Color = SdkColor.fontSecondary,
    baseColor: Color = SdkColor.fontSecondary,
    emphasisStyle: SpanStyle = SpanStyle(color = SdkColor.fontPrimary),
) {
    val text = coloredAnnotated(textRes, listOf(emphasisRes to emphasisStyle))

    DepositBulletRow(
        bulletColor = bulletColor,
        modifier = Modifier.padding(start = FaqBulletIndent),
        horizontalSpacing = FaqBulletSpacing,
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = baseColor,
            style = SdkTypography.body1,
        )
    }
}

/** Information block: notice icon followed by the content on a rounded sub-surface background. */
@Composable
internal fun FaqInfoBlock(
    content: @Composable RowScope.() -> Unit,
) {
    // The 9dp top padding (14 − 5) is added to the parent column's 5dp spacing for a 14dp gap; it
    // comes before clip, so the gap sits outside the rounded background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = FaqSectionGap - FaqTextFlowGap)
            .clip(RoundedCornerShape(12.dp))
            .background(SdkColor.backgroundPageSubSurface)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The row is top-aligned, so the 4dp top padding sets the icon's offset from the first
        // text line instead of centering it on multi-line content.
        Icon(
            painter = painterResource(R.drawable.icon_notice),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 4.dp)
                .size(16.dp)
                .wrapContentSize(),
            tint = SdkColor.fontTertiary,
        )
        content()
    }
}

/** Example block: 2dp rounded line on the left, content indented by 12dp. */
@Composable
internal fun FaqExampleBlock(
    content: @Composable () -> Unit,
) {
    // drawBehind sits between the two start paddings, so the 2dp line is drawn at the left edge of
    // the area after the 8dp indent and spans the full content height; the later 12dp padding
    // places the content 12dp from the line's left edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = FaqSectionGap - FaqTextFlowGap)
            .padding(start = 8.dp)
            .drawBehind {
                drawRoundRect(
                    color = SdkColor.fontPrimary,
                    topLeft = Offset.Zero,
                    size = Size(width = 2.dp.toPx(), height = size.height),
                    cornerRadius = CornerRadius(1.dp.toPx()),
                )
            }
            .padding(start = 12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

/**
 * stringResource is a composable call, so strings are resolved outside remember; the annotated
 * result is rebuilt only when the resolved text or the resolved highlights change by equality.
 */
@Composable
internal fun coloredAnnotated(
    @StringRes textRes: Int,
    highlights: List<Pair<Int, SpanStyle>>,
): AnnotatedString {
    val full = stringResource(textRes)
    val targetsRaw = highlights.map { stringResource(it.first) to it.second }

    return remember(full, targetsRaw) {
        buildAnnotatedString {
            append(full)

            // Each highlight uses applyHighlight's default firstOnly, so only the first match of
            // each word is styled.
            for ((word, style) in targetsRaw) {
                applyHighlight(
                    full = full,
                    word = word,
                    style = style,
                )
            }
        }
    }
}

/**
 * Searches with indexOf from a moving index. Example: full "pay 10 or 10", word "10", firstOnly
 * false styles 4..6, moves the index to 6, styles 10..12, then stops because 12 > 10; with
 * firstOnly true only 4..6 is styled.
 */
internal fun AnnotatedString.Builder.applyHighlight(
    full: String,
    word: String,
    style: SpanStyle,
    firstOnly: Boolean = true,
) {
    // An empty word would match at every index without moving the index forward, so with firstOnly
    // false the loop would never end.
    if (word.isEmpty()) {
        return
    }

    var index = 0

    // Stops once the remaining tail is shorter than the word, because no match can fit there.
    while (index <= full.length - word.length) {
        val found = full.indexOf(word, index)
        if (found < 0) {
            return
        }

        addStyle(
            style = style,
            start = found,
            end = found + word.length,
        )

        if (firstOnly) {
            return
        }

        // The search resumes after the match, so matches never overlap: "aa" in "aaa" styles only
        // 0..2.
        index = found + word.length
    }
}
