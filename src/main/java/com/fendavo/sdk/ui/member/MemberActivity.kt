/*
 * Hosts the member centre: the account's status head and menu, the policies, the service report
 * and the member results. Binding and deposit open their own activities for a result and refresh
 * the status on return; the game portal opens in the browser. Leaving goes through the Unity route,
 * so the game gets its callback, or, opened by DepositActivity without one, the deposit gets back.
 */
package com.fendavo.sdk.ui.member

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.presentation.member.MemberViewStateManager
import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.member.navi.MemberNavigationManager
import com.fendavo.sdk.presentation.member.polices.MemberPolicesHomeViewModel
import com.fendavo.sdk.presentation.member.report.MemberServiceReportViewModel
import com.fendavo.sdk.presentation.member.result.MemberResultViewModel
import com.fendavo.sdk.presentation.member.root.MemberRootViewModel
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.ViewState
import com.fendavo.sdk.presentation.util.unity.UnityViewModel
import com.fendavo.sdk.ui.binding.BindingActivity
import com.fendavo.sdk.ui.deposit.DepositActivity
import com.fendavo.sdk.ui.member.root.MemberRootView
import com.fendavo.sdk.ui.polices.LandingPolicesHomeView
import com.fendavo.sdk.ui.polices.PortraitPolicesHomeView
import com.fendavo.sdk.ui.result.ResultScreen
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.TaskActivity
import com.fendavo.sdk.ui.until.TrackScreenCodes
import com.fendavo.sdk.ui.until.component.StateView
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.page.report.ServiceReportView
import com.fendavo.sdk.ui.until.page.terms.Terms
import kotlinx.coroutines.launch

/**
 * Drives a Compose nav graph from the shared MemberNavigationManager flow. Screens post commands
 * there, and collectNavigation turns each command into a back stack change, an activity launch or
 * a browser intent, then clears it.
 */
class MemberActivity : TaskActivity() {

    /**
     * Also handed to TrackScreenCodes, with the nav controller, when the content is set.
     */
    override fun getScreenCode(): String = "MC"

    /** Passed on to the binding the menu opens. */
    val isTakeover: Boolean by lazy { intent.getBooleanExtra(BindingActivity.KEY_IS_TAKEOVER, false) }

    /**
     * Scoped to this activity by viewModels(), so each instance outlives recreation on rotation
     * and every destination of the graph reads the same one.
     */
    internal val rootViewModel: MemberRootViewModel by viewModels()
    internal val policesHomeViewModel: MemberPolicesHomeViewModel by viewModels()
    internal val serviceReportViewModel: MemberServiceReportViewModel by viewModels()
    internal val resultViewModel: MemberResultViewModel by viewModels()
    /**
     * Both the exit command and the unity route end in this view model; its activityAction flow is
     * collected in onCreateImpl.
     */
    internal val unityViewModel: UnityViewModel by viewModels()

