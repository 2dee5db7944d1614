/*
 * Renders the login landing screen as one centered lazy-list item: a card holding a header, a
 * stack of sign-in buttons and a footer. Every click becomes a LoginHomeAction passed to onAction,
 * so the composable keeps no state and leaves login and navigation to the caller. The isTakeover
 * flag, Config.IS_SHOW_REGISTER and Config.IS_OPEN_GUEST decide which buttons appear. The order of
 * the buttons never changes.
 */
package com.fendavo.sdk.ui.login.root.landing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.presentation.login.root.LoginHomeAction
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.login.OAuthType
import com.fendavo.sdk.ui.login.root.components.HomeButton
import com.fendavo.sdk.ui.login.root.components.HomeCard
import com.fendavo.sdk.ui.login.root.components.HomeColumn
import com.fendavo.sdk.ui.login.root.components.LoginHomeFooter
import com.fendavo.sdk.ui.login.root.components.LoginHomeHeader
import com.fendavo.sdk.ui.login.root.components.QooButton
import com.fendavo.sdk.ui.theme.color11

/**
 * With the default isTakeover false, the stack is HORNY login, then register if
 * Config.IS_SHOW_REGISTER, then QOO login, then guest if Config.IS_OPEN_GUEST. With isTakeover
 * true, the stack is always HORNY login and register, since register is forced on and QOO and
 * guest are dropped.
 */
@Composable
fun LoginHomeLanding(
    isTakeover: Boolean = false,
    onAction: (LoginHomeAction) -> Unit
) {
    // A single item inside a LazyColumn lets the card scroll when it is taller than the viewport,
    // and Arrangement.Center centers it when it fits.
    LazyColumn(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            HomeColumn {
                HomeCard(
                    padding = 12.dp
                ) {
                    LoginHomeHeader()
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // horny login first
                        HomeButton(
                            type = OAuthType.HORNY,
                            color = color11,
                            colors = ButtonDefaults.textButtonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.onPrimary
                            ),
                            onClick = { type -> onAction(LoginHomeAction.LoginAction(type)) }
                        )
                        // Either condition is enough: a takeover with IS_SHOW_REGISTER false still
                        // shows register. Each optional button brings its own 12 dp spacer, so a
                        // hidden button leaves no empty gap in the stack.
                        if (Config.IS_SHOW_REGISTER || isTakeover) {
                            Spacer(modifier = Modifier.height(12.dp))
                            // horny register second
                            HomeButton(
                                colors = ButtonDefaults.textButtonColors(
                                    containerColor = MaterialTheme.colorScheme.onBackground,
                                    contentColor = MaterialTheme.colorScheme.primary
                                ),
                                painter = painterResource(id = R.drawable.ic_cela_register),
                                text = stringResource(id = R.string.home_register_btn),
                                onClick = { onAction(LoginHomeAction.RegisterAction) }
                            )
                        }
                        // QOO is offered only outside a takeover. Like the HORNY button, its
                        // onClick receives the OAuthType and forwards it wrapped in OAuthLogin.
                        if (!isTakeover) {
                            Spacer(modifier = Modifier.height(12.dp))
                            // qoo login third
                            QooButton(
                                type = OAuthType.QOO,
                                colors = ButtonDefaults.textButtonColors(
                                    containerColor = MaterialTheme.colorScheme.onBackground,
                                    contentColor = MaterialTheme.colorScheme.primary
                                ),
                                onClick = { type -> onAction(LoginHomeAction.LoginAction(type)) }
                            )
                        }
                        // Guest needs both conditions, so a takeover hides it even when
                        // IS_OPEN_GUEST is true.
                        if (!isTakeover && Config.IS_OPEN_GUEST) {
                            Spacer(modifier = Modifier.height(12.dp))
                            // guest fourth
                            HomeButton(
                                type = OAuthType.GUEST,
                                borderColor = MaterialTheme.colorScheme.primary,
                                colors = ButtonDefaults.textButtonColors(
                                    containerColor = Color.Transparent,
                                    contentColor = MaterialTheme.colorScheme.primary
                                ),
                                onClick = { type -> onAction(LoginHomeAction.LoginAction(type)) }
                            )
                        }
                    }
                    // This spacer sits outside the button column, so the footer keeps its 12 dp
                    // gap whichever buttons are shown.
                    Spacer(modifier = Modifier.height(12.dp))
                    // The footer's three callbacks map one-to-one onto the PP, TOS and TOU terms,
                    // as in the portrait layout.
                    LoginHomeFooter(
                        onPrivacyPolicyClick = { onAction(LoginHomeAction.TermsAction(TermsType.PP)) },
                        onTermsOfUseClick = { onAction(LoginHomeAction.TermsAction(TermsType.TOS)) },
                        onHCoinTermsClick = { onAction(LoginHomeAction.TermsAction(TermsType.TOU)) }
                    )
                }
            }
        }
    }
}
