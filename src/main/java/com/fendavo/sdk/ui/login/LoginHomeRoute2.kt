/*
 * Renders the home view for one login destination. It reads the take-over flag from the view model
 * and hands the view a callback built from that same view model, so both the shown state and the
 * user's actions go through one shared object.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.login.root.LoginHomeViewModel
import com.fendavo.sdk.ui.login.root.LoginHomeView
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Only the view model is held and no effect is started, so each composition simply draws the view
 * with the flag as it is at that moment.
 */
@Suppress("ktlint:standard:function-naming")
internal class LoginHomeRoute2(
    private val homeViewModel: LoginHomeViewModel,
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
                209622576,
                changed,
                -1,
                "com.fendavo.sdk.ui.login.LoginActivity.LoginHomeScreen.<anonymous>.<anonymous> (LoginActivity.kt:245)",
            )
        }
        // The flag is read at composition time, not captured at construction, so a later
        // recomposition passes the view whatever value the view model holds then.
        LoginHomeView(
            homeViewModel.isTakeOver,
            LoginHomeTakeOver(homeViewModel),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
