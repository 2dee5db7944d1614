/*
 * Draws the guest view for its destination and hands it an action handler built from the activity.
 * There is no side effect and no view model state, so everything the view does flows back through
 * that handler.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.login.guest.GuestView
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * The activity is the only state held, and a handler is built from it again on every composition
 * of this destination.
 */
@Suppress("ktlint:standard:function-naming")
internal class LoginHomeRoute6(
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
                978938420,
                changed,
                -1,
                "com.fendavo.sdk.ui.login.LoginActivity.LoginHomeScreen.<anonymous>.<anonymous> (LoginActivity.kt:286)",
            )
        }
        GuestView(
            guestAction(activity),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
