/*
 * Hosts the login flow of openLandingPage and, with the isTakeover extra, of openTakeoverPage: a
 * NavHost over the login routes (home, e-mail login, register, forget password, e-mail
 * verification, guest, Qoo login and register, terms, results, the return to Unity) with the
 * loading overlay of LoginViewStateManager on top. View models are scoped to the activity so the
 * routes share them. Navigation comes from LoginNavigationManager, results for Unity from the
 * UnityViewModel, which TaskActivity turns into the callback before the activity finishes. The Qoo
 * login page shows in a WebView whose QooWebViewClient hands its redirect URL to the Qoo login view
 * model; one that comes back through QooLoginCallbackActivity arrives in onNewIntent.
 */
package com.fendavo.sdk.ui.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.presentation.login.LoginViewStateManager
import com.fendavo.sdk.presentation.login.login.LoginViewModel
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.login.qoo.QooLoginAction
import com.fendavo.sdk.presentation.login.qoo.QooLoginViewModel
import com.fendavo.sdk.presentation.login.qoo.QooRegisterViewModel
import com.fendavo.sdk.presentation.login.qoo.QooWebViewClient
import com.fendavo.sdk.presentation.login.register.LoginRegisterViewModel
import com.fendavo.sdk.presentation.login.result.LoginResultViewModel
import com.fendavo.sdk.presentation.login.root.LoginHomeViewModel
import com.fendavo.sdk.presentation.login.verify.LoginForgetViewModel
import com.fendavo.sdk.presentation.login.verify.LoginVerifyEmailViewModel
import com.fendavo.sdk.presentation.login.verify.RegisterVerifyEmailViewModel
import com.fendavo.sdk.presentation.util.ViewState
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.presentation.util.login.LoginType
import com.fendavo.sdk.presentation.util.unity.UnityViewModel
import com.fendavo.sdk.ui.binding.BindingActivity
import com.fendavo.sdk.ui.deposit.web.UrlWebView
import com.fendavo.sdk.ui.login.guest.GuestView
import com.fendavo.sdk.ui.login.login.LoginView
import com.fendavo.sdk.ui.login.qoo.QooLoginCallbackActivity
import com.fendavo.sdk.ui.login.root.LoginHomeView
import com.fendavo.sdk.ui.result.ResultScreen
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.TaskActivity
import com.fendavo.sdk.ui.until.component.StateView
import com.fendavo.sdk.ui.until.page.register.RegisterView
import com.fendavo.sdk.ui.until.page.verify.ForgetView
import com.fendavo.sdk.ui.until.page.verify.VerifyEmailView
import kotlinx.coroutines.launch

/**
 * Every route is composed inside this one activity, and each route reaches its view model through
 * the activity-scoped properties below. The state overlay and the navigation stream are shared
 * singletons, which this activity resets and collects.
 */
class LoginActivity : TaskActivity() {

    /** Read once from the intent: true when openTakeoverPage started the flow. */
    val isTakeover: Boolean by lazy { intent.getBooleanExtra(KEY_IS_TAKEOVER, false) }

    /**
     * This is lazy, so the isTakeover extra is read on first use. viewModelFactory picks the
     * initializer by the requested class, so this one factory builds both LoginHomeViewModel and
     * LoginViewModel with the flag in their constructors. Every other view model uses the default
     * factory.
     */
    private val takeoverFactory: ViewModelProvider.Factory by lazy {
        viewModelFactory {
            initializer { LoginHomeViewModel(isTakeover) }
            initializer { LoginViewModel(isTakeover) }
        }
    }
    /**
     * The by viewModels delegates are scoped to the activity. Every NavHost route therefore gets
     * the same instance, and it survives configuration changes.
     */
    internal val homeViewModel: LoginHomeViewModel by viewModels { takeoverFactory }
    internal val loginViewModel: LoginViewModel by viewModels { takeoverFactory }
    internal val registerViewModel: LoginRegisterViewModel by viewModels()
    internal val qooLoginViewModel: QooLoginViewModel by viewModels()
    internal val qooRegisterViewModel: QooRegisterViewModel by viewModels()
    internal val forgetViewModel: LoginForgetViewModel by viewModels()
    internal val registerVerifyEmailViewModel: RegisterVerifyEmailViewModel by viewModels()
    internal val loginVerifyEmailViewModel: LoginVerifyEmailViewModel by viewModels()
    internal val resultViewModel: LoginResultViewModel by viewModels()
    internal val unityViewModel: UnityViewModel by viewModels()

