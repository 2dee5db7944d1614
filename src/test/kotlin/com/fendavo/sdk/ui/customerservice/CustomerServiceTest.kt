/*
 * The customer-service report from UnityAPI.openCustomerServicePage: a filled form is sent to the
 * stand-in server and the game hears true on close; a form without its description is not sent.
 */
package com.fendavo.sdk.ui.customerservice

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.fendavo.sdk.GameHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Drives the customer-service page that api.openCustomerServicePage opens, on a tall portrait
 * screen, through Compose test nodes. openForm picks the Bug issue type and types the e-mail into
 * the first text field. The sending test types a description into the fifth field, submits, passes
 * the hCaptcha step and reads the report the server received, then expects the callback for task
 * "cs" to carry isSuccess true. The other test leaves the description empty and expects a disabled
 * Submit and no report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp-port")
class CustomerServiceTest : GameHarness() {
    /**
     * An empty compose rule sets no content of its own; it finds the compose content of the
     * activity the API starts.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /** Opens the page as the game does and fills the issue type and e-mail. */
    private fun openForm() {
        setup()
        api.openCustomerServicePage("cs", activity, callback)
        started(CustomerServiceActivity::class.java)
        compose.onNodeWithText("Choose an issue type").performClick()
        compose.onNodeWithText("Bug").performClick()
        // Text fields are picked by position, with index 0 the e-mail here and index 4 the
        // description below, so reordering the form's fields breaks both tests.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("player@example.com")
    }

    @Test(timeout = 120_000)
    fun sentReportReachesTheServerAndTheGameHearsTrue() {
        openForm()
        compose.onAllNodes(hasSetTextAction())[4].performTextInput("The shop does not open.")
        compose.onNodeWithText("Submit").performClick()
        compose.onNodeWithText("hCaptcha").performClick()
        // waitUntil polls for up to 20 seconds, because the report is sent asynchronously after
        // the hCaptcha click.
        compose.waitUntil(20_000) { server.reports().isNotEmpty() }
        val report = server.reports().single()
        assertEquals("player@example.com", report["email"])
        assertEquals("The shop does not open.", report["description"])

        compose.waitUntil(20_000) { compose.onAllNodesWithText("Back to game").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Back to game").performClick()
        val call = next()
        assertEquals("cs", call.taskID)
        assertTrue(call.result, call.result.contains("\"isSuccess\":true"))
    }

    @Test(timeout = 120_000)
    fun formWithoutDescriptionIsNotSent() {
        openForm()
        // The click is still made on the disabled button, and waitForIdle lets any work it starts
        // settle before the check for reports.
        compose.onNodeWithText("Submit").assertIsNotEnabled().performClick()
        compose.waitForIdle()
        assertTrue(server.reports().isEmpty())
    }
}
