/*
 * Hosts a register form driven entirely by one register view model. A one-time effect built from
 * that model starts on entry, the form reads its token state, and user actions go through a
 * handler built from it. Unlike the activity-backed register route, this destination receives its
 * view model directly when it is constructed.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.login.register.LoginRegisterViewModel
import com.fendavo.sdk.presentation.util.login.LoginType
import com.fendavo.sdk.ui.until.page.register.RegisterView
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class LoginHomeRoute5(
    private val registerViewModel: LoginRegisterViewModel,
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
                -287132365,
                changed,
                -1,
                "com.fendavo.sdk.ui.login.LoginActivity.LoginHomeScreen.<anonymous>.<anonymous> (LoginActivity.kt:272)",
            )
        }
        // The Unit key means the effect is launched once on entry, is not restarted as the form
        // recomposes, and is cancelled when the destination is left.
        LaunchedEffect(Unit, LoginHomeEffect5(registerViewModel, null))
        // LoginType.Login is a constant here, as in the activity-backed register route, so both
        // register destinations present the form in login mode.
        RegisterView(
            tokenState = registerViewModel.tokenState,
            loginType = LoginType.Login,
            viewAction = registerViewAction(registerViewModel),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