    /**
     * Order of steps: first clear the shared overlay, then start the Unity action collector, then
     * set the content. This way the first frame draws no stale loading state.
     */
    override fun onCreateImpl(savedInstanceState: Bundle?) {
        // The state manager is shared, so a loading overlay left by an earlier screen is cleared.
        LoginViewStateManager.state.value = ViewState.Idle
        // The collection runs in lifecycleScope, so it lasts until the activity is destroyed and
        // is cancelled with it.
        lifecycleScope.launch {
            unityViewModel.activityAction.collect(UnityActivityActionCollector(this@LoginActivity))
        }
        setContent { HornySDKTheme { LoginHomeScreen() } }
    }

    /**
     * super.onNewIntent does not replace the activity's intent, so isTakeover keeps the value from
     * the launching intent. An intent without the redirect extra is ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The Qoo login page came back through QooLoginCallbackActivity.
        intent.getStringExtra(QooLoginCallbackActivity.EXTRA_REDIRECT_URL)?.let {
            qooLoginViewModel.submitAction(QooLoginAction.OnWebPageFinish(it))
        }
    }

    /** The Qoo login page in a WebView; QooWebViewClient hands the redirect back to qooLoginViewModel. */
    @Composable
    private fun QooLoginWebView() {
        // The URL is built as qooHost plus the oauth/authorize path, with client_id, redirect_uri
        // and response_type=code as query parameters. appendEncodedPath adds the path as given,
        // and appendQueryParameter percent-encodes each value, including the redirect URL.
        val apiConfig = Config.apiConfig
        val url = Uri.parse(apiConfig.qooHost).buildUpon()
            .appendEncodedPath("oauth/authorize")
            .appendQueryParameter("client_id", apiConfig.qooClientId)
            .appendQueryParameter("redirect_uri", apiConfig.getQooRedirectUrl())
            .appendQueryParameter("response_type", "code")
            .build()
        // Every action that QooWebViewClient emits goes straight to
        // qooLoginViewModel.submitAction.
        UrlWebView(url.toString(), QooWebViewClient { qooLoginViewModel.submitAction(it) })
    }

    @Composable
    private fun LoginHomeScreen() {
        // The nav controller is remembered across recompositions. The LaunchedEffect keyed on it
        // starts collectNavigation once and cancels it when this screen leaves composition.
        val navController = rememberNavController()
        // Reading the shared LoginViewStateManager state here recomposes the screen whenever any
        // view model changes the overlay.
        val viewState by LoginViewStateManager.state.collectAsState()
        LaunchedEffect(navController) { collectNavigation(navController) }
        Box {
            // The start destination is root. The back command compares the current route against
            // it to decide whether to pop or to leave the flow.
            NavHost(navController, startDestination = LoginNavigationDirections.root.destination) {
                composable(LoginNavigationDirections.qoo.destination) { QooLoginWebView() }
                composable(LoginNavigationDirections.root.destination) {
                    LoginHomeView(homeViewModel.isTakeOver) { homeViewModel.submitAction(it) }
                }
                // This uses the route, which carries an argument, rather than a plain destination.
                // If getAccessToken returns null, initCode is skipped and the register view shows
                // the token state as it stands.
                composable(LoginNavigationDirections.QooRegister.route) { entry ->
                    LaunchedEffect(Unit) {
                        LoginNavigationDirections.QooRegister.getAccessToken(entry)
                            ?.let { qooRegisterViewModel.initCode(it) }
                    }
                    RegisterView(qooRegisterViewModel.tokenState, LoginType.Login) {
                        qooRegisterViewModel.submitAction(it)
                    }
                }
                // LaunchedEffect(Unit) runs each time this destination enters composition,
                // including when a pop returns to it. The token state is therefore reset on every
                // visit.
                composable(LoginNavigationDirections.login.destination) {
                    LaunchedEffect(Unit) { loginViewModel.resetTokenState() }
                    LoginView(loginViewModel.tokenState) { loginViewModel.submitAction(it) }
                }
                composable(LoginNavigationDirections.register.destination) {
                    LaunchedEffect(Unit) { registerViewModel.resetTokenState() }
                    RegisterView(registerViewModel.tokenState, LoginType.Login) {
                        registerViewModel.submitAction(it)
                    }
                }
                // Only ReceiveToken and BackAction are handled, and every other LoginAction is
                // dropped. Guest tokens go to homeViewModel.guestLogin, not to a guest view model.
                composable(LoginNavigationDirections.guest.destination) {
                    GuestView { action ->
                        when (action) {
                            is LoginAction.ReceiveToken -> homeViewModel.guestLogin(action.token, action.type)
                            LoginAction.BackAction -> LoginNavigationManager.navigate(LoginNavigationDirections.back)
                            else -> {}
                        }
                    }
                }
                composable(LoginNavigationDirections.forget.destination) {
                    ForgetView { forgetViewModel.submitAction(it) }
                }
                // remember runs init once while this entry stays composed, not on each
                // recomposition. It runs again when the entry is composed anew.
                composable(LoginNavigationDirections.verifyEmailRegister.destination) {
                    remember { registerVerifyEmailViewModel.init() }
                    VerifyEmailView(registerVerifyEmailViewModel.state.value) {
                        registerVerifyEmailViewModel.submitAction(it)
                    }
                }
                // The takeover flag is passed in the same way, once per composition of the entry.
                composable(LoginNavigationDirections.verifyEmailLogin.destination) {
                    remember { loginVerifyEmailViewModel.setIsTakeOver(isTakeover) }
                    VerifyEmailView(loginVerifyEmailViewModel.state.value) {
                        loginVerifyEmailViewModel.submitAction(it)
                    }
                }
                composable(LoginNavigationDirections.terms.pp.destination, content = LoginActivityTermsPpLambda)
                composable(LoginNavigationDirections.terms.tos.destination, content = LoginActivityTermsTosLambda)
                composable(LoginNavigationDirections.terms.tou.destination, content = LoginActivityTermsTouLambda)
                // This route draws nothing. Once per composition, it forwards a non-null Unity
                // result to unityViewModel.handleResult, and a null result is ignored.
                composable("takeover/unity/{UnityResult}") { entry ->
                    LaunchedEffect(Unit) {
                        LoginNavigationDirections.Unity.getResult(entry)?.let { unityViewModel.handleResult(it) }
                    }
                }
                // The effect runs after the first composition, so initState takes effect on a
                // later frame than ResultScreen's first draw.
                composable("login/result/{LoginResult}") { entry ->
                    LaunchedEffect(Unit) {
                        LoginNavigationDirections.LoginResult.getResult(entry)?.let { resultViewModel.initState(it) }
                    }
                    ResultScreen(resultViewModel)
                }
            }
            // StateView is placed after the NavHost in the Box, so it draws on top of every route.
            StateView(viewState)
        }
    }

