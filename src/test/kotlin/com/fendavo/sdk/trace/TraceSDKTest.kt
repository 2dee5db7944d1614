/*
 * The first-open attribution posts its attributions once; a second start sends nothing.
 */
package com.fendavo.sdk.trace

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class TraceSDKTest {
    @Test(timeout = 60_000)
    fun firstOpenIsSentOnce() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(200))
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val context = RuntimeEnvironment.getApplication()
        val baseUrl = server.url("/").toString()

        assertTrue(runBlocking { TraceSDK.start(context, "client-1", baseUrl) })
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/v1/trace/client-1/mobile", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"attributions\"") && body.contains("{\"key\":\"event\",\"value\":\"first_open\"}"))

        assertTrue(runBlocking { TraceSDK.start(context, "client-1", baseUrl) })
        assertEquals(1, server.requestCount)
        server.shutdown()
    }
}
