package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

// Navigation destination content showing the terms of service page
internal val LoginActivityTermsTosLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    Terms(TermsType.TOS) { LoginNavigationManager.navigate(LoginNavigationDirections.back) }
}