    /**
     * Moves the NavHost for each login command. back leaves the flow from its first page, backRoot
     * and backLogin return to the home and the e-mail login pages.
     */
    private suspend fun collectNavigation(navController: NavHostController) {
        // collect suspends for as long as the LaunchedEffect lives, and it handles one direction
        // at a time, in emission order.
        LoginNavigationManager.direction.collect { direction ->
            when (direction) {
                // When the current route is the start route, there is nothing to pop.
                // unityViewModel.back then ends the flow instead of popping.
                LoginNavigationDirections.back -> {
                    // From the first page there is nothing to pop: back leaves the flow.
                    if (navController.currentDestination?.route == navController.graph.startDestinationRoute) {
                        unityViewModel.back()
                    } else {
                        navController.popBackStack()
                    }
                }
                // Pops down to root and keeps it. If root is not on the back stack, popBackStack
                // returns false and nothing moves.
                LoginNavigationDirections.backRoot ->
                    navController.popBackStack(LoginNavigationDirections.root.destination, false)
                // If login is on the back stack, the stack is popped to it. Otherwise login is
                // opened with popUpTo root, which keeps root. For example, the stack root →
                // register → verifyEmailRegister becomes root → login.
                LoginNavigationDirections.backLogin ->
                    if (!navController.popBackStack(LoginNavigationDirections.login.destination, false)) {
                        navController.navigate(LoginNavigationDirections.login.destination) {
                            popUpTo(LoginNavigationDirections.root.destination)
                        }
                    }
                else -> navController.navigate(direction.destination) { launchSingleTop = true }
            }
        }
    }

    /**
     * Any other direction navigates with launchSingleTop, so repeating a command while its page is
     * already on top does not stack a second copy.
     */
    companion object {
        // The extra UnityAPI.openTakeoverPage sets
        const val KEY_IS_TAKEOVER = "isTakeover"

        /**
         * Reuses BindingActivity's intent with its extras, then setClass retargets it to
         * LoginActivity. By default, isTakeover is false and isNeedCallback is true.
         */
        fun launchActivity(context: Context, isTakeover: Boolean = false, isNeedCallback: Boolean = true) {
            context.startActivity(
                BindingActivity.launchActivityIntent(context, isTakeover, isNeedCallback)
                    .setClass(context, LoginActivity::class.java)
            )
        }
    }
}
