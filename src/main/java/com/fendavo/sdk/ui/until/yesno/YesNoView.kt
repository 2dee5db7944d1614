/*
 * Shows a message over a No and a Yes button and reports which was tapped through an action
 * callback. YesNoView sends the plain YesNoViewAction values and adds a fixed hint line under the
 * buttons. YesNoViewWithTokenView puts a submit verifier between the message and the buttons. Its
 * Yes button stays disabled until the verifier reports a token, and tapping it asks the verifier
 * for that token, which the action then carries. The message and button labels come from string
 * resources passed in by the caller.
 */
package com.fendavo.sdk.ui.until.yesno

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.yesno.YesNoViewAction
import com.fendavo.sdk.presentation.util.yesno.YesNoWithTokenViewAction
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.DisplayText
import com.fendavo.sdk.ui.until.component.HoloButton
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.SmallColumn
import com.fendavo.sdk.ui.until.component.tokenview.SubmitVerifierAnchor
import com.fendavo.sdk.ui.until.component.tokenview.rememberSubmitVerifier
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun YesNoView(
	@StringRes msgRes: Int,
	@StringRes yesRes: Int,
	@StringRes noRes: Int,
	onAction: (YesNoViewAction) -> Unit,
) {
	// No is the outlined HoloButton on the left and Yes the filled NormalButton on the right. Each
	// has weight 0.5, so the two split evenly the width left after the 24 dp gap.
	SmallColumn {
		Spacer(modifier = Modifier.height(20.dp))
		LabelMediumText(
			modifier = Modifier.fillMaxWidth(),
			text = stringResource(id = msgRes),
			textAlign = TextAlign.Center,
		)
		Spacer(modifier = Modifier.height(30.dp))
		Row(
			modifier = Modifier.fillMaxWidth(),
			verticalAlignment =
			Alignment.Top,
			horizontalArrangement = Arrangement.SpaceBetween,
		) {
			HoloButton(
				modifier = Modifier
					.weight(0.5f)
					.height(40.dp),
				text = stringResource(id = noRes),
				onClick = { onAction(YesNoViewAction.NoAction) },
			)
			Spacer(modifier = Modifier.width(24.dp))
			NormalButton(
				modifier = Modifier
					.weight(0.5f)
					.height(40.dp),
				text = stringResource(id = yesRes),
				onClick = { onAction(YesNoViewAction.YesAction) },
			)
		}

		Spacer(modifier = Modifier.height(20.dp))
		// This hint is fixed and does not depend on the resources the caller passes.
		DisplayText(text = stringResource(id = R.string.binding_confirm_hint), color = colorNoD2)
	}
}

@Composable
fun YesNoViewWithTokenView(
	@StringRes msgRes: Int,
	@StringRes yesRes: Int,
	@StringRes noRes: Int,
	onAction: (YesNoWithTokenViewAction) -> Unit,
) {
	// Starts false and is set to true once the anchor warns. It then stays true for the life of
	// this composition and is passed to the anchor as reloadWebView 1.
	var reloadTokenView by remember { mutableStateOf(false) }
	val verifier = rememberSubmitVerifier()
	SmallColumn {
		Spacer(modifier = Modifier.height(20.dp))
		LabelMediumText(
			modifier = Modifier.fillMaxWidth(),
			text = stringResource(id = msgRes),
			// 竖屏左对齐，横屏居中
			textAlign = if (isPortrait()) {
				TextAlign.Start
			} else {
				TextAlign.Center
			},
		)
		Spacer(modifier = Modifier.height(30.dp))
		// A warning from the token view does two things: it sets reloadTokenView, and it sends
		// CloudFlareHostFail to the caller.
		SubmitVerifierAnchor(
			verifier = verifier,
			modifier = Modifier.fillMaxWidth(),
			reloadWebView = if (reloadTokenView) 1 else 0,
			onHostFail = {
				reloadTokenView = true
				onAction(YesNoWithTokenViewAction.CloudFlareHostFail)
			},
		)

		Spacer(modifier = Modifier.height(20.dp))
		Row(
			modifier = Modifier.fillMaxWidth(),
			verticalAlignment =
			Alignment.Top,
			horizontalArrangement = Arrangement.SpaceBetween,
		) {
			// No never waits on the verifier and stays enabled whatever the token state.
			HoloButton(
				modifier = Modifier
					.weight(0.5f)
					.height(40.dp),
				text = stringResource(id = noRes),
				onClick = { onAction(YesNoWithTokenViewAction.NoAction) },
			)
			Spacer(modifier = Modifier.width(24.dp))
			// Enabled only while verifier.tokenReady is true. The click hands a callback to
			// verifier.request, and YesAction is built inside that callback from tokenType and
			// token.
			NormalButton(
				modifier = Modifier
					.weight(0.5f)
					.height(40.dp),
				text = stringResource(id = yesRes),
				enabled = verifier.tokenReady,
				onClick = {
					verifier.request { token, tokenType ->
						onAction(YesNoWithTokenViewAction.YesAction(tokenType, token))
					}
				},
			)
		}
	}
}


/**
 * Preview entry wrapped in HornySDKTheme so the preview tooling resolves the SDK theme.
 */
@Composable
@Preview
fun BindingHomePreview() {
	HornySDKTheme {
	}
}
