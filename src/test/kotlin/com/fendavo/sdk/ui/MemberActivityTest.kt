/*
 * The member centre from UnityAPI.openMemberCenterPage: a logged-in account sees its e-mail and the
 * store enabled, and leaving gives the game its login; its store starts the deposit centre, whose
 * return refreshes the centre; a guest (in landscape) gets the store disabled.
 */
package com.fendavo.sdk.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.fendavo.sdk.GameHarness
import com.fendavo.sdk.presentation.member.root.MemberRootViewAction
import com.fendavo.sdk.presentation.member.root.MemberStatus
import com.fendavo.sdk.ui.deposit.DepositActivity
import com.fendavo.sdk.ui.member.MemberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MemberActivityTest : GameHarness() {

    // Finds the member centre's own compose root.
    @get:Rule
    val compose = createComposeRule()

    private fun open(): MemberActivity {
        api.openMemberCenterPage("member", false, activity, callback)
        return started(MemberActivity::class.java)
    }

    @Test(timeout = 60_000)
    fun loggedInAccountHasTheStore() {
        setup()
        account("member@example.com")
        val member = open()
        assertEquals("member@example.com", (member.rootViewModel.state.status as MemberStatus.LoggedIn).email)
        compose.onNodeWithText("Store").assertIsEnabled()
        member.rootViewModel.submitAction(MemberRootViewAction.Exit)
        var call: Call? = null
        pump { calls.poll()?.also { call = it } != null }
        assertTrue(call!!.result, call!!.error.isEmpty() && call!!.result.contains("member@example.com"))
    }

    @Test(timeout = 60_000)
    fun storeOpensTheDepositCentreAndComesBack() {
        setup()
        account("member@example.com")
        val member = open()
        compose.onNodeWithText("Store").performClick()
        var started: Intent? = null
        pump { shadowOf(member).nextStartedActivityForResult?.also { started = it.intent } != null }
        assertEquals(DepositActivity::class.java.name, started!!.component!!.className)

        // Back on the centre: its status is read again, and the game gets no callback yet
        val before = member.rootViewModel.state
        shadowOf(member).receiveResult(started, Activity.RESULT_CANCELED, null)
        compose.waitForIdle()
        assertNotSame(before, member.rootViewModel.state)
        assertTrue(calls.isEmpty() && !member.isFinishing)
    }

    @Test(timeout = 60_000)
    @Config(qualifiers = "w800dp-h360dp-land")
    fun guestHasNoStore() {
        setup()
        guest()
        val member = open()
        assertTrue(member.rootViewModel.state.status is MemberStatus.Guest)
        compose.onNodeWithText("Store").assertIsNotEnabled()
    }
}
