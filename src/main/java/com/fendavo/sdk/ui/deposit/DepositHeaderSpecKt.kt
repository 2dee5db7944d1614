/*
 * Maps the current route to a header variant. Branches are tried from top to bottom and the first
 * match wins, so earlier checks shadow later ones.
 */
@file:JvmName("DepositHeaderSpecKt")

package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections

internal fun headerSpecFor(route: String?): DepositHeaderSpec = when {
    // A null route gets the same titled bar as home, with the info button shown.
    route == null -> DepositHeaderSpec.Standard(
        titleRes = R.string.deposit_index_title,
        showInfo = true,
    )
    // Variant A：以下路由不显示 header
    route.startsWith("deposit/status/", ignoreCase = true)
        || route.startsWith("deposit/error/", ignoreCase = true)
        || route.startsWith("deposit/result/", ignoreCase = true)
        || route.startsWith("takeover/unity/", ignoreCase = true)
        || route == DepositNavigationDirections.finishDeposit.destination
        || route == DepositNavigationDirections.report.destination
        || route == DepositNavigationDirections.Polices.destination
        || route.startsWith("deposit/terms/") ->
        DepositHeaderSpec.None

    route == DepositNavigationDirections.home.destination ->
        DepositHeaderSpec.Standard(titleRes = R.string.deposit_index_title, showInfo = true)

    // Matched case-insensitively, so "deposit/PartyCardMemberBenefit" lands here. It is checked
    // before the party card branch below.
    route.startsWith("deposit/partycardmemberbenefit", ignoreCase = true) ->
        DepositHeaderSpec.Standard(titleRes = R.string.deposit_benefit_title, showInfo = true)

    // Membership level routes such as "deposit/membershipLv/3" show their title with the info
    // button hidden.
    route.startsWith("deposit/membershipLv", ignoreCase = true) ->
        DepositHeaderSpec.Standard(titleRes = R.string.deposit_lvl_title, showInfo = false)

    route == DepositNavigationDirections.FAQ.destination ->
        DepositHeaderSpec.Standard(titleRes = R.string.deposit_faq_title, showInfo = false)

    route == DepositNavigationDirections.intro.destination ->
        DepositHeaderSpec.Standard(titleRes = R.string.deposit_intro_title, showInfo = false)

    // Any route under deposit/purchase/ and the checkout destination share the payment title
    // without info.
    route.startsWith("deposit/purchase/", ignoreCase = true)
        || route == DepositNavigationDirections.partyCardCheckout.destination ->
        DepositHeaderSpec.Standard(titleRes = R.string.deposit_pay_title, showInfo = false)

    // Party card pages keep the info button visible but swap its icon for the question drawable.
    route.startsWith("deposit/partyCard/", ignoreCase = true) ->
        DepositHeaderSpec.Standard(
            titleRes = R.string.deposit_partycard_title,
            showInfo = true,
            infoIconRes = R.drawable.icon_question,
        )

    else ->
        DepositHeaderSpec.TextOnly(titleRes = R.string.deposit_index_title, showInfo = true)
}
