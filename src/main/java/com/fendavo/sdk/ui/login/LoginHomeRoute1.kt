/*
 * Serves as the body of one navigation destination in the login graph: on composition it starts a
 * coroutine effect built from the held activity and draws nothing itself.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class LoginHomeRoute1(
    private val activity: LoginActivity,
) : Lambda<Unit>(
    4,
),
    Function4<@kotlin.jvm.JvmSuppressWildcards AnimatedContentScope, @kotlin.jvm.JvmSuppressWildcards NavBackStackEntry, @kotlin.jvm.JvmSuppressWildcards Composer?, @kotlin.jvm.JvmSuppressWildcards Int, @kotlin.jvm.JvmSuppressWildcards Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer?,
        changed: Int,
    ) {
        // Tracing runs only while a trace is being recorded, and each start is matched by the end
        // after the body so that trace sections stay nested.
        if (isTraceInProgress()) {
            traceEventStart(
                -783010439,
                changed,
                -1,
                "com.fendavo.sdk.ui.login.LoginActivity.LoginHomeScreen.<anonymous>.<anonymous> (LoginActivity.kt:212)",
            )
        }
        // Unit as the key never changes, so the effect launches once on entering composition, is
        // not restarted on recomposition and is cancelled on leaving.
        LaunchedEffect(Unit, LoginHomeEffect1(activity, null))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
