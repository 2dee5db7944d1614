/*
 * Shows a plain web view for the URL carried by a back-stack entry, or pops the back stack when
 * the entry holds no URL.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.ui.deposit.web.UrlWebView

internal fun DepositUrlWebDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content@{ entry ->
    val url = DepositNavigationDirections.UrlWeb.getUrl(entry)
    // Returning right after the pop means nothing is drawn for this entry when the URL is
    // absent.
    if (url == null) {
        LaunchedEffect(Unit) {
            navController.popBackStack()
        }
        return@content
    }
    UrlWebView(url)
}
