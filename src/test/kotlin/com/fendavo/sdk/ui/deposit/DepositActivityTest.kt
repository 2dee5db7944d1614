/*
 * The deposit centre from UnityAPI.openDepositPage: the home shows the account's H-coins, and going
 * back to the game without a deposit ends the task with error 1010.
 */
package com.fendavo.sdk.ui.deposit

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.fendavo.sdk.GameHarness
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DepositActivityTest : GameHarness() {
    @get:Rule val compose = createEmptyComposeRule()

    private fun pump(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun open(): DepositActivity {
        api.openDepositPage("deposit", activity, callback)
        var intent: Intent? = null
        pump { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return Robolectric.buildActivity(DepositActivity::class.java, intent).setup().get()
    }

    @Test(timeout = 60_000)
    fun homeShowsPointsAndBackWithoutDepositGives1010() {
        setup()
        account("deposit@example.com")
        server.account("deposit@example.com")!!.points = 150
        val deposit = open()
        pump { deposit.homeViewModel.state.value.userInfoState.totalHcoins == 150L }
        assertTrue(deposit.homeViewModel.state.value.userInfoState.totalHcoins == 150L)

        compose.waitForIdle()
        deposit.onBackPressedDispatcher.onBackPressed()
        var call: Call? = null
        pump { calls.poll()?.also { call = it } != null }
        assertTrue(call!!.error, call!!.error.contains("1010"))
        assertTrue(deposit.isFinishing)
    }
}
