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
import com.fendavo.sdk.presentation.util.yesno.YesNoViewAction
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.yesno.YesNoView

@Composable
internal fun BindingHomeView(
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
                    msgRes = R.string.binding_confirm_text,
                    yesRes = R.string.common_yes_btn,
                    noRes = R.string.common_no_btn,
                    onAction = { yes ->
                        when (yes) {
                            // YesNoView reports YesAction or NoAction, mapped to the same answer here.
                            YesNoViewAction.YesAction -> onAction(BindingHomeAction.YesAction)
                            YesNoViewAction.NoAction -> onAction(BindingHomeAction.NoAction)
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun PortraitBindingHomeView(onAction: (BindingHomeAction) -> Unit) {
    // Only this layout has a close button in its header; it answers NoAction, as the No button
    // does.
    PortraitHeaderScrollLayout(
        header = TextHeader(
            title = StringValue.StringResource(R.string.binding_header_text),
            showBack = true,
            onBackClick = { onAction(BindingHomeAction.NoAction) }
        ),
        content = {
            YesNoView(
                msgRes = R.string.binding_confirm_text,
                yesRes = R.string.common_yes_btn,
                noRes = R.string.common_no_btn,
                onAction = { yes ->
                    when {
                        // Same mapping as the landscape layout, written as a when without a
                        // subject.
                        yes == YesNoViewAction.YesAction -> onAction(BindingHomeAction.YesAction)
                        else -> onAction(BindingHomeAction.NoAction)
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
