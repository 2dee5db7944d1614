/*
 * The deposit home refresh and the coupon list against the stand-in server, signed in as a guest.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult.DataResult
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.domain.usecase.deposit.home.RefreshDepositHomeUseCase
import com.fendavo.sdk.stub.StubServer
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DepositHomeStubTest {
    private val server = StubServer()

    @Before
    fun signInAsGuest() {
        server.start()
        SDKManager.init(RuntimeEnvironment.getApplication())
        Config.apiConfig.rechargeHost = server.url
        // The guest account is fetched by a direct HTTP GET, so setup does not go through the
        // SDK's login code; the !! fails setup if the response has no body.
        val body = OkHttpClient().newCall(Request.Builder().url(server.url + "v1/accounts/guest/client-1").build())
            .execute().body!!.string()
        // getValue throws if "data" or any key read by text is absent, so a changed response shape
        // fails setup rather than storing empty tokens.
        val data = Json.parseToJsonElement(body).jsonObject.getValue("data").jsonObject
        fun text(key: String) = data.getValue(key).jsonPrimitive.content
        SDKManager.sp.storeLoginResult(LoginResult(isGuest = true, token = text("token"), refreshToken = text("refresh_token"), gameAccount = text("game_account"), authKind = 0))
    }

    @After
    fun stop() = server.shutdown()

    @Test(timeout = 60_000)
    fun refreshGivesEveryResultBetweenLoadingAndFinish() {
        // toList returns only when the flow completes, so a flow that never ends is stopped by the
        // 60-second timeout.
        val results = runBlocking { RefreshDepositHomeUseCase().execute().toList() }
        assertEquals(DepositHomeResult.Loading, results.first())
        assertEquals(DepositHomeResult.Finish, results.last())
        // Counting distinct classes rather than results means one subclass may repeat without
        // changing the count of six.
        assertEquals(6, results.filterIsInstance<DataResult>().map { it::class }.toSet().size)
        // single() fails if the passes result comes zero times or more than once, and the cast
        // fails if it is an Error.
        val passes = results.filterIsInstance<DataResult.PassesResult>().single().data as Result.Success
        assertTrue(passes.data.single().data is PurchaseItemData.PartyCardData)
        val packs = results.filterIsInstance<DataResult.PurchaseItemsResult>().single().data as Result.Success
        // Comparing as sets ignores both the order of the packs and any repeated prices.
        assertEquals(setOf("150", "300"), packs.data.map { it.price }.toSet())
        // Nothing is paid on the stand-in, so there is no level yet.
        assertTrue(results.filterIsInstance<DataResult.UserLevelResult>().single().data is Result.Error)
    }

    @Test(timeout = 60_000)
    fun couponsComePercentageFirst() {
        // single() needs exactly one account on the server, the guest from setup. Coupon 2 is put
        // in before coupon 1, so the expected order 1 then 2 must come from the use case's
        // sorting, not from insertion order.
        server.accounts().single().coupons.apply { put(2, 1); put(1, 3) }
        // last() keeps only the final emission and ignores any earlier ones.
        val coupons = runBlocking { GetCouponsUseCase().execute().last() } as Result.Success
        assertEquals(listOf(1, 2), coupons.data.coupons.map { it.id })
    }
}
