package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

// Navigation destination content showing the terms of use page
internal val LoginActivityTermsTouLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    Terms(TermsType.TOU) { LoginNavigationManager.navigate(LoginNavigationDirections.back) }
}
