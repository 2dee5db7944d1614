/*
 * Shows the email verification view for the login path. Before drawing, it copies the activity's
 * takeover flag into the login verify view model, then passes that model's current state value and
 * an action handler built from the activity to the view.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.until.page.verify.VerifyEmailView
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class LoginHomeRoute9(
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
                482183479,
                changed,
                -1,
                "com.fendavo.sdk.ui.login.LoginActivity.LoginHomeScreen.<anonymous>.<anonymous> (LoginActivity.kt:304)",
            )
        }
        // The flag is copied on every composition, before the state is read, so the view model
        // carries the activity's current takeover setting whenever the view and its handler use
        // it.
        activity.loginVerifyEmailViewModel.isTakeOver = activity.isTakeover
        VerifyEmailView(
            activity.loginVerifyEmailViewModel.state.value,
            verifyLoginAction(activity),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
