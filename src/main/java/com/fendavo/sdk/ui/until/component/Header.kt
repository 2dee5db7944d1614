/*
 * Header turns a HeaderType into the centred content of a top bar and reports taps to the caller
 * as HeaderAction values. BaseBackHeader draws the bar itself: a full-width box on the theme
 * background, an optional back image pinned to the start edge, the caller's content centred in the
 * box, and a divider underneath. Header takes showBack straight from the type, picks the vertical
 * padding and wraps back taps as BackAction. The preview renders the Guest type inside the app
 * theme with a no-op action handler.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme

@Composable
fun Header(
    modifier: Modifier = Modifier,
    type: HeaderType,
    onAction: (HeaderAction) -> Unit = {}
) {
    // Every text title shares this one modifier, so a tap on any title reports TitleClickAction.
    // The Logo branch builds its own modifier because it also has to set the image size.
    val centerModifier = Modifier.clickable {
        onAction.invoke(HeaderAction.TitleClickAction)
    }

    // Only Logo gets 2.dp of vertical padding. Every other type uses 12.dp, which matches
    // BaseBackHeader's default.
    BaseBackHeader(
        modifier = modifier,
        showBack = type.showBack,
        verticalPadding = if (type is HeaderType.Logo) 2.dp else 12.dp,
        onBackClick = { onAction.invoke(HeaderAction.BackAction) }
    ) {
        // Empty draws nothing in the centre, and so does the final else for any type not listed
        // here. The back image still follows type.showBack in those cases, because
        // BaseBackHeader reads it independently of this when.
        when (type) {
            HeaderType.Empty -> Unit
            is HeaderType.DepositResult -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(id = R.string.member_deposit_btn)
                )
            }
            is HeaderType.Logo -> {
                // FillBounds stretches the drawable to exactly 144 by 40 dp and ignores its aspect
                // ratio.
                Image(
                    painter = painterResource(id = R.drawable.ic_cela_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .width(144.dp)
                        .height(40.dp)
                        .clickable { onAction.invoke(HeaderAction.TitleClickAction) },
                    contentScale = ContentScale.FillBounds
                )
            }
            is HeaderType.Register -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(id = R.string.register_header_text)
                )
            }
            is HeaderType.Forget -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(id = R.string.forgot_password_header_text)
                )
            }

            is HeaderType.VerifyEmail -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(id = R.string.login_verfiy_text)
                )
            }

            is HeaderType.Terms -> {
                // This inner when is used as an expression, so it must cover every Terms case. PP,
                // TOS and TOU each map to their own title, and adding another Terms case without a
                // branch here stops compilation.
                LabelMediumText(
                    modifier = centerModifier,
                    text = when (type) {
                        HeaderType.Terms.PP -> {
                            stringResource(id = R.string.title_policy_text)
                        }
                        HeaderType.Terms.TOS -> {
                            stringResource(id = R.string.title_term_text)
                        }
                        HeaderType.Terms.TOU -> {
                            stringResource(id = R.string.title_hcoin_terms_text)
                        }
                    }
                )
            }

            is HeaderType.Binding -> {
                // Only Binding.Root shows a title. Other Binding subtypes leave the centre empty,
                // although the back image still depends on showBack.
                if (type is HeaderType.Binding.Root) {
                    LabelMediumText(
                        modifier = centerModifier,
                        text = stringResource(id = R.string.binding_header_text)
                    )
                }
            }

            is HeaderType.MemberHeaderType.Root -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(id = R.string.member_title_text)
                )
            }
            is HeaderType.MemberHeaderType.Polices -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(id = R.string.member_polices_btn)
                )
            }
            is HeaderType.MemberHeaderType.ServiceReport -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(id = R.string.member_service_btn)
                )
            }

            is HeaderType.Guest -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(id = R.string.home_guest_btn)
                )
            }

            // PartyCard is matched by equality rather than with is, so this branch fires only for
            // that exact instance.
            HeaderType.PartyCard -> {
                LabelMediumText(
                    modifier = centerModifier,
                    text = stringResource(id = R.string.deposit_partycard_title)
                )
            }

            else -> {}
        }
    }
}

/**
 * The caller's modifier is applied to the inner Box, not to the Column. Sizing or padding passed
 * in therefore affects the bar but not the divider below it.
 */
@Composable
fun BaseBackHeader(
    modifier: Modifier = Modifier,
    showBack: Boolean,
    verticalPadding: Dp = 12.dp,
    onBackClick: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // contentAlignment centres the slot content across the full width. The back image
        // overrides this with its own CenterStart alignment, so a title stays centred whether or
        // not the back image is shown.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.background)
                .padding(
                    horizontal = 20.dp, vertical = verticalPadding
                ), contentAlignment = Alignment.Center
        ) {
            if (showBack) {
                // remember keeps the same interaction source across recompositions. With
                // indication set to null, tapping the back image shows no ripple or press
                // feedback.
                val source = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(id = R.drawable.ic_cela_back_landing),
                    contentDescription = null,
                    modifier = Modifier
                        .width(45.dp)
                        .height(22.dp)
                        .clip(RoundedCornerShape(100))
                        .clickable(interactionSource = source, indication = null) { onBackClick.invoke() }
                        .align(Alignment.CenterStart),
                    contentScale = ContentScale.FillBounds
                )
            }
            // The content is drawn after the back image, so it sits above it in the Box. The Box
            // reserves no space for the image, which means a long title can overlap it.
            content.invoke(this)
        }

        // The divider spans the Column below the padded box and is drawn even when the header
        // content is empty.
        NormalDivider()
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewHeader() {
    HornySDKTheme {
        // onAction keeps its empty default, so taps in the preview do nothing.
        Header(type = HeaderType.Guest())
    }
}
