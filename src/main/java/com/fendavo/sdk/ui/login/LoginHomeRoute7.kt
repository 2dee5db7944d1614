/*
 * Shows the forgotten-password view for its destination with an action handler built from the
 * activity. Like the guest route, it starts no effect and keeps no state of its own, so all user
 * input is routed back to the activity through that handler.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.until.page.verify.ForgetView
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class LoginHomeRoute7(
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
                -2049958091,
                changed,
                -1,
                "com.fendavo.sdk.ui.login.LoginActivity.LoginHomeScreen.<anonymous>.<anonymous> (LoginActivity.kt:291)",
            )
        }
        // forgetPasswordAction is called on each composition, so the view always receives a
        // handler tied to the activity reference held by this object.
        ForgetView(
            forgetPasswordAction(
                activity,
            ),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
