/*
 * The login flow from UnityAPI.openLandingPage and openTakeoverPage against the stand-in server:
 * e-mail login, register and an unverified login with the mailed code typed into the code page,
 * the Qoo sign-in through its login page's WebView to registration (also with an earlier login
 * stored), forget password, guest login (in landscape), a wrong password that keeps the page on
 * its failure, and a takeover; each ends in the game's callback.
 */
package com.fendavo.sdk.ui.login

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.fendavo.sdk.GameHarness
import com.fendavo.sdk.domain.usecase.account.usecase.LogoutUseCase
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.presentation.util.register.RegisterAction
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.verify.ForgetAction
import com.fendavo.sdk.ui.until.component.TokenType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp-port")
class LoginActivityTest : GameHarness() {
    @get:Rule val compose = createEmptyComposeRule()
    private val email = "player@example.com"

    @Before
    fun setUpSdk() {
        setup()
    }

    /** An account on the server, verified unless asked, that is not the stored login. */
    private fun player(verified: Boolean = true) = account(email, verified).also { LogoutUseCase().execute() }

    /** The game opens the page; the activity UnityAPI starts is brought up. */
    private fun open(takeover: Boolean = false): LoginActivity {
        if (takeover) api.openTakeoverPage("page", activity, callback) else api.openLandingPage("page", activity, callback)
        return started(LoginActivity::class.java)
    }

    /** Lets the page run until the game's callback, or until the condition holds. */
    private fun pump(until: () -> Boolean = { calls.isNotEmpty() }): Call? {
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            until()
        }
        return calls.poll()
    }

    /** The register page's form, filled in for the player. */
    private val registerForm = RegisterAction.RegisterSendAction("", email, PASSWORD, 631152000000L, TokenType.None)

    private fun login(page: LoginActivity, password: String = PASSWORD) =
        page.loginViewModel.submitAction(LoginAction.LoginConfirmAction("", email, password, tokenType = TokenType.None))

    /** On the code page, types the code mailed to the e-mail and presses OK, then passes the captcha. */
    private fun enterTheCode() {
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Send code").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and isEnabled()).performTextInput(server.lastCode(email)!!)
        compose.onNodeWithText("OK").assertIsDisplayed().assertIsEnabled().performClick()
        compose.onNodeWithText("hCaptcha").performClick()
    }

    /** Presses the Qoo button; the login page's WebView follows the redirect with the code, as the Qoo page would. */
    private fun qooSignIn(code: String): LoginActivity {
        val page = open()
        compose.onNodeWithText("Log in with QooApp").assertIsDisplayed().performClick()
        var web: WebView? = null
        // Under Robolectric a WebView is measured but not given a laid-out size: its measured size is its share of the screen.
        pump { web = page.window.decorView.webView()?.takeIf { it.isShown && it.measuredHeight > 0 }; web != null }
        val redirect = Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("redirect_uri")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, followed("$redirect?code=$code"))
        return page
    }

    /** A Qoo user the server doesn't know is led to the register page and registers; the game gets that new account. */
    private fun qooRegister(): Call {
        val page = qooSignIn("new")
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Register").fetchSemanticsNodes().isNotEmpty() }
        page.qooRegisterViewModel.submitAction(registerForm)
        val call = pump()!!
        assertEquals("", call.error)
        val qoo = server.accounts().singleOrNull { it.oauthToken == "qoo-new" }
        assertTrue(call.result, qoo != null && call.result.contains("\"game_account\":\"${qoo.gameId}\""))
        return call
    }

    /** What a WebView asks its client about when its page goes on to this address. */
    private fun followed(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test(timeout = 120_000)
    fun emailLogin() {
        val account = player()
        val page = open()
        login(page)
        val call = pump()!!
        assertEquals("", call.error)
        assertTrue(call.result, call.result.contains(account.userId))
        assertTrue(page.isFinishing)
    }

    @Test(timeout = 120_000)
    fun unverifiedLoginWithTheCode() {
        val account = player(verified = false)
        val page = open()
        login(page)
        enterTheCode()
        val call = pump()!!
        assertEquals("", call.error)
        assertTrue(call.result, call.result.contains(account.userId))
        assertTrue(server.account(email)!!.verified)
    }

    @Test(timeout = 120_000)
    fun wrongPasswordShowsTheFailure() {
        player()
        val page = open()
        login(page, "wrong1234")
        assertNull(pump { page.resultViewModel.state.value != null })
        assertTrue(page.resultViewModel.state.value!!.viewResult is ViewResult.Login.LoginFail)
        assertFalse(page.isFinishing)
    }

    @Test(timeout = 120_000)
    fun registerWithTheCode() {
        val page = open()
        page.registerViewModel.submitAction(registerForm)
        // An unverified new account is asked for the code the server sent, on the page that opens
        enterTheCode()
        val call = pump()!!
        assertEquals("", call.error)
        assertTrue(call.result, call.result.contains("\"isGuest\":false") && call.result.contains("\"landing_action\":1"))
        assertTrue(server.account(email)!!.verified)
    }

    @Test(timeout = 120_000)
    fun qooSignInComesBack() {
        qooRegister()
    }

    @Test(timeout = 120_000)
    fun qooSignInAfterAnEarlierLogin() {
        val earlier = account("earlier@example.com")
        assertFalse(qooRegister().result.contains(earlier.token))
    }

    @Test(timeout = 120_000)
    fun forgetPassword() {
        player()
        val page = open()
        val registerCode = server.lastCode(email)
        page.forgetViewModel.submitAction(ForgetAction.OnSendVerifyCodeAction(email, TokenType.None, ""))
        pump { server.lastCode(email) != registerCode }
        page.forgetViewModel.submitAction(ForgetAction.ResetAction("new12345", server.lastCode(email)!!, TokenType.None, ""))
        assertNull(pump { page.resultViewModel.state.value != null })
        assertTrue(page.resultViewModel.state.value!!.viewResult is ViewResult.Login.ForgetSuccess)
        assertEquals("new12345", server.account(email)!!.password)
    }

    @Test(timeout = 120_000)
    @Config(qualifiers = "w800dp-h360dp-land")
    fun guestLogin() {
        val page = open()
        page.homeViewModel.guestLogin("", TokenType.None)
        val call = pump()!!
        assertEquals("", call.error)
        assertTrue(call.result, call.result.contains("\"isGuest\":true") && call.result.contains("\"landing_action\":2"))
    }

    @Test(timeout = 120_000)
    fun takeover() {
        val account = player()
        val page = open(takeover = true)
        assertTrue(page.isTakeover)
        login(page)
        // The takeover's success page counts down, then the login goes back to the game
        val call = pump()!!
        assertEquals("", call.error)
        assertTrue(call.result, call.result.contains(account.userId))
    }
}
