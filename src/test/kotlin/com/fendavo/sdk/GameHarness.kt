/*
 * Test harness playing the game's part: the stand-in server with every host pointed at it through
 * the host setting, an Activity as the game's, a UnityAPI and a KotlinCallback that records each
 * callback, and helpers that make a guest or an e-mail account on the server.
 */
package com.fendavo.sdk

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.usecase.account.usecase.LogoutUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.RegisterAndBindingGameIdUseCase
import com.fendavo.sdk.domain.usecase.proxy.GetDefaultCategoryHostUseCase
import com.fendavo.sdk.stub.StubServer
import com.fendavo.sdk.ui.until.component.TokenType
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

open class GameHarness {
    data class Call(val taskID: String, val result: String, val error: String)

    val calls = LinkedBlockingQueue<Call>()
    val callback = object : KotlinCallback {
        override fun callback(taskID: String, result: String, error: String) {
            calls.add(Call(taskID, result, error))
        }
    }
    val server = StubServer()
    val api = UnityAPI()
    lateinit var activity: Activity

    @Before
    fun startGame() {
        server.start()
        System.setProperty(GetDefaultCategoryHostUseCase.HOST_SETTING, server.url.trimEnd('/'))
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A task left pending by an earlier test is answered, and its stored login cleared
        UnityCallbackManager.callbackToUnity("", "")
        SDKManager.init(RuntimeEnvironment.getApplication())
        LogoutUseCase().execute()
    }

    @After
    fun stopGame() {
        server.shutdown()
        System.clearProperty(GetDefaultCategoryHostUseCase.HOST_SETTING)
    }

    /** Runs the main looper until the next callback comes. */
    fun next(seconds: Long = 20): Call {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            calls.poll(10, TimeUnit.MILLISECONDS)?.let { return it }
        }
        throw AssertionError("no callback in $seconds s")
    }

    /** What a test's screens need on each step of pump besides the main looper. */
    open fun step() {}

    /** Runs the main looper in 50 ms steps until the condition holds or the time is up. */
    fun pump(millis: Long = 20_000, until: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            step()
            Thread.sleep(5)
        }
    }

    /** Brings up the Activity that the last call started, as Android would. */
    fun <T : Activity> started(type: Class<T>): T {
        var intent: Intent? = null
        pump { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The WebView shown under a view, if any. */
    fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    fun setup(taskID: String = "setup"): Call {
        api.setup(taskID, activity, 0L, CLIENT_ID, "game", "news", "Game", callback)
        return next()
    }

    /** Registers an e-mail account with a game id and keeps it as the stored login; verified on request. */
    fun account(email: String = "player@example.com", verified: Boolean = true): LoginResult = runBlocking {
        val result = RegisterAndBindingGameIdUseCase().execute("", email, PASSWORD, null, null, TokenType.None).last()
        check(result is Result.Success) { "register: $result" }
        if (verified) {
            val verify = AccountRepository().fetchVerifyEmail(mapOf("verify_code" to server.lastCode(email)!!)).last()
            check(verify is Result.Success) { "verify: $verify" }
        }
        result.data
    }

    /** A guest of the game, kept as the stored login. */
    fun guest(): LoginResult = runBlocking {
        val result = AccountRepository().fetchGuessAccount(null, null).last()
        check(result is Result.Success) { "guest: $result" }
        val data = result.data
        LoginResult(true, data.token, data.refresh_token, data.game_account, data.user_id, data.auth_kind)
            .also { AccountRepository().saveLoginResult(it) }
    }

    companion object {
        const val CLIENT_ID = "client-1"
        const val PASSWORD = "abc12345"
    }
}
