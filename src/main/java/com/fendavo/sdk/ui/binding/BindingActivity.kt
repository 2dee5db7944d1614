/*
 * Hosts the account binding: a guest confirms, then binds by logging in to an existing account or
 * by registering one (with e-mail verification), and may reset a forgotten password on the way.
 * The routes follow the binding view models' BindingNavigationDirections; the result pages end in
 * the Unity route, whose action reaches handleUnityActivityAction and finishes the activity.
 */
package com.fendavo.sdk.ui.binding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fendavo.sdk.presentation.binding.BindViewStateManager
import com.fendavo.sdk.presentation.binding.home.BindingHomeViewModel
import com.fendavo.sdk.presentation.binding.login.BindingLoginViewModel
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.binding.register.BindingRegisterViewModel
import com.fendavo.sdk.presentation.binding.result.BindingResultViewModel
import com.fendavo.sdk.presentation.binding.verify.BindingForgetViewModel
import com.fendavo.sdk.presentation.binding.verify.BindingLoginVerifyEmailViewModel
import com.fendavo.sdk.presentation.binding.verify.BindingRegisterVerifyEmailViewModel
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.ViewState
import com.fendavo.sdk.presentation.util.login.LoginType
import com.fendavo.sdk.presentation.util.unity.UnityViewModel
import com.fendavo.sdk.ui.binding.home.BindingHomeView
import com.fendavo.sdk.ui.binding.login.BindingLoginView
import com.fendavo.sdk.ui.result.ResultScreen
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.TaskActivity
import com.fendavo.sdk.ui.until.TrackScreenCodes
import com.fendavo.sdk.ui.until.component.StateView
import com.fendavo.sdk.ui.until.page.register.RegisterView
import com.fendavo.sdk.ui.until.page.terms.Terms
import com.fendavo.sdk.ui.until.page.verify.ForgetView
import com.fendavo.sdk.ui.until.page.verify.VerifyEmailView
import kotlinx.coroutines.launch

/**
 * The view models below are all obtained with viewModels(), so they are scoped to this activity.
 * Each page of the graph works against the same instance while the activity lives, and a login or
 * register page keeps its view model state when the user leaves it for a terms page and comes
 * back.
 */
class BindingActivity : TaskActivity() {

    override fun getScreenCode(): String = "BD"

    /** Set by the member centre's takeover; read by the home and login-verify view models. */
    val isTakeover: Boolean by lazy { intent.getBooleanExtra(KEY_IS_TAKEOVER, false) }

    internal val homeViewModel: BindingHomeViewModel by viewModels()
    internal val loginViewModel: BindingLoginViewModel by viewModels()
    internal val registerViewModel: BindingRegisterViewModel by viewModels()
    internal val forgetViewModel: BindingForgetViewModel by viewModels()
    internal val registerVerifyEmailViewModel: BindingRegisterVerifyEmailViewModel by viewModels()
    internal val loginVerifyEmailViewModel: BindingLoginVerifyEmailViewModel by viewModels()
    internal val resultViewModel: BindingResultViewModel by viewModels()
    internal val unityViewModel: UnityViewModel by viewModels()

    /**
     * The order matters: the shared loading state is reset and the takeover flag reaches the home
     * view model before setContent composes the first page, so the confirm page never starts from
     * stale values.
     */
    override fun onCreateImpl(savedInstanceState: Bundle?) {
        // The loading state is shared, so a stale value from an earlier binding is cleared.
        BindViewStateManager.state.value = ViewState.Idle
        homeViewModel.setupTakeOver(isTakeover)
        // The collection runs in lifecycleScope until the activity is destroyed. Each action from
        // unityViewModel.activityAction is handed to BindingActivityUnityCollector, which is bound
        // to this activity.
        lifecycleScope.launch {
            unityViewModel.activityAction.collect(BindingActivityUnityCollector(this@BindingActivity))
        }
        setContent {
            HornySDKTheme {
                // The remembered controller outlives recompositions. Keying the LaunchedEffect on
                // it means the navigation collector starts once, not on every recomposition.
                val navController = rememberNavController()
                TrackScreenCodes(navController, getScreenCode())
                LaunchedEffect(navController) { collectNavigation(navController) }
                // StateView comes after the NavHost in the Box, so it draws over whichever page is
                // shown. It is recomposed whenever BindViewStateManager.state changes.
                Box {
                    BindingNavHost(navController)
                    StateView(BindViewStateManager.state.collectAsState().value)
                }
            }
        }
    }

