/*
 * The deposit centre from UnityAPI.openDepositPage: the home shows the account's H-coins, and going
 * back to the game without a deposit ends the task with error 1010.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.fendavo.sdk.GameHarness
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DepositActivityTest : GameHarness() {
    @get:Rule val compose = createEmptyComposeRule()

    private fun open(): DepositActivity {
        api.openDepositPage("deposit", activity, callback)
        return started(DepositActivity::class.java)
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
        // The callback goes out from the IO thread just before the finish
        pump { deposit.isFinishing }
        assertTrue(deposit.isFinishing)
    }
}
