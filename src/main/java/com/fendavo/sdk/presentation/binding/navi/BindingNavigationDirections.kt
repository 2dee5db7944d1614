/*
 * Navigation commands of the binding flow, all under binding/ as the screen-code table expects.
 * Result and Unity fill their route's segment with the JSON of what they carry; getResult reads it
 * back from the back stack entry (null when the entry carries none).
 */
package com.fendavo.sdk.presentation.binding.navi

import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.deposit.navi.decodeNavArg
import com.fendavo.sdk.presentation.deposit.navi.encodeNavArg
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.result.ViewResult

object BindingNavigationDirections {

    val root = NavigationCommand("binding/root")
    val back = NavigationCommand("binding/back")
    val backRoot = NavigationCommand("binding/back/root")
    val backLogin = NavigationCommand("binding/back/login")
    val login = NavigationCommand("binding/login")
    val register = NavigationCommand("binding/register")
    val forget = NavigationCommand("binding/forget")
    val verifyEmailRegister = NavigationCommand("binding/verify/register")
    val verifyEmailLogin = NavigationCommand("binding/verify/login")

    object terms {
        val pp = NavigationCommand("binding/terms/pp")
        val tos = NavigationCommand("binding/terms/tos")
        val tou = NavigationCommand("binding/terms/tou")
    }

    // Route: binding/result/{BindingResult}
    object BindingResult {
        private const val KEY = "BindingResult"
        fun result(result: ViewResult) =
            NavigationCommand("binding/result/" + encodeNavArg(ViewResult.serializer(), result))
        fun getResult(entry: NavBackStackEntry): ViewResult? =
            entry.decodeNavArg(KEY, ViewResult.serializer())
    }

    // Route: takeover/unity/{UnityResult}, the deposit graph's.
    val Unity = DepositNavigationDirections.Unity
}
