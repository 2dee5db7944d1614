/*
 * Renders the deposit FAQ as Jetpack Compose cards, one composable per question, each wrapping its
 * answer body in FaqCardContainer with a question title resource. The cards hold no state. The
 * caller owns each card's expanded flag and gets toggle requests back through onToggle. Each
 * answer is a fixed sequence of shared text, bullet and image blocks, shown in call order. The
 * seventh card adds a private block whose tappable link opens an external URL taken from Config.
 */
package com.fendavo.sdk.ui.deposit.faq

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * The caller supplies expanded and onToggle, so several cards can be coordinated by one owner, for
 * example keeping only one open at a time.
 */
@Composable
fun FaqCard01(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    FaqCardContainer(
        titleResId = R.string.deposit_faq_q1,
        expanded = expanded,
        onToggle = onToggle,
    ) {
        FaqSimpleTextBlock(R.string.deposit_faq_a1_1)
        // This bullet is paired with three screenshots, passed as drawable ids in display order.
        FaqBulletBlock(
            textResId = R.string.deposit_faq_a1_2,
            images = listOf(
                R.drawable.faq_q1_images_1_1,
                R.drawable.faq_q1_images_1_2,
                R.drawable.faq_q1_images_1_3,
            )
        )
        FaqSimpleTextBlock(R.string.deposit_faq_a1_3)
        // A trailing image row without bullet text, built from a single-element list.
        FaqItemImages(listOf(R.drawable.faq_q1_images_2))
    }
}

@Composable
fun FaqCard02(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    FaqCardContainer(
        titleResId = R.string.deposit_faq_q2,
        expanded = expanded,
        onToggle = onToggle,
    ) {
        FaqSimpleTextBlock(R.string.deposit_faq_a2_1)
        // The card alternates plain paragraphs with bullets that carry images; each FaqBulletBlock
        // gets its own image list.
        FaqBulletBlock(
            textResId = R.string.deposit_faq_a2_2,
            images = listOf(
                R.drawable.faq_q2_images_1_1,
                R.drawable.faq_q2_images_1_2,
            )
        )

        FaqSimpleTextBlock(R.string.deposit_faq_a2_3)
        FaqBulletBlock(
            textResId = R.string.deposit_faq_a2_4,
            images = listOf(
                R.drawable.faq_q2_images_2
            )
        )
    }
}

@Composable
fun FaqCard03(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    FaqCardContainer(
        titleResId = R.string.deposit_faq_q3,
        expanded = expanded,
        onToggle = onToggle,
    ) {
        FaqSimpleTextBlock(R.string.deposit_faq_a3_1)
        // Each string resource is paired with a flag that FaqHighlightTextBlock receives with it.
        // Here the flags alternate false, true, false, true across four consecutive parts.
        FaqHighlightTextBlock(
            parts = listOf(
                R.string.deposit_faq_a3_2 to false,
                R.string.deposit_faq_a3_3 to true,
                R.string.deposit_faq_a3_4 to false,
                R.string.deposit_faq_a3_5 to true,
            )
        )

        FaqSimpleTextBlock(R.string.deposit_faq_a3_6)
        FaqBulletBlock(
            textResId = R.string.deposit_faq_a3_7,
            images = listOf(
                R.drawable.faq_q3_images_1_1,
                R.drawable.faq_q3_images_1_2,
                R.drawable.faq_q3_images_1_3,
            )
        )

        FaqSimpleTextBlock(R.string.deposit_faq_a3_8)
    }
}

@Composable
fun FaqCard04(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    FaqCardContainer(
        titleResId = R.string.deposit_faq_q4,
        expanded = expanded,
        onToggle = onToggle,
    ) {
        // This answer opens with FaqDescBlock instead of FaqSimpleTextBlock.
        FaqDescBlock(R.string.deposit_faq_a4_1)
        // The bullet's main text and its boldTextResId string are passed as two separate
        // resources.
        FaqBulletBlock(
            textResId = R.string.deposit_faq_a4_2,
            boldTextResId = R.string.deposit_faq_a4_3
        )
    }
}

@Composable
fun FaqCard05(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    FaqCardContainer(
        titleResId = R.string.deposit_faq_q5,
        expanded = expanded,
        onToggle = onToggle,
    ) {
        FaqSimpleTextBlock(R.string.deposit_faq_a5_1)
        // This uses the bullet overload that takes only a text resource, with no images or bold
        // part.
        FaqBulletBlock(R.string.deposit_faq_a5_2)
        FaqSimpleTextBlock(R.string.deposit_faq_a5_3)
        FaqBulletBlock(R.string.deposit_faq_a5_4)
        // Only this block in the card passes an explicit 16.dp top padding.
        FaqSimpleTextBlock(R.string.deposit_faq_a5_5, topPadding = 16.dp)
    }
}

@Composable
fun FaqCard06(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    FaqCardContainer(
        titleResId = R.string.deposit_faq_q6,
        expanded = expanded,
        onToggle = onToggle,
    ) {
        FaqSimpleTextBlock(R.string.deposit_faq_a6_1)
    }
}

@Composable
fun FaqCard07(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    FaqCardContainer(
        titleResId = R.string.deposit_faq_q7,
        expanded = expanded,
        onToggle = onToggle,
    ) {
        FaqSimpleTextBlock(R.string.deposit_faq_a7_1)
        FaqBulletBlock(
            textResId = R.string.deposit_faq_a7_2,
            boldTextResId = R.string.deposit_faq_a7_3
        )

        // The card ends with the info block that holds the tappable link.
        FaqHCoinInfoBlock()
    }
}

