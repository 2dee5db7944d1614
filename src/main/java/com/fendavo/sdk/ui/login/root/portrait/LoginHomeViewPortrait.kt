/*
 * Draws the portrait login home screen as a centered column with a logo, a stack of login buttons
 * and a footer of policy links. It keeps no state of its own. Every button or link only passes a
 * LoginHomeAction to onAction, so the caller does all the handling. Which buttons appear depends
 * on isTakeover and two Config flags, so one layout serves both the normal flow and the takeover
 * flow.
 */
package com.fendavo.sdk.ui.login.root.portrait

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.presentation.login.root.LoginHomeAction
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.login.OAuthType
import com.fendavo.sdk.ui.login.root.components.HomeButton
import com.fendavo.sdk.ui.login.root.components.LoginHomeFooter
import com.fendavo.sdk.ui.login.root.components.QooButton
import com.fendavo.sdk.ui.theme.color10
import com.fendavo.sdk.ui.theme.color11

/**
 * isTakeover defaults to false, so callers that leave it out get the normal screen. onAction is
 * the only way out of this composable.
 */
@Composable
fun LoginHomePortrait(
    isTakeover: Boolean = false,
    onAction: (LoginHomeAction) -> Unit
) {
    // Content is centered vertically, so a short button stack sits in the middle of the screen.
    // The 20dp horizontal padding keeps the full-width buttons off the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = color10
            )
            .padding(
                horizontal = 20.dp,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image request points at a local drawable, and the placeholder is that same drawable,
        // so the logo shows while the request resolves. FillBounds stretches it to exactly 180 by
        // 50dp without keeping its aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(R.drawable.ic_cela_logo)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(width = 180.dp, height = 50.dp),
            placeholder = painterResource(R.drawable.ic_cela_logo),
            contentScale = ContentScale.FillBounds
        )
        Spacer(
            modifier = Modifier.height(32.dp)
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This button is never hidden. Its click wraps whatever value HomeButton passes to
            // onClick in a LoginAction.
            HomeButton(
                type = OAuthType.HORNY,
                color = color11,
                colors = ButtonDefaults.textButtonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                onClick = { onAction(LoginHomeAction.LoginAction(it)) },
            )
            // The register button shows when either flag is true, so a takeover always shows it
            // even when Config hides registration. The spacer sits inside the branch so no empty
            // gap is left when the button is hidden.
            if (Config.IS_SHOW_REGISTER || isTakeover) {
                Spacer(modifier = Modifier.height(12.dp))
                HomeButton(
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = MaterialTheme.colorScheme.onBackground,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    painter = painterResource(R.drawable.ic_cela_register),
                    text = stringResource(R.string.home_register_btn),
                    onClick = { onAction(LoginHomeAction.RegisterAction) }
                )
            }
            // The QOO login button is dropped during a takeover.
            if (!isTakeover) {
                Spacer(modifier = Modifier.height(12.dp))
                QooButton(
                    type = OAuthType.QOO,
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = MaterialTheme.colorScheme.onBackground,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    onClick = { onAction(LoginHomeAction.LoginAction(it)) }
                )
            }
            // The guest button needs both conditions. For example, with isTakeover true, only the
            // HORNY and register buttons remain, whatever IS_OPEN_GUEST says.
            if (!isTakeover && Config.IS_OPEN_GUEST) {
                Spacer(modifier = Modifier.height(12.dp))
                HomeButton(
                    type = OAuthType.GUEST,
                    borderColor = MaterialTheme.colorScheme.primary,
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    onClick = { onAction(LoginHomeAction.LoginAction(it)) }
                )
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
        // Each footer callback sends a TermsAction with a fixed TermsType: onPrivacyPolicyClick
        // sends PP, onTermsOfUseClick sends TOS, and onHCoinTermsClick sends TOU.
        LoginHomeFooter(
            onPrivacyPolicyClick = { onAction(LoginHomeAction.TermsAction(TermsType.PP)) },
            onTermsOfUseClick = { onAction(LoginHomeAction.TermsAction(TermsType.TOS)) },
            onHCoinTermsClick = { onAction(LoginHomeAction.TermsAction(TermsType.TOU)) },
        )
        // This trailing spacer is 20dp, against 32dp above the footer, so the column's centered
        // content sits slightly off true center.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
