/*
 * Builds the deposit flow's navigation graph by mapping each route to the screen it shows,
 * starting at the deposit home screen. All view models, callbacks and the header controller come
 * in from the caller, so one instance is shared by every destination that takes it. Party card and
 * checkout share partyCardViewModel, and home, party card and status share homeViewModel. Most
 * routes get their screen from a Deposit...Destination factory that returns the content lambda.
 * Routes with a {name} segment expect the navigating call to fill that segment, and the
 * destination reads it by that name.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewModel
import com.fendavo.sdk.presentation.deposit.home.DepositHomeAction
import com.fendavo.sdk.presentation.deposit.home.DepositHomeRoute
import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.presentation.deposit.intro.DepositIntroViewModel
import com.fendavo.sdk.presentation.deposit.membershiplv.MembershipLvViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewModel
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitViewModel
import com.fendavo.sdk.presentation.deposit.paymentdetail.DepositPaymentDetailViewModel
import com.fendavo.sdk.presentation.deposit.polices.DepositPolicesHomeViewModel
import com.fendavo.sdk.presentation.deposit.polices.ModalType
import com.fendavo.sdk.presentation.deposit.polices.PolicesModal
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewModel
import com.fendavo.sdk.presentation.deposit.report.DepositServiceReportViewModel
import com.fendavo.sdk.presentation.deposit.result.DepositResultViewModel
import com.fendavo.sdk.presentation.deposit.result.TradeResultViewModel
import com.fendavo.sdk.presentation.util.unity.UnityViewModel

/**
 * Hosts the whole deposit flow inside one NavHost; navController must be the controller other
 * screens use to navigate, or their routes will not resolve against this graph.
 */
