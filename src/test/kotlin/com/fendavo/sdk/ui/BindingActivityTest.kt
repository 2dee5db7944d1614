/*
 * The binding from UnityAPI.openBindingPage: a guest binds by logging in and by registering (each
 * with the e-mail code), and a login to an account that already has a game shows the failure.
 */
package com.fendavo.sdk.ui

import com.fendavo.sdk.GameHarness
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.presentation.binding.home.BindingHomeAction
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.presentation.util.register.RegisterAction
import com.fendavo.sdk.presentation.util.result.ResultAction
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.verify.VerifyEmailAction
import com.fendavo.sdk.ui.binding.BindingActivity
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Drives BindingActivity through its view models after api.openBindingPage opens it with the
 * harness's activity and callback, then checks the callbacks and the server's accounts. Each test
 * calls setup, stores a guest, opens the page and confirms with YesAction, then logs in or
 * registers by e-mail. verify waits until the server's account for that e-mail has a game id,
 * submits the code the server last sent to it, and polls calls until a callback arrives. The
 * refusal test calls account for the e-mail first, then expects the fail result and an error
 * containing 1005 after the negative button.
 */
@RunWith(RobolectricTestRunner::class)
class BindingActivityTest : GameHarness() {

    /** Opens the binding for the stored guest and answers Yes. */
    private fun openAndConfirm(): BindingActivity {
        api.openBindingPage("bind", activity, callback)
        val binding = started(BindingActivity::class.java)
        binding.homeViewModel.submitAction(BindingHomeAction.YesAction)
        // Because the condition is never true, this pump runs out its bound of 300 instead of
        // stopping early, which gives the page time to move on after Yes.
        pump(300) { false }
        return binding
    }

    /** Once the guest's game is bound to the e-mail, sends the code mailed to it; the success page then counts down to the game. */
    private fun verify(email: String, submit: (VerifyEmailAction) -> Unit): Call {
        // The code is looked up only after the binding shows on the server, and the !! fails the
        // test if no code was sent to that e-mail.
        pump { server.account(email)?.gameId != null }
        pump(300) { false }
        submit(VerifyEmailAction.VerifyAction(email, server.lastCode(email)!!, TokenType.None, "t"))
        var call: Call? = null
        // poll removes the callback from the queue as it is read, so each call is taken only once.
        pump { calls.poll()?.also { call = it } != null }
        // If pump returns without a callback, error throws an IllegalStateException.
        return call ?: error("no callback")
    }

    @Test(timeout = 90_000)
    fun guestBindsByLogin() {
        setup()
        val email = "login@example.com"
        runBlocking {
            // The account is registered through AccountRepository before the guest is stored, so
            // the login on the page targets an existing account. check fails the test if the
            // registration does not end in Success.
            val body = mapOf("email" to email, "password" to PASSWORD, "auth_kind" to "1")
            check(AccountRepository().fetchRegister(body, "t", TokenType.None).last() is Result.Success<*>)
        }
        val guest = guest()
        val binding = openAndConfirm()
        binding.loginViewModel.submitAction(LoginAction.LoginConfirmAction("t", email, PASSWORD, tokenType = TokenType.None))
        val call = verify(email) { binding.loginVerifyEmailViewModel.submitAction(it) }
        // Pairing taskID with error checks both in one assertion: the task id given to
        // openBindingPage and an empty error.
        assertEquals("bind" to "", call.taskID to call.error)
        // The result is passed as the assertion message, so a failure prints it.
        assertTrue(call.result, call.result.contains(guest.gameAccount))
        assertEquals(guest.gameAccount, server.account(email)?.gameId)
    }

    @Test(timeout = 90_000)
    fun guestBindsByRegister() {
        setup()
        val guest = guest()
        val binding = openAndConfirm()
        binding.loginViewModel.submitAction(LoginAction.RegisterAction)
        val email = "new@example.com"
        binding.registerViewModel.submitAction(RegisterAction.SimplifyRegisterSendAction("t", email, PASSWORD, TokenType.None))
        val call = verify(email) { binding.registerVerifyEmailViewModel.submitAction(it) }
        assertEquals("bind" to "", call.taskID to call.error)
        assertEquals(guest.gameAccount, server.account(email)?.gameId)
    }

    @Test(timeout = 90_000)
    fun accountWithAGameRefusesTheBinding() {
        setup()
        account("taken@example.com")
        val guest = guest()
        val binding = openAndConfirm()
        binding.loginViewModel.submitAction(LoginAction.LoginConfirmAction("t", "taken@example.com", PASSWORD, tokenType = TokenType.None))
        // The negative button is pressed only once the result view model shows the binding
        // failure.
        pump { binding.resultViewModel.state.value?.viewResult is ViewResult.Binding.BindingFail }
        // The guest stays the stored login; giving up reports the cancelled binding (1005).
        binding.resultViewModel.submitAction(ResultAction.OnNegAction)
        var call: Call? = null
        pump { calls.poll()?.also { call = it } != null }
        assertTrue(call!!.error, call!!.error.contains("1005"))
        // GetLoginResultUseCase reads the stored login, and the guest's token being there still
        // shows the failed binding did not replace it.
        assertEquals(guest.token, GetLoginResultUseCase().execute()?.token)
    }
}
