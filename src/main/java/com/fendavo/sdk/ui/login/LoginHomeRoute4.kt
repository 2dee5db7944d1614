/*
 * Shows the login form for its destination. A one-time effect built from the login view model
 * starts on entry. The form reads that view model's token state and sends user actions through a
 * handler built from it, so the effect, the shown state and the actions all share one view model
 * instance.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.login.login.LoginViewModel
import com.fendavo.sdk.ui.login.login.LoginView
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class LoginHomeRoute4(
    private val loginViewModel: LoginViewModel,
) : Lambda<Unit>(
    4,
),
    Function4<@kotlin.jvm.JvmSuppressWildcards AnimatedContentScope, @kotlin.jvm.JvmSuppressWildcards NavBackStackEntry, @kotlin.jvm.JvmSuppressWildcards Composer?, @kotlin.jvm.JvmSuppressWildcards Int, @kotlin.jvm.JvmSuppressWildcards Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer?,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1553203150,
                changed,
                -1,
                "com.fendavo.sdk.ui.login.LoginActivity.LoginHomeScreen.<anonymous>.<anonymous> (LoginActivity.kt:263)",
            )
        }
        // Keyed on Unit, the effect starts once per entry into composition and is cancelled when
        // the destination leaves, even though the form below may recompose many times.
        LaunchedEffect(Unit, LoginHomeEffect4(loginViewModel, null))
        LoginView(
            tokenState = loginViewModel.tokenState,
            viewAction = loginAction(loginViewModel),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
