/*
 * Pages of the deposit centre from UnityAPI.openDepositPage with a verified account: the party card
 * checkout makes an unpaid order and opens its payment page, and once the account holds the card,
 * closing that page shows the success page; the member benefit page leads to the
 * membership level page and the FAQ; the intro and the policies open; the service report from the
 * header menu reaches the server; in landscape the home's items and the party card's prize are shown
 * below the header, and an item opens its purchase.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.fendavo.sdk.GameHarness
import com.fendavo.sdk.data.model.vo.report.IssueType
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.home.DepositHomeAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitAction
import com.fendavo.sdk.presentation.util.report.ServiceReportAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp-port")
class DepositPagesTest : GameHarness() {
    @get:Rule val compose = createEmptyComposeRule()

    override fun step() = compose.mainClock.advanceTimeBy(50)

    /** The deposit centre of a verified account, once its home has loaded. */
    private fun open(): DepositActivity {
        setup()
        account("deposit@example.com")
        api.openDepositPage("deposit", activity, callback)
        val deposit = started(DepositActivity::class.java)
        pump { deposit.homeViewModel.state.value.isInitialized }
        return deposit
    }

    /** Whether a text shows, also within a card that merges its texts. */
    private fun shown(text: String): Boolean {
        pump { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test(timeout = 90_000)
    fun partyCardCheckoutOpensItsPaymentPageAndOnceHeldShowsSuccess() {
        val deposit = open()
        val card = deposit.partyCardViewModel
        deposit.homeViewModel.submitAction(DepositHomeAction.ShowPartyCard)
        pump { card.state.amounts.isNotEmpty() }
        card.submitAction(DepositPartyCardAction.OnAmountClicked(card.state.amounts.first()))
        pump { card.state.paymentOptionDataItems.isNotEmpty() }
        card.submitAction(DepositPartyCardAction.SelectPayMethod(card.state.paymentOptionDataItems.first()))
        pump { card.state.selectedChannel != null }
        card.submitAction(DepositPartyCardAction.GoCheckoutStep2)
        card.submitAction(DepositPartyCardAction.OnTermsAccepted)
        card.submitAction(DepositPartyCardAction.OnPartyCardTermsAccepted)
        card.submitAction(DepositPartyCardAction.OnCurrencyTermsAccepted)
        card.submitAction(DepositPartyCardAction.OnClickPay)

        pump { server.orders().isNotEmpty() && deposit.window.decorView.webView() != null }
        val order = server.orders().single()
        assertEquals(card.state.selectedAmount!!.amount, order.amount)
        assertFalse(order.paid)
        assertEquals("${server.url}pay/${order.id}", shadowOf(deposit.window.decorView.webView()).lastLoadedUrl)

        // What paying does on the backend: the account holds the card until a month ahead.
        server.account("deposit@example.com")!!.subscriptions[2] = System.currentTimeMillis() / 1000 + 30 * 86_400
        deposit.onBackPressedDispatcher.onBackPressed()
        assertTrue(shown("Payment successful!"))
    }

    @Test(timeout = 90_000)
    @Config(qualifiers = "w800dp-h360dp-land")
    fun landscapeHomeShowsTheItemsAndThePartyCardItsPrize() {
        val deposit = open()
        assertTrue(shown("150 "))
        compose.onNodeWithText("150 ").assertIsDisplayed().performClick()
        assertTrue(shown("Checkout"))
        compose.onNode(hasText("Checkout") and hasClickAction()).assertIsDisplayed()
        deposit.homeViewModel.submitAction(DepositHomeAction.ShowPartyCard)
        assertTrue(shown("Monthly rewards"))
        compose.onNodeWithText("Monthly rewards", useUnmergedTree = true).assertIsDisplayed()
    }

    @Test(timeout = 90_000)
    fun memberBenefitOpensTheLevelPageAndTheFaq() {
        val deposit = open()
        deposit.homeViewModel.submitAction(DepositHomeAction.ShowLevelInfo)
        pump { deposit.partyCardMemberBenefitModel.state.partyCardViewItem != null }
        deposit.partyCardMemberBenefitModel.submitAction(PartyCardMemberBenefitAction.OnClickLevelOverview)
        assertTrue(shown("Overview"))
        assertEquals(PartyCardInfo.LEVEL_0, deposit.membershipLvViewModel.state.currentLevel)

        deposit.partyCardMemberBenefitModel.submitAction(PartyCardMemberBenefitAction.OnClickFAQs)
        assertTrue(shown("What is a Party Card?"))
    }

    @Test(timeout = 90_000)
    fun introAndPoliciesOpen() {
        val deposit = open()
        deposit.homeViewModel.submitAction(DepositHomeAction.OnClickIntro)
        assertTrue(shown("Learn how H-Coin, H-Power and coupons work."))
        PolicesNavigationAction()
        assertTrue(shown("Privacy policy"))
        compose.onNodeWithText("Privacy policy").performClick()
        assertTrue(shown("Privacy Policy"))
    }

    @Test(timeout = 90_000)
    fun serviceReportFromTheHeaderReachesTheServer() {
        val deposit = open()
        ReportNavigationAction()
        assertTrue(shown("Submit"))
        deposit.serviceReportViewModel.submitAction(
            ServiceReportAction.Update(email = "deposit@example.com", description = "No coins.", issueType = IssueType.Payment)
        )
        // The clock moves only in pump from here: clicks then wait for no animation to end.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Submit").performClick()
        assertTrue(shown("hCaptcha"))
        compose.onNodeWithText("hCaptcha").performClick()
        pump { server.reports().isNotEmpty() }
        assertEquals("No coins.", server.reports().single()["description"])
    }
}
