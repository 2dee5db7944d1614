/*
 * Builds HornyException values that carry a Diag record (call site, API code, current screen, HTTP
 * status segment, diagnostic code) and logs one summary line for each. catchAll handles thrown
 * errors and reads endpoint and status from a DiagnosticMarker when one is attached. passThrough
 * keeps the server's code and message and takes D from the X-Horny-Diag header. sdkError and
 * unparseableBody build SDK codes from a Response. rewrite re-wraps an earlier exception under a
 * new code while keeping its API and diagnostic codes. Every path reads the shared
 * ScreenTracker.current and ends in log.
 */
package com.fendavo.sdk.data.network.diagnostic

import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.ScreenTracker
import com.orhanobut.logger.Logger
import java.util.concurrent.CancellationException
import retrofit2.Response

object ApiDiagnostics {
    fun catchAll(
        t: Throwable,
        site: String,
    ): HornyException {
        // Coroutine cancellation extends this type, so it is rethrown instead of becoming an error
        // result.
        if (t is CancellationException) throw t
        // With no marker, api becomes "00" and httpStatus is null.
        val marker = t.findDiag()
        // d is both the D segment and the code that decides whether sSegment keeps a 2xx status.
        val d = NetworkDiagCode.of(t)
        return HornyException(
            code = -1,
            cause = t,
            diag =
                HornyException.Diag(
                    site = site,
                    api = ApiCodeRegistry.codeOf(marker?.endpoint),
                    screen = ScreenTracker.current,
                    httpStatus = sSegment(marker?.httpStatus, d),
                    dCode = d,
                ),
        ).also { log(it, t, rawBody = marker?.bodyHead) }
    }

    /**
     * Diag gets no httpStatus here, but the log line still shows response.code(). A missing or
     * non-numeric header leaves dCode null.
     */
    fun <T> passThrough(
        response: Response<T>,
        code: Int,
        msg: String?,
        site: String,
    ): HornyException =
        HornyException(
            code = code,
            msg = msg,
            diag =
                HornyException.Diag(
                    site = site,
                    api = apiCodeOf(response),
                    screen = ScreenTracker.current,
                    dCode = response.headers()["X-Horny-Diag"]?.toIntOrNull(),
                ),
        ).also { log(it, statusForLog = response.code()) }

    /**
     * For example, status 200 with code 9009 keeps 200 in Diag, status 200 with any other code
     * stores null, and 502 is always kept. The log always shows the raw status.
     */
    fun <T> sdkError(
        response: Response<T>,
        site: String,
        code: Int,
        msg: String? = null,
        rawBody: String? = null,
    ): HornyException {
        val http = response.code()
        return HornyException(
            code = code,
            msg = msg,
            diag =
                HornyException.Diag(
                    site = site,
                    api = apiCodeOf(response),
                    screen = ScreenTracker.current,
                    httpStatus = sSegment(http, code),
                ),
        ).also { log(it, statusForLog = http, rawBody = rawBody) }
    }

    const val BODY_HEAD_CHARS = 200

    fun <T> unparseableBody(
        response: Response<T>,
        body: String,
        site: String,
    ): HornyException {
        // The HTML check runs first, so a 503 with an HTML body gives 9011. A garbled 502 gives
        // 9010, and an unparseable 200 gives 9009. All three are in S_ALWAYS, so the status
        // survives even for 2xx.
        val code =
            when {
                looksLikeHtml(response.headers()["Content-Type"], body) -> 9011
                response.code() in 500..599 -> 9010
                else -> 9009
            }
        return sdkError(response, site, code, rawBody = body)
    }

    /**
     * Explicit cause and api win over those of original. dCode comes from original's Diag, or else
     * from original's own code when it is in 9000..9799. For example, 9010 is carried over and 401
     * gives null. httpStatus is not carried over.
     */
    fun rewrite(
        site: String,
        code: Int,
        original: HornyException? = null,
        cause: Throwable? = null,
        api: String? = null,
    ): HornyException =
        HornyException(
            code = code,
            cause = cause ?: original,
            diag =
                HornyException.Diag(
                    site = site,
                    api = api ?: original?.diag?.api,
                    screen = ScreenTracker.current,
                    dCode = original?.diag?.dCode ?: original?.code?.takeIf { it in DIAG_CODE_RANGE },
                ),
        ).also { log(it, cause = cause ?: original) }

    // Diagnostic codes whose HTTP status is always reported, even for 2xx responses.
    private val S_ALWAYS = setOf(9009, 9010, 9011)
    private val DIAG_CODE_RANGE = 9000..9799

    /**
     * True when the content type contains text/html in any case, or when the first non-whitespace
     * character is '<', so an XML body also counts. An empty body with no content type gives
     * false.
     */
    fun looksLikeHtml(
        contentType: String?,
        body: String,
    ): Boolean =
        contentType?.contains("text/html", ignoreCase = true) == true ||
            body.firstOrNull { !it.isWhitespace() } == '<'

    /**
     * A null status stays null. Outside 200..299 the status is kept. Inside that range it is kept
     * only for S_ALWAYS codes.
     */
    private fun sSegment(
        status: Int?,
        code: Int,
    ): Int? = status?.takeIf { it !in 200..299 || code in S_ALWAYS }

    /**
     * Reads the Invocation tag on the raw OkHttp request, so a request without one maps to "00".
     */
    private fun <T> apiCodeOf(response: Response<T>): String = ApiCodeRegistry.codeOf(ApiEndpoint.of(response.raw().request))

    private fun log(
        e: HornyException,
        cause: Throwable? = null,
        statusForLog: Int? = null,
        rawBody: String? = null,
    ) {
        val d = e.diag
        // The response body itself is never written to the log.
        Logger.e(
            "[Diag] code=${e.code}" +
                " site=${d?.site}" +
                " api=${d?.api}" +
                " screen=${d?.screen}" +
                " S=${statusForLog ?: d?.httpStatus}" +
                " D=${d?.dCode}" +
                " cause=${cause?.javaClass?.simpleName}" +
                " body=null",
        )
    }
}
