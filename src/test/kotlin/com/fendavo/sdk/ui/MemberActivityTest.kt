/*
 * The member centre from UnityAPI.openMemberCenterPage: a logged-in account sees its e-mail and the
 * store enabled, and leaving gives the game its login; its store starts the deposit centre, whose
 * return refreshes the centre; the policies open the privacy policy; the service report reaches the
 * server, and one that can't be sent shows the member error page, whose button goes back to it; a
 * guest (in landscape) gets the store disabled and its Bind account opens the binding; with nobody
 * logged in, the exit shows the not-logged-in page, whose button gives the game 1014.
 */
package com.fendavo.sdk.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.fendavo.sdk.GameHarness
import com.fendavo.sdk.data.model.vo.report.IssueType
import com.fendavo.sdk.presentation.member.root.MemberRootViewAction
import com.fendavo.sdk.presentation.member.root.MemberStatus
import com.fendavo.sdk.presentation.util.report.ServiceReportAction
import com.fendavo.sdk.ui.binding.BindingActivity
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

    /** The centre of a verified account. */
    private fun openForAccount(): MemberActivity {
        setup()
        account("member@example.com")
        return open()
    }

    @Test(timeout = 60_000)
    fun loggedInAccountHasTheStore() {
        val member = openForAccount()
        assertEquals("member@example.com", (member.rootViewModel.state.status as MemberStatus.LoggedIn).email)
        compose.onNodeWithText("Store").assertIsEnabled()
        member.rootViewModel.submitAction(MemberRootViewAction.Exit)
        var call: Call? = null
        pump { calls.poll()?.also { call = it } != null }
        assertTrue(call!!.result, call!!.error.isEmpty() && call!!.result.contains("member@example.com"))
    }

    @Test(timeout = 60_000)
    fun storeOpensTheDepositCentreAndComesBack() {
        val member = openForAccount()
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
    fun policiesOpenThePrivacyPolicy() {
        openForAccount()
        compose.onNodeWithText("Terms and policies").performClick()
        compose.onNodeWithText("Privacy policy").performClick()
        compose.onNodeWithText("Privacy Policy").assertExists()
    }

    /** The service report of a verified account, filled in, not yet sent. */
    private fun fillReport() {
        val member = openForAccount()
        compose.onNodeWithText("Customer service").performClick()
        member.serviceReportViewModel.submitAction(
            ServiceReportAction.Update(email = "member@example.com", description = "No coins.", issueType = IssueType.Payment)
        )
    }

    @Test(timeout = 60_000)
    fun serviceReportReachesTheServer() {
        fillReport()
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        compose.onNodeWithText("hCaptcha").performClick()
        compose.waitUntil(20_000) { server.reports().isNotEmpty() }
        assertEquals("No coins.", server.reports().single()["description"])
    }

    @Test(timeout = 60_000)
    fun aReportThatCantBeSentShowsTheErrorPage() {
        fillReport()
        server.shutdown()
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        compose.onNodeWithText("hCaptcha").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("OK").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Submit").assertDoesNotExist()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Submit").assertExists()
        assertTrue(calls.isEmpty())
    }

    @Test(timeout = 60_000)
    fun nobodyLoggedInExitsWith1014() {
        setup()
        val member = open()
        compose.onNodeWithText("You are not logged in.").assertExists()
        compose.onNodeWithText("Bind account").assertDoesNotExist()
        member.rootViewModel.submitAction(MemberRootViewAction.Exit)
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(20_000) { calls.isNotEmpty() }
        assertTrue(calls.peek()!!.error, calls.poll()!!.error.contains("\"code\":1014"))
    }

    @Test(timeout = 60_000)
    @Config(qualifiers = "w800dp-h360dp-land")
    fun guestHasNoStoreAndBindsItsAccount() {
        setup()
        guest()
        val member = open()
        assertTrue(member.rootViewModel.state.status is MemberStatus.Guest)
        compose.onNodeWithText("Store").assertIsNotEnabled()
        compose.onNodeWithText("Bind account").performClick()
        var started: Intent? = null
        pump { shadowOf(member).nextStartedActivityForResult?.also { started = it.intent } != null }
        assertEquals(BindingActivity::class.java.name, started!!.component!!.className)
    }
}
