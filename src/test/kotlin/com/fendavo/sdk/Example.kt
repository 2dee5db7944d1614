/*
 * The example that plays the game's part under Robolectric: starts the stand-in server, makes an
 * Activity as the game's, calls UnityAPI.setup and then the call named by the "call" property
 * (default getToken), and prints every callback. A page call prints the Activity it starts.
 * Run: mvn -o test -Dtest=Example -Dcall=getUserHCoins (not part of the plain test run).
 */
package com.fendavo.sdk

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Example : GameHarness() {
    @Test(timeout = 120_000)
    fun run() {
        println(setup())
        val call = System.getProperty("call", "getToken")
        when (call) {
            "logout" -> api.logout(call, callback)
            "getToken" -> api.getToken(call, activity, callback)
            "refreshToken" -> api.refreshToken(call, callback)
            "getUserHCoins" -> api.getUserHCoins(call, callback)
            "getAnnouncementUrl" -> api.getAnnouncementUrl(call, "zh-TW", callback)
            "getAnnouncementUrls" -> api.getAnnouncementUrls(call, "zh-TW", callback)
            "getAnnouncementInfo" -> api.getAnnouncementInfo(call, "zh-TW", callback)
            "openLandingPage" -> api.openLandingPage(call, activity, callback)
            "openTakeoverPage" -> api.openTakeoverPage(call, activity, callback)
            "openBindingPage" -> api.openBindingPage(call, activity, callback)
            "openDepositPage" -> api.openDepositPage(call, activity, callback)
            "openMemberCenterPage" -> api.openMemberCenterPage(call, false, activity, callback)
            "openCustomerServicePage" -> api.openCustomerServicePage(call, activity, callback)
            else -> throw IllegalArgumentException("unknown call $call")
        }
        if (call.startsWith("open")) {
            Thread.sleep(1000)
            println("started ${shadowOf(activity).nextStartedActivity?.component?.className}")
        } else {
            println(next())
        }
    }
}
