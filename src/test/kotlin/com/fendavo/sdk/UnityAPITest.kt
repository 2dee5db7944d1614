/*
 * The jobs the game starts through UnityAPI that need no screen, against the stand-in server:
 * setup and its first-open trace, H-coins, logout, token refresh, announcements and their host
 * failover; and the rules every call keeps.
 */
package com.fendavo.sdk

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each test begins after GameHarness.startGame, with the stub server running and no login stored.
 */
@RunWith(RobolectricTestRunner::class)
class UnityAPITest : GameHarness() {
    /**
     * Matches a substring of the error text, so for 1008 it looks for "code":1008, and the whole
     * error text becomes the failure message.
     */
    private fun assertError(code: Int, call: Call) = assertTrue(call.error, call.error.contains("\"code\":$code"))

    @Test(timeout = 120_000)
    fun setupReportsTheStoredLogin() {
        // No login is stored yet, so setup succeeds with an empty token.
        val empty = setup()
        assertEquals("", empty.error)
        assertTrue(empty.result, empty.result.contains("\"token\":\"\""))
        // The login host comes from the host setting, which points at the stub server on the
        // loopback address.
        assertTrue(Config.apiConfig.loginHost.startsWith("http://127.0.0.1:"))
        // The first open is traced once, on the login host
        assertEquals(listOf(CLIENT_ID to "first_open"), server.traces().map { it["client_id"] to it["event"] })

        val account = account()
        val stored = setup()
        assertTrue(stored.result, stored.result.contains(account.userId) && stored.result.contains(account.gameAccount))
        // The second setup adds no trace, so the first-open trace is sent only once.
        assertEquals(1, server.traces().size)
    }

    @Test(timeout = 120_000)
    fun getUserHCoins() {
        setup()
        api.getUserHCoins("coins", callback)
        // With no login stored, the call fails with code 1008.
        assertError(1008, next())

        guest()
        api.getUserHCoins("coins", callback)
        // A guest login gets code 1009 instead of points.
        assertError(1009, next())

        val account = account()
        // The points are set on the server's copy of the account, so the callback can only show
        // them by reading from the server.
        server.account("player@example.com")!!.points = 150
        api.getUserHCoins("coins", callback)
        val coins = next()
        assertTrue(coins.result, coins.result.contains("\"points\":150") && coins.result.contains(account.gameAccount))
    }

    @Test(timeout = 120_000)
    fun logout() {
        setup()
        account()
        api.logout("logout", callback)
        assertEquals(Call("logout", "", ""), next())
        // Besides the empty callback, logout leaves no stored login.
        assertNull(GetLoginResultUseCase().execute())
    }

    @Test(timeout = 120_000)
    fun refreshTokenAfterItExpired() {
        setup()
        val before = account()
        // Every token the server issued is now stale, so getToken must answer with a new token,
        // which is both stored and in the result.
        server.expireTokens()
        api.getToken("token", activity, callback)
        val refreshed = next()
        assertEquals("", refreshed.error)
        val after = GetLoginResultUseCase().execute()!!
        assertNotEquals(before.token, after.token)
        assertTrue(refreshed.result.contains(after.token))
    }

    @Test(timeout = 120_000)
    fun announcements() {
        setup()
        api.getAnnouncementUrl("url", "zh-TW", callback)
        // The URL joins the server address, the language and the values passed to setup.
        assertTrue(next().result.contains("${server.url}zh-TW/Game/news"))
        api.getAnnouncementUrls("urls", "zh-TW", callback)
        assertTrue(next().result.contains("${server.url}zh-TW?game="))
        api.getAnnouncementInfo("info", "zh-TW", callback)
        assertTrue(next().result.contains("\"publish_time\":"))
    }

    @Test(timeout = 120_000)
    fun aDeadAnnouncementHostFailsOverToTheSettingHost() {
        setup()
        // The host the proxy step chose stops answering: a closed port
        Config.apiConfig.announcemnetUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}"
        api.getAnnouncementUrl("url", "zh-TW", callback)
        assertTrue(next().result.contains("${server.url}zh-TW/Game/news"))
        // After the failover, the setting host stays as the announcement host.
        assertEquals(server.url.trimEnd('/'), Config.apiConfig.announcemnetUrl)
    }

    @Test(timeout = 120_000)
    fun aSecondCallWhileOneIsPendingIsRefused() {
        api.setup("setup", activity, 0L, CLIENT_ID, "game", "news", "Game", callback)
        api.logout("logout", callback)
        // Setup is still pending, so logout is refused at once with 1002 and its callback arrives
        // before setup's.
        assertEquals("logout", calls.peek()?.taskID)
        assertError(1002, calls.poll())
        assertEquals("setup", next().taskID)
    }

    @Test(timeout = 120_000)
    fun aCallBeforeSetupIsRefused() {
        // Clearing the flag makes the call fail with 1001 without running setup.
        Config.isSetup = false
        api.logout("logout", callback)
        assertError(1001, next())
    }
}