    // Binding and deposit come back here; the stored login may have changed.
    private val subPageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs on any return, cancel included, because the result code is never read. It closes
        // the stop allowance that launchSubPage opened and reloads the status the head shows.
        setAllowStop(false)
        rootViewModel.refresh()
    }

    /**
     * The reset comes before setContent, so the collector's first value is none and a command left
     * in the shared flow is not acted on at start.
     */
    override fun onCreateImpl(savedInstanceState: Bundle?) {
        // Both flows are shared: a command or loading state left by an earlier centre is cleared.
        MemberNavigationManager.navigate(MemberNavigationDirections.none)
        MemberViewStateManager.state.value = ViewState.Idle
        // Collected in lifecycleScope, so it runs until the activity is destroyed and is cancelled
        // with it.
        lifecycleScope.launch {
            unityViewModel.activityAction.collect { handleUnityActivityAction(this@MemberActivity, it) }
        }
        setContent {
            HornySDKTheme {
                val navController = rememberNavController()
                TrackScreenCodes(navController, getScreenCode())
                // Keyed on the controller, so the collector starts once. It is cancelled only when
                // the content leaves the composition or a new controller is made.
                LaunchedEffect(navController) { collectNavigation(navController) }
                Box {
                    MemberNavHost(navController)
                    // Drawn after the nav host, so the shared view state's layer sits over
                    // whichever destination is showing.
                    StateView(MemberViewStateManager.state.collectAsState().value)
                }
            }
        }
    }

    @Composable
    private fun MemberNavHost(navController: NavHostController) {
        NavHost(navController = navController, startDestination = MemberNavigationDirections.root.destination) {
            composable(MemberNavigationDirections.root.destination) {
                MemberRootView(state = rootViewModel.state, onAction = rootViewModel::submitAction)
            }
            composable(MemberNavigationDirections.polices.destination) {
                // Read from the current configuration, so a rotation recomposes into the other
                // layout with the same items.
                if (isPortrait()) {
                    PortraitPolicesHomeView(policesHomeViewModel.policesItems, policesHomeViewModel::submitAction)
                } else {
                    LandingPolicesHomeView(policesHomeViewModel.policesItems, policesHomeViewModel::submitAction)
                }
            }
            // The three policy pages differ only in the TermsType they hand to MemberTerms.
            composable(MemberNavigationDirections.Polices.pp.destination) { MemberTerms(TermsType.PP) }
            composable(MemberNavigationDirections.Polices.tos.destination) { MemberTerms(TermsType.TOS) }
            composable(MemberNavigationDirections.Polices.tou.destination) { MemberTerms(TermsType.TOU) }
            composable(MemberNavigationDirections.report.destination) {
                ServiceReportView(state = serviceReportViewModel.state, onAction = serviceReportViewModel::submitAction)
            }
            // LaunchedEffect(Unit) hands the parsed result to the view model once each time the
            // entry enters composition, not on each recomposition. If getResult gives null, the
            // state is left as it was, and ResultScreen draws nothing while that state is null.
            composable("member/result/{MemberResult}") { entry ->
                LaunchedEffect(Unit) {
                    MemberNavigationDirections.Result.getResult(entry)?.let { resultViewModel.initState(it) }
                }
                ResultScreen(viewModel = resultViewModel)
            }
            // Has no UI of its own: the entry only passes the parsed result to
            // unityViewModel.handleResult, once, and stays blank.
            composable("takeover/unity/{UnityResult}") { entry ->
                LaunchedEffect(Unit) {
                    MemberNavigationDirections.Unity.getResult(entry)?.let { unityViewModel.handleResult(it) }
                }
            }
        }
    }

    @Composable
    private fun MemberTerms(type: TermsType) {
        // Back goes through the manager rather than the controller, so it takes the same
        // pop-and-reset path as every other command.
        Terms(type = type, onBack = { MemberNavigationManager.navigate(MemberNavigationDirections.back) })
    }

    /**
     * The manager is a state flow: each command is taken and the flow set back to none, so the
     * same command given again is seen again.
     */
    private suspend fun collectNavigation(navController: NavHostController) {
        // Example: a screen posts polices, the else branch navigates to it with launchSingleTop,
        // and none is written back. Posting polices again is then a new value; while polices is on
        // top, it adds no second copy.
        MemberNavigationManager.direction.collect { direction ->
            when (direction) {
                // Returning here skips the reset below, so none is never written back in answer to
                // itself.
                MemberNavigationDirections.none -> return@collect
                MemberNavigationDirections.back -> navController.popBackStack()
                // false keeps root itself on the stack; every page above it is popped.
                MemberNavigationDirections.root ->
                    navController.popBackStack(MemberNavigationDirections.root.destination, false)
                MemberNavigationDirections.exit -> unityViewModel.back()
                // Both sub-pages start with isNeedCallback false and go through launchSubPage, so
                // their return lands in subPageLauncher.
                MemberNavigationDirections.binding ->
                    launchSubPage(BindingActivity.launchActivityIntent(this, isTakeover, isNeedCallback = false))
                MemberNavigationDirections.deposit ->
                    launchSubPage(DepositActivity.launchActivityIntent(this, isNeedCallback = false))
                // Opened on SDKManager.safeContext, not on this activity; FLAG_ACTIVITY_NEW_TASK
                // lets Android start it from a context that is not an activity.
                MemberNavigationDirections.home ->
                    SDKManager.safeContext.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.memberUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                else -> navController.navigate(direction.destination) { launchSingleTop = true }
            }
            MemberNavigationManager.navigate(MemberNavigationDirections.none)
        }
    }

    /**
     * Pairs with setAllowStop(false) in subPageLauncher's callback, so the allowance lasts only
     * while a sub-page is open.
     */
    private fun launchSubPage(intent: Intent) {
        // The sub-page stops this one at once; the early-stop finish must not end the centre.
        setAllowStop(true)
        subPageLauncher.launch(intent)
    }

    companion object {
        /**
         * Defaults are isNeedCallback true and isTakeover false. Both travel as extras, and
         * isTakeover is read back lazily above.
         */
        fun launchActivity(context: Context, isTakeover: Boolean = false, isNeedCallback: Boolean = true) {
            context.startActivity(
                Intent(context, MemberActivity::class.java).apply {
                    putExtra(KEY_NEED_CALLBACK, isNeedCallback)
                    putExtra(BindingActivity.KEY_IS_TAKEOVER, isTakeover)
                }
            )
        }
    }
}
