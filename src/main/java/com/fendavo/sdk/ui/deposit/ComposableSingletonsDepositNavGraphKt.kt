/*
 * Holds three fixed composable destination bodies for the deposit navigation graph. Each one shows
 * the Terms page for a single TermsType (PP, TOS or TOU) and ignores its NavBackStackEntry. Every
 * close callback sends DepositNavigationDirections.back to the shared DepositNavigationManager, so
 * leaving any terms page goes through that one manager.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

/**
 * Each lambda is a val in a singleton object, so it is created once and the same instance is
 * returned on every access.
 */
internal object ComposableSingletonsDepositNavGraphKt {
    //region lambda1
    internal val lambda_1: @Composable ((AnimatedContentScope.(NavBackStackEntry) -> Unit)) = {
        Terms(TermsType.PP, { DepositNavigationManager.navigate(DepositNavigationDirections.back) })
    }
    //endregion

    //region lambda2
    internal val lambda_2: @Composable ((AnimatedContentScope.(NavBackStackEntry) -> Unit)) = {
        Terms(TermsType.TOS, { DepositNavigationManager.navigate(DepositNavigationDirections.back) })
    }
    //endregion

    //region lambda3
    internal val lambda_3: @Composable ((AnimatedContentScope.(NavBackStackEntry) -> Unit)) = {
        Terms(TermsType.TOU, { DepositNavigationManager.navigate(DepositNavigationDirections.back) })
    }
    //endregion
}
