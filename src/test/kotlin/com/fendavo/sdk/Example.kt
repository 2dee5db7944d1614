/*
 * The example that plays the game's part under Robolectric: starts the stand-in server, makes an
 * Activity as the game's, calls UnityAPI.setup and then the call named by the "call" property
 * (default getToken), and prints every callback. A page call starts the Activity it asks for and
 * prints the texts of the screen that opened; the binding page is opened for a guest, the deposit
 * and member pages for an e-mail account.
 * Run: mvn -o test -Dtest=Example -Dcall=getUserHCoins (not part of the plain test run).
 */
package com.fendavo.sdk

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Example : GameHarness() {
    @get:Rule val compose = createEmptyComposeRule()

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
            "openBindingPage" -> guest().run { api.openBindingPage(call, activity, callback) }
            "openDepositPage" -> account().run { api.openDepositPage(call, activity, callback) }
            "openMemberCenterPage" -> account().run { api.openMemberCenterPage(call, false, activity, callback) }
            "openCustomerServicePage" -> api.openCustomerServicePage(call, activity, callback)
            else -> throw IllegalArgumentException("unknown call $call")
        }
        if (call.startsWith("open")) {
            var intent: Intent? = null
            while (intent == null) {
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(activity).nextStartedActivity
            }
            println("started ${intent.component!!.className}")
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
            compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
                .flatMap { it.config[SemanticsProperties.Text] }.forEach { println(it.text) }
        } else {
            println(next())
        }
    }
}
