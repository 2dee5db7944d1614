/*
 * Navigation commands of the member flow, under member/ as the screen-code table expects. none is
 * the manager's starting value and leads nowhere. Result and Unity fill their route's segment with
 * the JSON of what they carry; getResult reads it back from the back stack entry (null when the
 * entry carries none).
 */
package com.fendavo.sdk.presentation.member.navi

import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.deposit.navi.decodeNavArg
import com.fendavo.sdk.presentation.deposit.navi.encodeNavArg
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.result.ViewResult

object MemberNavigationDirections {

    val none = NavigationCommand("")
    val root = NavigationCommand("member/root")
    val exit = NavigationCommand("member/exit")
    val back = NavigationCommand("member/back")
    val polices = NavigationCommand("polices")
    val report = NavigationCommand("report")

    // Pages of other activities, opened by MemberActivity: binding, deposit and the game portal.
    val binding = NavigationCommand("member/binding")
    val deposit = NavigationCommand("member/deposit")
    val home = NavigationCommand("member/home")

    object Polices {
        val pp = NavigationCommand("member/terms/pp")
        val tos = NavigationCommand("member/terms/tos")
        val tou = NavigationCommand("member/terms/tou")
    }

    // Route: member/result/{MemberResult}
    object Result {
        private const val KEY = "MemberResult"
        fun result(result: ViewResult) =
            NavigationCommand("member/result/" + encodeNavArg(ViewResult.serializer(), result))
        fun getResult(entry: NavBackStackEntry): ViewResult? =
            entry.decodeNavArg(KEY, ViewResult.serializer())
    }

    // Route: takeover/unity/{UnityResult}, the deposit graph's.
    val Unity = DepositNavigationDirections.Unity
}
