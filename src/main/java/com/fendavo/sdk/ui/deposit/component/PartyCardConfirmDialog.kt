/*
 * Shows a modal confirmation card over a dimmed full-screen backdrop, with an optional title, a
 * height-capped scrollable message in which one substring can be colored, and one or two
 * pill-shaped buttons. PartyCardConfirmDialog supplies the backdrop, back handling and dismissal,
 * then hands layout to PartyCardConfirmDialogContent, which can also be drawn alone, as the
 * previews do. The content builds its message through highlightedBody and its buttons through
 * DialogActionButton. Back press, a backdrop tap and a cancel button without its own handler all
 * end in onDismiss.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.color6
import com.fendavo.sdk.ui.until.component.scrollbarWidth
import com.fendavo.sdk.ui.until.component.verticalScrollbar

/**
 * Never hides itself: it only reports dismissal through onDismiss, so the caller must drop it from
 * composition to close it. The caller's modifier is applied to the card, not to the backdrop.
 */
@Composable
fun PartyCardConfirmDialog(
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    highlight: String? = null,
    cancelText: String? = null,
    onCancel: (() -> Unit)? = null

) {
    // While composed, this catches the system back press, so back closes the dialog instead of
    // reaching any outer handler.
    BackHandler(onBack = onDismiss)
    // The backdrop is clickable with no indication, so a tap outside the card dismisses it without
    // a ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // If no onCancel is given, the cancel button falls back to onDismiss and simply closes the
        // dialog.
        PartyCardConfirmDialogContent(
            message = message,
            confirmText = confirmText,
            title = title,
            highlight = highlight,
            cancelText = cancelText,
            onConfirm = onConfirm,
            onCancel = onCancel ?: onDismiss,
            // Swallow clicks so they don't reach the dismissing backdrop
            modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
        )
    }
}

/**
 * The card is a fixed 320dp wide and at least 200dp tall, with children centered vertically 8dp
 * apart. onCancel defaults to a no-op here, so when used without the wrapper, a visible cancel
 * button does nothing unless a handler is passed.
 */
@Suppress("FunctionNaming")
@Composable
fun PartyCardConfirmDialogContent(
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    highlight: String? = null,
    cancelText: String? = null,
    onCancel: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .width(320.dp)
            .heightIn(min = 200.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(SdkColor.backgroundPageSection)
            .padding(start = 20.dp, end = 20.dp, top = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The title is drawn only when it is neither null nor empty; orEmpty is still needed
        // because the check does not smart-cast title to non-null.
        if (title.isNullOrEmpty().not()) {
            Text(
                text = title.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                color = SdkColor.fontPrimary,
                textAlign = TextAlign.Center,
                style = SdkTypography.title2,
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // One ScrollState drives both the scrollbar and the scroll, so the bar tracks the
            // text. heightIn caps the visible message at 180dp before scrolling starts, and the
            // end padding after verticalScroll reserves scrollbarWidth plus 10dp inside the
            // content.
            val scrollState = rememberScrollState()
            Text(
                text = highlightedBody(message, highlight),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .heightIn(max = 180.dp)
                    .verticalScrollbar(scrollState)
                    .verticalScroll(scrollState)
                    .padding(end = scrollbarWidth + 10.dp),
                color = SdkColor.fontPrimary,
                style = SdkTypography.body1,
            )

            // Both buttons take weight 1f, so two buttons split the row equally around a 4dp gap,
            // while a lone confirm button spans the full width.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // 取消按钮 — 可选，默认不显示
                if (cancelText != null) {
                    // The check is only for null, so an empty cancelText still shows an empty
                    // outlined button.
                    DialogActionButton(
                        text = cancelText,
                        filled = false,
                        onClick = onCancel,
                        modifier = Modifier.weight(1f),
                    )
                }
                // 主按钮 — 始终显示
                DialogActionButton(
                    text = confirmText,
                    filled = true,
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * The filled style uses a primary background with onPrimary text, and the outlined style is
 * transparent with primary text. Both get a 2dp primary border, and their colors come from
 * MaterialTheme rather than SdkColor.
 */
@Composable
private fun DialogActionButton(
    text: String,
    filled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The corner size is a percentage, and 100 gives fully rounded pill ends whatever the button's
    // height.
    val shape = RoundedCornerShape(100)
    val accent = MaterialTheme.colorScheme.primary
    // clip comes before background and clickable so the fill and the ripple stay inside the pill,
    // and padding comes last so it sits within the clickable area.
    Box(
        modifier = modifier
            .heightIn(min = 40.dp)
            .clip(shape)
            .background(if (filled) accent else Color.Transparent)
            .border(2.dp, accent, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = if (filled) MaterialTheme.colorScheme.onPrimary else accent,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

// Colors the first occurrence of highlight within message
private fun highlightedBody(message: String, highlight: String?): AnnotatedString =
    buildAnnotatedString {
        append(message)
        if (!highlight.isNullOrEmpty()) {
            // The match is case-sensitive and only the first occurrence is styled. For message
            // "Tap yes now" with highlight "yes", start is 4 and the exclusive end is 7, which
            // colors exactly "yes". With no match, the text is left plain.
            val start = message.indexOf(highlight)
            if (start != -1) {
                addStyle(
                    style = SpanStyle(color = color6),
                    start = start,
                    end = start + highlight.length,
                )
            }
        }
    }

/**
 * Previews the content without a backdrop, with a title, a cancel button and highlight "yes",
 * which is colored only if the message contains it.
 */
@Preview(showBackground = true, backgroundColor = 0xFF121832)
@Composable
private fun PreviewPartyCardConfirmDialogTwoButton() {
    HornySDKTheme(darkTheme = false) {
        PartyCardConfirmDialogContent(
            message = "little_party.card.claim.warning.desc",
            confirmText = "little_party.card.claim.continue",
            title = "little_party.card.claim.warning.title",
            cancelText = "little_party.card.claim.get.it",
            highlight = "yes",
            onConfirm = {},
            onCancel = {},
        )
    }
}

/**
 * With no title and no cancelText, only the full-width confirm button shows below the message.
 */
@Preview(showBackground = true, backgroundColor = 0xFF121832)
@Composable
private fun PreviewPartyCardConfirmDialogSingleButton() {
    HornySDKTheme(darkTheme = false) {
        PartyCardConfirmDialogContent(
            message = "little_party.card.claim.warning.desc",
            confirmText = "little_party.card.claim.continue",
            onConfirm = {},
        )
    }
}
