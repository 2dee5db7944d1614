/*
 * Shows the result screen for its destination, backed by the activity's result view model, while a
 * one-time effect given the back stack entry and the activity runs alongside it.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.result.ResultScreen
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal class LoginHomeRoute11(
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
                1112125065,
                changed,
                -1,
                "com.fendavo.sdk.ui.login.LoginActivity.LoginHomeScreen.<anonymous>.<anonymous> (LoginActivity.kt:326)",
            )
        }
        // Keyed on Unit, the effect starts once when the destination enters composition and is
        // cancelled when it leaves, however often the result screen recomposes.
        LaunchedEffect(Unit, LoginHomeEffect11(it, activity, null))
        // The result view model is owned by the activity rather than by this destination, so any
        // other code that reads it from the activity sees the same state.
        ResultScreen(activity.resultViewModel)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