@Composable
internal fun DepositNavGraph(
    navController: NavHostController,
    homeViewModel: DepositHomeViewModel,
    partyCardViewModel: DepositPartyCardViewModel,
    purchaseItemViewModel: DepositPurchaseItemViewModel,
    webViewModel:DepositWebViewModel,
    paymentDetailViewModel: DepositPaymentDetailViewModel,
    tradeViewModel: TradeResultViewModel,
    partyCardMemberBenefitModel: PartyCardMemberBenefitViewModel,
    membershipLvViewModel:MembershipLvViewModel,
    depositIntroViewModel: DepositIntroViewModel,
    resultViewModel: DepositResultViewModel,
    unityViewModel: UnityViewModel,
    serviceReportViewModel: DepositServiceReportViewModel,
    policesHomeViewModel: DepositPolicesHomeViewModel,
    isNeedCallback: Boolean,
    onHasDeposit: () -> Unit,
    callbacks: DepositNavGraphCallbacks,
    headerController: DepositHeaderController
) {
    // The four transitions apply to every destination below, since no composable overrides them;
    // pop transitions run on back navigation.
    NavHost(
        navController = navController,
        startDestination = DepositNavigationDirections.home.destination,
        modifier = Modifier.fillMaxSize(),
        enterTransition = DepositEnterTransition,
        exitTransition = DepositExitTransition,
        popEnterTransition = DepositPopEnterTransition,
        popExitTransition = DepositPopExitTransition
    ) {

        // onClickIntro and onAction both go into homeViewModel.submitAction, so the intro click is
        // one more DepositHomeAction and is not handled by a separate path.
        composable(route = DepositNavigationDirections.home.destination) {
            DepositHomeRoute(
                headerController = headerController,
                viewModel = homeViewModel,
                onClickIntro = { homeViewModel.submitAction(DepositHomeAction.OnClickIntro) },
                onAction = { intent -> homeViewModel.submitAction(intent) }
            )
        }

        // The {passItem} segment must be filled when navigating here; homeViewModel is passed as
        // well, so the party card screen can work with home state.
        composable(
            route = "deposit/partyCard/{passItem}",
        ) { DepositPartyCardDestination(navController, headerController, partyCardViewModel, homeViewModel, it) }

        // Receives the same partyCardViewModel as the party card route, which lets checkout see
        // what was set up on the card screen without a route argument.
        composable(
            route = DepositNavigationDirections.partyCardCheckout.destination,
            content = DepositPartyCardCheckoutDestination(partyCardViewModel)
        )

        // Navigating here needs the {item} segment; the destination gets navController so it can
        // move on from the purchase screen.
        composable(
            route = "deposit/purchase/{item}",
            content = DepositPurchaseItemDestination(navController, purchaseItemViewModel)
        )

        // levelInfo is read from the part of the route after partycardmemberbenefit.
        composable(
            route = "deposit/partycardmemberbenefit{levelInfo}",
            content = DepositPartyCardMemberBenefitDestination(navController, headerController, partyCardMemberBenefitModel)
        )

        // The membership level screen reads its data from the {membershipLvArg} segment.
        composable(
            route = "deposit/membershipLv/{membershipLvArg}",
            content = DepositMembershipLvDestination(navController, membershipLvViewModel)
        )

        // ===== Deposit Web & Utility =====
        composable(
            "deposit/depositWeb/{depositResultItem}",
            content = DepositWebDestination(navController, webViewModel)
        )

        // Takes only navController and the {URL} segment, with no view model.
        composable("deposit/urlWeb/{URL}",
            content = DepositUrlWebDestination(navController))

        // The error screen is driven by the {MsgRes} segment alone.
        composable(
            "deposit/error/{MsgRes}",
            content = DepositErrorDestination(navController)
        )

        // ===== Result / Status / Unity =====
        composable(
            "deposit/paymentDetail/{depositResultItem}",
            content = DepositPaymentDetailDestination(navController, paymentDetailViewModel)
        )

        // Both isNeedCallback and onHasDeposit are passed straight from this function's
        // parameters, so the caller decides both for this screen, and homeViewModel is shared with
        // the home route.
        composable(
            "deposit/status/{depositStatus}",
            content = DepositStatusDestination(
                navController = navController,
                tradeViewModel = tradeViewModel,
                homeViewModel  = homeViewModel,
                isNeedCallback = isNeedCallback,
                onHasDeposit   = onHasDeposit,
            )
        )

        // This route uses the takeover prefix instead of deposit, so any navigate call must use
        // that exact prefix.
        composable(
            "takeover/unity/{UnityResult}",
            content = DepositUnityDestination(unityViewModel)
        )

        // The {DepositResult} segment must be filled by the navigating call.
        composable(
            "deposit/result/{DepositResult}",
        ) { DepositResultDestination(resultViewModel, it) }

        // ===== Report / Polices / FAQ / Intro =====
        composable(
            DepositNavigationDirections.report.destination,
        ) { DepositReportDestination(serviceReportViewModel) }

        // Polices home uses its own view model; the three routes below show the same PolicesModal
        // and differ only in ModalType.
        composable(DepositNavigationDirections.Polices.destination) {
            DepositPolicesDestination(policesHomeViewModel) }

        // Each of these routes passes one fixed ModalType, PP, TOS or TOU, so the route alone
        // chooses which modal content appears.
        composable(DepositNavigationDirections.Polices.Pp.destination) {
            PolicesModal(type = ModalType.PP)
        }

        composable(DepositNavigationDirections.Polices.Tos.destination) {
            PolicesModal(type = ModalType.TOS)
        }

        composable(DepositNavigationDirections.Polices.Tou.destination) {
            PolicesModal(type = ModalType.TOU)
        }

        // FAQ takes the caller's callbacks object rather than a view model.
        composable(
            DepositNavigationDirections.FAQ.destination,
        ) { DepositFaqDestination(callbacks = callbacks) }

        // Intro is a separate route from Home; DepositHomeAction.OnClickIntro on the home screen
        // is where this screen gets reached.
        composable(
            DepositNavigationDirections.intro.destination,
        ) { DepositIntroDestination(depositIntroViewModel) }
    }
}
