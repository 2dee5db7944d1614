/*
 * Builds DepositNavGraph from the activity: every screen view model, the isNeedCallback flag and a
 * DepositFlagSetter so a screen can record a deposit, plus the supplied callbacks and header
 * controller.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
internal fun DepositNavGraphContent(
    activity: DepositActivity,
    navController: NavHostController,
    navGraphCallbacks: DepositNavGraphCallbacks,
    headerController: DepositHeaderController
) {
    // The arguments are positional, so their order must follow DepositNavGraph's parameter list.
    DepositNavGraph(
        navController,
        activity.homeViewModel,
        activity.partyCardViewModel,
        activity.purchaseItemViewModel,
        activity.webViewModel,
        activity.paymentDetailViewModel,
        activity.tradeViewModel,
        activity.partyCardMemberBenefitModel,
        activity.membershipLvViewModel,
        activity.depositIntroViewModel,
        activity.resultViewModel,
        activity.unityViewModel,
        activity.serviceReportViewModel,
        activity.policesHomeViewModel,
        activity.isNeedCallback,
        DepositFlagSetter(activity),
        navGraphCallbacks,
        headerController
    )
}