/**
 * Builds one annotated string from three resources. The link substring is underlined in the
 * primary colour and tagged so taps on it can be detected. The bold substring is coloured through
 * applyHighlight.
 */
@Composable
private fun FaqHCoinInfoBlock() {
    val context = LocalContext.current
    val fullText = stringResource(R.string.deposit_faq_a7_4)
    val linkText = stringResource(R.string.deposit_faq_a7_4_a)
    val boldText = stringResource(R.string.deposit_faq_a7_4_b)

    // The remember block is keyed on all three strings, so the annotated text is rebuilt only when
    // one of them changes, such as after a locale switch, and not on every recomposition.
    val annotatedText = remember(fullText, linkText, boldText) {
        buildAnnotatedString {
            append(fullText)

            // Highlight link text with underline and primary color
            val linkStart = fullText.indexOf(linkText)
            // indexOf returns -1 when linkText is absent, so no style or tag is added and taps do
            // nothing. Only the first occurrence is marked. For example, fullText "Tap here for
            // more" with linkText "here" gives start 4 and end 8.
            if (linkStart >= 0) {
                addStyle(
                    style = SpanStyle(
                        color = SdkColor.primaryDefault,
                        textDecoration = TextDecoration.Underline
                    ),
                    start = linkStart,
                    end = linkStart + linkText.length
                )
                // The tag must equal the one looked up in onClick. Otherwise taps inside the
                // styled span will find no annotation.
                addStringAnnotation(
                    tag = HCOIN_LINK_TAG,
                    annotation = "hcoin",
                    start = linkStart,
                    end = linkStart + linkText.length
                )
            }

            // Highlight bold text with tertiary color
            applyHighlight(
                full = fullText,
                word = boldText,
                style = SpanStyle(
                    color = SdkColor.tertiaryDefault,
                )
            )
        }
    }

    // Modifier.weight is only available inside a Row or Column scope, so FaqInfoBlock's content
    // lambda must supply one.
    FaqInfoBlock {
        ClickableText(
            text = annotatedText,
            modifier = Modifier.weight(1f).padding(start = 8.dp),
            style = SdkTypography.body1.copy(
                color = SdkColor.fontTertiary
            ),
            onClick = { offset ->
                annotatedText.getStringAnnotations(
                    tag = HCOIN_LINK_TAG,
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    // The URL is read from Config at tap time, not when the text is built, so the
                    // current value is used.
                    val url = Config.apiConfig.hCoinRelatedUrl
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK. Setting it lets this work whatever LocalContext
                        // provides.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(intent)
                }
            }
        )
    }
}

/**
 * This is a file-private tag shared by the annotation writer and the click lookup above.
 */
private const val HCOIN_LINK_TAG = "hcoin_link"

@Composable
fun FaqCard08(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    // This card's resources use a zero-padded index, q08 and a08_n, unlike the earlier cards.
    FaqCardContainer(
        titleResId = R.string.deposit_faq_q08,
        expanded = expanded,
        onToggle = onToggle,
    ) {
        FaqSimpleTextBlock(R.string.deposit_faq_a08_1)
        FaqBulletBlock(
            textResId = R.string.deposit_faq_a08_2,
            images = listOf(
                R.drawable.faq_q08_images_1_1,
                R.drawable.faq_q08_images_1_2,
            )
        )

        FaqSimpleTextBlock(R.string.deposit_faq_a08_3)
    }
}

@Composable
fun FaqCard09(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    FaqCardContainer(
        titleResId = R.string.deposit_faq_q09,
        expanded = expanded,
        onToggle = onToggle,
    ) {
        FaqSimpleTextBlock(R.string.deposit_faq_a09_1)
    }
}

@Composable
fun FaqCard10(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    FaqCardContainer(
        titleResId = R.string.deposit_faq_q10,
        expanded = expanded,
        onToggle = onToggle,
    ) {
        FaqSimpleTextBlock(R.string.deposit_faq_a10_1)
        FaqSimpleTextBlock(R.string.deposit_faq_a10_2)
    }
}

@Composable
fun FaqCard11(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    FaqCardContainer(
        titleResId = R.string.deposit_faq_q11,
        expanded = expanded,
        onToggle = onToggle,
    ) {
        FaqSimpleTextBlock(R.string.deposit_faq_a11_1)
        // This FaqBulletBlock overload takes a list of string and flag pairs. Both items here pass
        // false.
        FaqBulletBlock(
            listOf(
                R.string.deposit_faq_a11_2 to false,
                R.string.deposit_faq_a11_3 to false,
            )
        )
        FaqSimpleTextBlock(R.string.deposit_faq_a11_4)
        // This is the same overload with a single item whose flag is true.
        FaqBulletBlock(
            listOf(
               R.string.deposit_faq_a11_5 to true
            )
        )
        FaqSimpleTextBlock(R.string.deposit_faq_a11_6)
        // The image row sits after the last paragraph, so it is the final element of the card.
        FaqItemImages(
            listOf(
                R.drawable.faq_q11_images_1
            )
        )
    }
}

@Composable
fun FaqCard12(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    FaqCardContainer(
        titleResId = R.string.deposit_faq_q12,
        expanded = expanded,
        onToggle = onToggle,
    ) {
        // The last card has a single paragraph answer.
        FaqSimpleTextBlock(R.string.deposit_faq_a12_1)
    }
}
