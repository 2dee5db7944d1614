/*
 * Shows the email verification view for the registration path. It first calls init on the
 * activity's register verify view model, then passes that model's current state value and an
 * action handler built from the activity to the view.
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
internal class LoginHomeRoute8(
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
                -783887306,
                changed,
                -1,
                "com.fendavo.sdk.ui.login.LoginActivity.LoginHomeScreen.<anonymous>.<anonymous> (LoginActivity.kt:297)",
            )
        }
        // init runs directly in the composable body, not inside an effect, so it runs again on
        // every recomposition of this destination and not just on first entry.
        activity.registerVerifyEmailViewModel.init()
        // The state is read as a plain value after init has run above, so the view sees the state
        // that init left behind.
        VerifyEmailView(
            activity.registerVerifyEmailViewModel.state.value,
            verifyRegisterAction(activity),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