    @Composable
    private fun BindingNavHost(navController: NavHostController) {
        // The graph starts on the root route, the confirm page. The back and backRoot directions
        // return to it.
        NavHost(navController = navController, startDestination = BindingNavigationDirections.root.destination) {
            composable(BindingNavigationDirections.root.destination) {
                BindingHomeView(onAction = homeViewModel::submitAction)
            }
            composable(BindingNavigationDirections.login.destination) {
                // LaunchedEffect(Unit) runs each time this entry enters composition. So the token
                // state is reset on every visit to the page, not only the first.
                LaunchedEffect(Unit) { loginViewModel.resetTokenState() }
                BindingLoginView(tokenState = loginViewModel.tokenState, onAction = loginViewModel::submitAction)
            }
            composable(BindingNavigationDirections.register.destination) {
                LaunchedEffect(Unit) { registerViewModel.resetTokenState() }
                RegisterView(state = registerViewModel.tokenState, type = LoginType.Binding, onAction = registerViewModel::submitAction)
            }
            composable(BindingNavigationDirections.forget.destination) {
                ForgetView(onAction = forgetViewModel::submitAction)
            }
            composable(BindingNavigationDirections.verifyEmailRegister.destination) {
                // remember runs init once for this back stack entry, not on every recomposition.
                // Returning to the entry after it has left composition runs it again.
                remember { registerVerifyEmailViewModel.init() }
                VerifyEmailView(verifyEmailState = registerVerifyEmailViewModel.state.value, onAction = registerVerifyEmailViewModel::submitAction)
            }
            composable(BindingNavigationDirections.verifyEmailLogin.destination) {
                // The activity's takeover flag is passed in once per entry, in the same way the
                // home view model got it in onCreateImpl.
                remember { loginVerifyEmailViewModel.setIsTakeOver(isTakeover) }
                VerifyEmailView(verifyEmailState = loginVerifyEmailViewModel.state.value, onAction = loginVerifyEmailViewModel::submitAction)
            }
            // The three policy pages differ only in their TermsType; all of them share
            // BindingTerms and its back action.
            composable(BindingNavigationDirections.terms.pp.destination) { BindingTerms(TermsType.PP) }
            composable(BindingNavigationDirections.terms.tos.destination) { BindingTerms(TermsType.TOS) }
            composable(BindingNavigationDirections.terms.tou.destination) { BindingTerms(TermsType.TOU) }
            // This route string must match the one the Unity direction builds. getResult reads the
            // UnityResult argument, and a null result skips handleResult. The page itself draws
            // nothing.
            composable("takeover/unity/{UnityResult}") { entry ->
                LaunchedEffect(Unit) {
                    BindingNavigationDirections.Unity.getResult(entry)?.let { unityViewModel.handleResult(it) }
                }
            }
            // The result page reads its BindingResult argument the same way and hands it to
            // resultViewModel before ResultScreen shows it.
            composable("binding/result/{BindingResult}") { entry ->
                LaunchedEffect(Unit) {
                    BindingNavigationDirections.BindingResult.getResult(entry)?.let { resultViewModel.initState(it) }
                }
                ResultScreen(viewModel = resultViewModel)
            }
        }
    }

    @Composable
    private fun BindingTerms(type: TermsType) {
        // Back is sent as a direction through BindingNavigationManager rather than popped here, so
        // every move goes through collectNavigation.
        Terms(type = type, onBack = { BindingNavigationManager.navigate(BindingNavigationDirections.back) })
    }

    /** back pops one page; backRoot and backLogin pop to the confirm and login pages. */
    private suspend fun collectNavigation(navController: NavHostController) {
        // collect does not return while the screen is shown. It ends only when the LaunchedEffect
        // that called it leaves composition.
        BindingNavigationManager.direction.collect { direction ->
            when (direction) {
                BindingNavigationDirections.back -> navController.popBackStack()
                BindingNavigationDirections.backRoot ->
                    navController.popBackStack(BindingNavigationDirections.root.destination, false)
                BindingNavigationDirections.backLogin ->
                    navController.popBackStack(BindingNavigationDirections.login.destination, false)
                else -> navController.navigate(direction.destination) { launchSingleTop = true }
            }
        }
    }

    companion object {
        const val KEY_IS_TAKEOVER = "isTakeover"

        /**
         * Both flags travel as intent extras. isTakeover is read back lazily by the field of the
         * same name.
         */
        fun launchActivityIntent(context: Context, isTakeover: Boolean = false, isNeedCallback: Boolean = true): Intent =
            Intent(context, BindingActivity::class.java).apply {
                putExtra(KEY_NEED_CALLBACK, isNeedCallback)
                putExtra(KEY_IS_TAKEOVER, isTakeover)
            }

        /**
         * Only startActivity is called here and no new-task flag is added, so the context passed
         * in should be an Activity.
         */
        fun launchActivity(context: Context, isTakeover: Boolean = false, isNeedCallback: Boolean = true) {
            context.startActivity(launchActivityIntent(context, isTakeover, isNeedCallback))
        }
    }
}
