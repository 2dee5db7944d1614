/*
 * Navigation commands of the login flow, under the routes the screen-code table names. Result and
 * Unity fill their route's segment with the JSON of what they carry; getResult reads it back from
 * the back stack entry (null when the entry carries none).
 */
package com.fendavo.sdk.presentation.login.navi

import android.net.Uri
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.decodeNavArg
import com.fendavo.sdk.presentation.deposit.navi.encodeNavArg
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.result.ViewResult

object LoginNavigationDirections {

    val root = NavigationCommand("login/root")
    val back = NavigationCommand("login/back")
    val backRoot = NavigationCommand("login/back/root")
    val backLogin = NavigationCommand("login/back/login")
    val login = NavigationCommand("login/login")
    val register = NavigationCommand("login/register")
    val guest = NavigationCommand("login/guest")
    val qoo = NavigationCommand("login/qoo")
    val verifyEmailRegister = NavigationCommand("login/verify/register")
    val verifyEmailLogin = NavigationCommand("login/verify/login")
    val forget = NavigationCommand("login/forget")

    object terms {
        val pp = NavigationCommand("login/terms/pp")
        val tos = NavigationCommand("login/terms/tos")
        val tou = NavigationCommand("login/terms/tou")
    }

    // Route: login/result/{LoginResult}
    object LoginResult {
        private const val KEY = "LoginResult"
        fun result(result: ViewResult) =
            NavigationCommand("login/result/" + encodeNavArg(ViewResult.serializer(), result))
        fun getResult(entry: NavBackStackEntry): ViewResult? =
            entry.decodeNavArg(KEY, ViewResult.serializer())
    }

    // Route: qoo/register/{accessToken}, the Qoo access token of a new Qoo user
    object QooRegister {
        private const val KEY = "accessToken"
        const val route = "qoo/register/{$KEY}"
        fun register(accessToken: String) = NavigationCommand("qoo/register/" + Uri.encode(accessToken))
        fun getAccessToken(entry: NavBackStackEntry): String? = entry.arguments?.getString(KEY)
    }

    // Route: takeover/unity/{UnityResult}, the deposit graph's.
    val Unity = DepositNavigationDirections.Unity
}
