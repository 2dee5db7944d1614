/*
 * Holds string site tags that callers hand to ApiDiagnostics along with a failure, so one tag is
 * enough to locate where a failure came from. The letter picks the path: C for proxy, A for
 * horny-api, B for urlEncode, F for app-side unity/deposit. For example, A03 can only come from
 * HornyApiFlow.handleResponse seeing HTTP 502.
 */
package com.fendavo.sdk.data.network.diagnostic

/**
 * 각 호출 사이트가 부여하는 진단 식별자. sdk-code 만으로 어떤 호출 사이트(prefix)에서 나온 실패인지 식별된다.
 */
object DiagnosticSite {
    // proxy 경로(prefix C)
    const val PROXY_PASS_THROUGH = "C02"
    /**
     * In the C, A and B groups the suffixes line up: 01 is the catch-all, 02 passes a server code
     * through, 03 is HTTP 502, 04 is an empty body, 05 is an envelope without a real code, and 06
     * is an unparseable error body.
     */
    const val PROXY_CATCH_ALL = "C01"
    const val PROXY_MAINTENANCE_502 = "C03"
    const val PROXY_EMPTY_BODY = "C04"
    const val PROXY_ENVELOPE_NO_CODE = "C05"
    const val PROXY_ERROR_BODY_UNPARSEABLE = "C06"

    // horny-api 경로(prefix A) — HornyApiFlow 에서 사용
    const val HORNY_PASS_THROUGH = "A02"          // passThrough — 서버 쉘 비-success code
    const val HORNY_CATCH_ALL = "A01"             // apiFlow 최외곽 catchAll
    const val HORNY_MAINTENANCE_502 = "A03"       // sdkError — HTTP 502
    const val HORNY_EMPTY_BODY = "A04"            // sdkError — error body 없음
    const val HORNY_ENVELOPE_NO_CODE = "A05"      // sdkError — error body 파싱됐으나 code == 999
    const val HORNY_ERROR_BODY_UNPARSEABLE = "A06" // unparseableBody — error body 가 JSON envelope 가 아님

    // urlEncode 경로(prefix B)
    const val URLENCODE_PASS_THROUGH = "B02"
    const val URLENCODE_CATCH_ALL = "B01"
    const val URLENCODE_MAINTENANCE_502 = "B03"
    const val URLENCODE_EMPTY_ERROR_BODY = "B04"
    const val URLENCODE_ENVELOPE_NO_CODE = "B05"
    const val URLENCODE_ERROR_BODY_UNPARSEABLE = "B06"
    /**
     * Only the urlEncode group goes past 06. Its 07 and 08 cases have no counterpart in the proxy
     * or horny-api groups.
     */
    const val URLENCODE_SUCCESS_NO_DATA = "B07"
    const val URLENCODE_BAD_PARAMS_JSON = "B08"

    // app-side unity/deposit 경로(prefix F)
    const val UNITY_NOT_SETUP = "F01"
    const val UNITY_ALREADY_HAS_TASK = "F03"
    const val UNITY_SETUP_DATA_INCOMPLETE = "F04"
    const val UNITY_HCOIN_NOT_LOGIN = "F05"
    const val UNITY_HCOIN_IS_GUEST = "F06"
    const val UNITY_REFRESH_NOT_LOGIN = "F07"
    const val UNITY_REFRESH_FAIL = "F08"
    const val UNITY_REFRESH_RESULT_GONE = "F09"

    /**
     * These F codes follow the same letter prefix but do not follow the shared 01 to 06 suffix
     * scheme.
     */
    const val REFRESH_USECASE_NOT_LOGIN = "F10"
    const val REFRESH_USECASE_FAIL = "F11"
    const val DEPOSIT_BACK_POINTS_FAIL = "F12"
    const val UNITY_BACK_UNKNOWN = "F13"

    const val PASS_NEXT_REWARD_EMPTY = "F14"
    const val DEPOSIT_INFO_CATCH_ALL = "F15"
    const val PASS_PURCHASE_CATCH_ALL = "F16"
    const val GET_PASSES_API_ERROR = "F17"
}
