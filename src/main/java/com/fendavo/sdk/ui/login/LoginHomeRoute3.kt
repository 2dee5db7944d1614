/*
 * Drives a register destination reached from the login home. It starts a one-time effect given the
 * back stack entry and the activity, then shows the register form. The form reads the token state
 * of the activity's register view model and sends its actions through a handler built from the
 * activity.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.util.login.LoginType
import com.fendavo.sdk.ui.until.page.register.RegisterView
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class LoginHomeRoute3(
    private val activity: LoginActivity,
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
                1475693361,
                changed,
                -1,
                "com.fendavo.sdk.ui.login.LoginActivity.LoginHomeScreen.<anonymous>.<anonymous> (LoginActivity.kt:250)",
            )
        }
        // The effect receives this destination's back stack entry along with the activity, and the
        // Unit key keeps it from restarting while the form below recomposes.
        LaunchedEffect(Unit, LoginHomeEffect3(it, activity, null))
        // LoginType.Login is fixed here, so this form always runs in login mode, whatever state
        // the view model holds.
        RegisterView(
            tokenState = activity.qooRegisterViewModel.tokenState,
            loginType = LoginType.Login,
            viewAction = registerAction(activity),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
