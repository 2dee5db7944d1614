/*
 * Turns a thrown exception into an integer diagnostic code in the 9000 range and names the header
 * used to carry diagnostics. of() classifies what unwrapOkHttpWrap returns, not the raw throwable.
 * It rethrows cancellation, then tests the cause against an ordered chain of exception types and
 * falls back to UNEXPECTED. The order of that chain matters, because several of the types tested
 * early are subclasses of types tested later.
 */
package com.fendavo.sdk.data.network.diagnostic

import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException

/**
 * 네트워크 계층 진단 코드(9000대). 구체 예외→코드 매핑은 [of] 가 담당한다.
 */
object NetworkDiagCode {
    /** 진단 헤더 이름. */
    const val DIAG_HEADER = "X-Horny-Diag"

    // 트랜스포트/환경
    /** 네트워크 단절(경로 없음/unreachable). */
    const val OFFLINE = 9001
    /** 타임아웃. */
    const val CONNECT_TIMEOUT = 9002
    /** 응답 본문 역직렬화 실패. */
    const val UNPARSEABLE_BODY = 9003
    /** DNS 해석 실패. */
    const val DNS_FAILURE = 9004
    /** TLS 실패. */
    const val TLS_FAILURE = 9005
    /** 연결 거부/끊김. */
    const val CONNECTION_REFUSED = 9006
    /** 분류되지 않은 예외. */
    const val UNEXPECTED = 9099

    // 요청/프로그램
    /** 요청 구성 실패. */
    const val REQUEST_BUILD_FAILURE = 9013
    /** 호출 취소. */
    const val CANCELLED = 9014

    // 응답/스키마
    /** 응답 스키마 불일치(필수 필드 누락). */
    const val SCHEMA_MISMATCH = 9012

    // 응답/바디
    /** 응답 본문 없음. */
    const val EMPTY_BODY = 9008
    /** 4xx 상태의 파싱 불가 본문. */
    const val HTTP_4XX_UNPARSEABLE = 9009
    /** 5xx 상태의 파싱 불가 본문 — [HTTP_4XX_UNPARSEABLE]와 대칭. */
    const val HTTP_5XX_UNPARSEABLE = 9010
    /** JSON 이 아닌(HTML 등) 응답. */
    const val HTML_RESPONSE = 9011

    /**
     * 예외를 진단 코드로 분류한다. CancellationException 은 취소 전파를 위해 그대로 되던진다.
     */
    fun of(raw: Throwable): Int {
        // Every branch below tests the unwrapped value, so a wrapped exception is classified by
        // whatever unwrapOkHttpWrap returns.
        val cause = raw.unwrapOkHttpWrap()
        if (cause is CancellationException) throw cause
        return when {
            // NonJsonResponseException is an IOException. It must be tested here, before the
            // trailing IOException branch, so that a non-JSON body becomes HTML_RESPONSE (9011).
            cause is NonJsonResponseException -> HTML_RESPONSE
            // SerializationException 의 하위 타입이므로 먼저 검사한다.
            cause is MissingFieldException -> SCHEMA_MISMATCH
            cause is SerializationException -> UNPARSEABLE_BODY
            // SSLException is also an IOException, so TLS failures must be matched before the
            // generic IO branches further down.
            cause is SSLException -> TLS_FAILURE
            // SocketTimeoutException extends InterruptedIOException, so it has to come before that
            // branch. Any socket timeout maps to CONNECT_TIMEOUT.
            cause is SocketTimeoutException -> CONNECT_TIMEOUT
            cause is UnknownHostException -> DNS_FAILURE
            // EOFException, an unexpected end of stream, is grouped with refused connections under
            // CONNECTION_REFUSED (9006).
            cause is ConnectException ||
                cause is EOFException -> CONNECTION_REFUSED
            // SocketException 의 하위 타입이므로 먼저 검사한다.
            cause is NoRouteToHostException -> OFFLINE
            cause is SocketException -> {
                val m = cause.message
                // The match ignores case. "Network is unreachable" gives OFFLINE (9001), while
                // "Connection reset" or a null message gives CONNECTION_REFUSED (9006).
                if (m != null && m.contains("unreachable", ignoreCase = true)) OFFLINE
                else CONNECTION_REFUSED
            }
            // 메시지가 "timeout" 이면 타임아웃, 그 외에는 취소로 본다.
            cause is InterruptedIOException -> if (cause.message == "timeout") CONNECT_TIMEOUT else CANCELLED
            // 명시 취소는 "Canceled" 메시지로 식별한다.
            cause is IOException && cause.message == "Canceled" -> CANCELLED
            else -> UNEXPECTED
        }
    }
}
