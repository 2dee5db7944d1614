/*
 * Buying a top-up item in the deposit centre from UnityAPI.openDepositPage: item, payment channel,
 * mobile-barcode invoice and terms make an unpaid order and open its payment page; the shop channel
 * shows the order's payment detail; an empty barcode keeps the checkout disabled, a donated invoice
 * with its love code enables it. Closing the payment page of an unpaid order shows that it is
 * processed; once the points have risen, as a payment raises them, it shows the success page,
 * whose back to the game sends the new points.
 */
package com.fendavo.sdk.ui.deposit

import android.webkit.WebView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.fendavo.sdk.GameHarness
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseItemViewPage
import com.fendavo.sdk.stub.Order
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DepositPurchaseTest : GameHarness() {
    @get:Rule val compose = createEmptyComposeRule()

    override fun step() = compose.waitForIdle()

    /** The deposit centre of a verified account. */
    private fun open(): DepositActivity {
        setup()
        account("buyer@example.com")
        api.openDepositPage("deposit", activity, callback)
        return started(DepositActivity::class.java)
    }

    private fun checkout() = compose.onNode(hasText("Checkout") and hasClickAction())

    /** Clicks the text once it shows (a channel list may still be loading). */
    private fun click(text: String) {
        pump { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performScrollTo().performClick()
        compose.waitForIdle()
    }

    /** From the home: the 150 HC pack, on to step 2, the channel, the mobile barcode and both terms. */
    private fun toInvoice(deposit: DepositActivity, channel: String = "Credit card") {
        // The grid shows once the home is initialized, which may come after its items
        pump { compose.onAllNodesWithText("150 ").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("150 ").performClick()
        pump { deposit.purchaseItemViewModel.state.viewItem != null }
        compose.waitForIdle()
        checkout().performClick()
        pump { deposit.purchaseItemViewModel.state.page == PurchaseItemViewPage.Step2 }
        compose.waitForIdle()
        click(channel)
        pump { deposit.purchaseItemViewModel.state.selectedChannel != null }
        compose.waitForIdle()
        click("Mobile barcode")
        click("By paying you agree to the H-Coin terms.")
        click("Minors need a parent's consent to purchase.")
        // The bill bar's button drops a second tap within a second of the first (step 1's).
        pump(1_100) { false }
    }

    @Test(timeout = 90_000)
    fun invoicedPurchaseMakesUnpaidOrderAndOpensPaymentPage() {
        val deposit = open()
        toInvoice(deposit)
        val order = checkoutWithBarcode(deposit)
        assertEquals("150", order.amount)
        assertFalse(order.paid)
        assertTrue(server.account("buyer@example.com")!!.carrier.toString().contains("/ABC1234"))
        var web: WebView? = null
        pump { web = deposit.window.decorView.webView(); web != null }
        assertEquals("${server.url}pay/${order.id}", shadowOf(web!!).lastLoadedUrl)
    }

    @Test(timeout = 90_000)
    fun theChosenItemShowsItsQuantity() {
        open()
        pump { compose.onAllNodesWithText("150 ").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("150 ").performClick()
        // On a phone's width the item area leaves the quantity its room
        displayed("x 1")
    }

    /** Fills the mobile barcode and checks out: the order the server made. */
    private fun checkoutWithBarcode(deposit: DepositActivity): Order {
        compose.onNode(hasSetTextAction() and hasText("Mobile barcode (e.g. /ABC1234)"))
            .performScrollTo().performTextInput("/ABC1234")
        pump { deposit.purchaseItemViewModel.state.canCheckout }
        checkout().performClick()
        pump { server.orders().isNotEmpty() }
        return server.orders().single()
    }

    /** Checks out online, lets pay() act while the payment page is open, then closes it with Back. */
    private fun payAndClose(deposit: DepositActivity, pay: () -> Unit = {}) {
        toInvoice(deposit)
        checkoutWithBarcode(deposit)
        pump { deposit.window.decorView.webView() != null }
        pay()
        deposit.onBackPressedDispatcher.onBackPressed()
    }

    /** Checks that a text (or a text containing it) is displayed once it has come. */
    private fun displayed(text: String) {
        pump { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text, substring = true).assertIsDisplayed()
    }

    @Test(timeout = 90_000)
    fun closingTheUnpaidPaymentPageShowsItIsProcessed() {
        val deposit = open()
        payAndClose(deposit)
        // The processing page counts down to its way back.
        displayed("Going back in")
    }

    @Test(timeout = 90_000)
    fun raisedPointsShowSuccessAndBackToGameSendsThem() {
        val deposit = open()
        // What a payment does on the backend: the account's points rise.
        payAndClose(deposit) { server.account("buyer@example.com")!!.points = 150 }
        displayed("Payment successful!")
        compose.onNodeWithText("Back to game").performClick()
        val call = next()
        assertTrue(call.result, call.result.contains("\"points\":150"))
    }

    @Test(timeout = 90_000)
    fun storePurchaseShowsItsPaymentDetail() {
        val deposit = open()
        toInvoice(deposit, "Convenience store")
        val order = checkoutWithBarcode(deposit)
        assertFalse(order.paid)
        val code = { compose.onAllNodesWithText("CVS-${order.id}", substring = true, useUnmergedTree = true).fetchSemanticsNodes() }
        pump { code().isNotEmpty() }
        assertTrue(code().isNotEmpty())
    }

    @Test(timeout = 90_000)
    fun emptyBarcodeKeepsCheckoutDisabledAndADonationEnablesIt() {
        val deposit = open()
        toInvoice(deposit)
        compose.onNodeWithText("Please enter a code.").assertExists()
        checkout().assertIsNotEnabled().performClick()
        pump(2_000) { false }
        assertFalse(deposit.purchaseItemViewModel.state.canCheckout)
        assertTrue(server.orders().isEmpty())

        click("Donate invoice")
        click("Genesis Social Welfare Foundation")
        pump { deposit.purchaseItemViewModel.state.canCheckout }
        checkout().assertIsEnabled()
    }
}
