/*
 * The binding's login page: the shared login form, with its actions passed on unchanged.
 */
package com.fendavo.sdk.ui.binding.login

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.ui.until.component.TokenState
import com.fendavo.sdk.ui.until.page.login.HornyLoginView

@Composable
fun BindingLoginIndexView(tokenState: TokenState, onAction: (LoginAction) -> Unit) {
    HornyLoginView(tokenState, onAction = onAction)
}
