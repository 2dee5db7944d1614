/*
 * Shows the binding confirmation prompt and turns the user's answer into BindingHomeAction values
 * for the caller's onAction callback. The layout depends on screen orientation: a surface with a
 * header and a list in landscape, or a scrolling layout with a closable text header in portrait.
 * Both layouts show the same text and buttons and report answers the same way, and nothing is
 * stored here.
 */
package com.fendavo.sdk.ui.binding.home

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.binding.home.BindingHomeAction
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.yesno.YesNoView

@Composable
fun BindingHomeView(
    onAction: (BindingHomeAction) -> Unit
) {
    // isPortrait() is read on every recomposition, so rotating the device switches layouts while
    // the same onAction callback is kept.
    when (isPortrait()) {
        true  -> PortraitBindingHomeView(onAction)
        false -> LandingBindingHomeView(onAction)
    }
}

@Composable
private fun LandingBindingHomeView(onAction: (BindingHomeAction) -> Unit) {
    HornySurface {
        Header(
            type = HeaderType.Binding.Root()
        )
        // LazyColumn holds a single item, which lets the prompt scroll when the landscape height
        // is short.
        LazyColumn {
            item {
                YesNoView(
                    textId = R.string.binding_confirm_text,
                    yesButtonId = R.string.common_yes_btn,
                    noButtonId = R.string.common_no_btn,
                    action = { yes ->
                        when (yes) {
                            // YesNoView reports a Boolean: true maps to Yes, false to No.
                            true -> onAction(BindingHomeAction.Yes)
                            false -> onAction(BindingHomeAction.No)
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun PortraitBindingHomeView(onAction: (BindingHomeAction) -> Unit) {
    // Only this layout can emit NoAction, from the header's close button, which lets the caller
    // tell a dismissal apart from a No answer.
    PortraitHeaderScrollLayout(
        header = TextHeader(
            title = StringValue.StringResource(R.string.binding_header_text),
            showBack = true,
            onBackClick = { onAction(BindingHomeAction.NoAction) }
        ),
        content = {
            YesNoView(
                textId = R.string.binding_confirm_text,
                yesButtonId = R.string.common_yes_btn,
                noButtonId = R.string.common_no_btn,
                action = { yes ->
                    when {
                        // Same mapping as the landscape layout, written as a when without a
                        // subject.
                        yes -> onAction(BindingHomeAction.Yes)
                        else -> onAction(BindingHomeAction.No)
                    }
                }
            )
        }
    )
}

@Preview
@Composable
fun BindingHomePreview() {
    HornySDKTheme {
        // The empty lambda makes the preview ignore every action.
        BindingHomeView { }
    }
}
