/*
 * Renders a help block with a fixed-size illustration beside two speech-bubble panels: the first
 * shows a plain heading, and the second shows a body sentence whose FAQ-website and contact-us
 * phrases become tappable links. Each link phrase is found by substring search in the body text
 * and gets a colored, underlined span plus a string annotation under one shared tag. The click
 * handler reads the annotation at the tapped offset to choose which callback to run. Both
 * callbacks pass straight through from the public composable, so the caller decides what a tap
 * does.
 */
package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.GlobalAppColors
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight

/**
 * These two values are stored as annotation payloads and matched in the click handler, so they
 * must stay distinct.
 */
private const val LINK_FAQ_WEBSITE = "FAQ_WEBSITE"
private const val LINK_CONTACT_US = "CONTACT_US"
/**
 * One tag covers both links, so lookup filters by this tag and then switches on the stored
 * payload.
 */
private const val FAQ_LINK_TAG = "FAQ_LINK"

@Composable
fun FAQContactBlock(
    onClickFAQWebsite: () -> Unit,
    onClickContactUs: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The two link titles must appear verbatim inside the body text; a title that is not found
    // renders as plain text and never fires its callback.
    val firstLine = stringResource(R.string.deposit_faq_text_1)
    val supportLine = stringResource(R.string.deposit_faq_text_2)
    val faqWebsiteTitle = stringResource(R.string.deposit_faq_text_2_a)
    val contactUsTitle = stringResource(R.string.deposit_faq_text_2_b)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Image(
            modifier = Modifier.size(80.dp, 134.dp),
            painter = painterResource(R.drawable.img_landing_partycard_faq),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        // The weight gives both bubbles all the width left after the 80dp image and the 14dp gap.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            ChatBubble(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = firstLine,
                    style = SdkTypography.title2.withFullLineHeight(),
                    color = SdkColor.fontPrimary
                )
            }
            ChatBubble(modifier = Modifier.fillMaxWidth()) {
                LinkifiedBodyText(
                    bodyText = supportLine,
                    faqLinkText = faqWebsiteTitle,
                    contactLinkText = contactUsTitle,
                    onClickFAQWebsite = onClickFAQWebsite,
                    onClickContactUs = onClickContactUs
                )
            }
        }
    }
}

/**
 * Tail image on the left, overlapping a slate panel that holds the content.
 */
@Composable
private fun ChatBubble(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The -12dp spacing overlaps the 22dp tail with the panel by 12dp, and bottom alignment pins
    // the tail to the panel's lower edge.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy((-12).dp)
    ) {
        // The zIndex draws the tail above the panel where they overlap.
        Image(
            modifier = Modifier
                .size(22.dp, 18.dp)
                .graphicsLayer {
                    // Scaling inside graphicsLayer only changes drawing, so the measured 22×18dp
                    // size and the row spacing stay the same.
                    scaleX = SdkDimen.dialogTailScaleX
                    scaleY = SdkDimen.dialogTailScaleY
                }
                .zIndex(1f),
            painter = painterResource(R.drawable.ic_faq_dialog_deco),
            contentDescription = null
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(SdkDimen.radiusSection))
                .background(GlobalAppColors.slate800)
                .padding(horizontal = 24.dp, vertical = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            content()
        }
    }
}

@Composable
private fun LinkifiedBodyText(
    bodyText: String,
    faqLinkText: String,
    contactLinkText: String,
    onClickFAQWebsite: () -> Unit,
    onClickContactUs: () -> Unit
) {
    // The annotated string is rebuilt on every recomposition.
    val builder = AnnotatedString.Builder()
    builder.append(bodyText)
    // If the two titles overlap in the body, both spans apply, and a tap in the shared range
    // triggers whichever annotation the lookup returns first.
    applyLinkSpan(builder, bodyText, faqLinkText, LINK_FAQ_WEBSITE)
    applyLinkSpan(builder, bodyText, contactLinkText, LINK_CONTACT_US)
    val annotated = builder.toAnnotatedString()

    ClickableText(
        text = annotated,
        style = SdkTypography.title2.withFullLineHeight().copy(color = SdkColor.fontPrimary),
        onClick = { offset ->
            annotated.getStringAnnotations(FAQ_LINK_TAG, offset, offset)
                .firstOrNull()
                ?.let { annotation ->
                    when (annotation.item) {
                        LINK_FAQ_WEBSITE -> onClickFAQWebsite()
                        LINK_CONTACT_US -> onClickContactUs()
                    }
                }
        }
    )
}

private fun applyLinkSpan(
    builder: AnnotatedString.Builder,
    haystack: String,
    needle: String,
    tag: String
) {
    // An empty needle would match at index 0 and add a zero-length span, so it returns early.
    if (needle.isEmpty()) return
    // Only the first occurrence is linked: with body "See FAQ or FAQ" and needle "FAQ", start is 4
    // and end is 7, and the second "FAQ" stays plain.
    val start = haystack.indexOf(needle)
    if (start < 0) return
    val end = start + needle.length
    builder.addStyle(
        style = SpanStyle(
            color = SdkColor.primaryDefault,
            textDecoration = TextDecoration.Underline
        ),
        start = start,
        end = end
    )
    // The shared tag goes in the tag slot and the link identifier goes in the payload, which the
    // click handler's `when` compares.
    builder.addStringAnnotation(
        tag = FAQ_LINK_TAG,
        annotation = tag,
        start = start,
        end = end
    )
}

@Preview
@Composable
private fun PreviewFAQContactBlock() {
    // The preview passes no-op callbacks, so the links render styled but do nothing when tapped.
    HornySDKTheme {
        FAQContactBlock(
            onClickFAQWebsite = {},
            onClickContactUs = {}
        )
    }
}
