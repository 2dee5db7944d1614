/*
 * Maps each Retrofit endpoint, keyed as HTTP method plus normalized path template, to a
 * two-character API code that diagnostics put into exceptions and log lines. ApiEndpoint builds
 * the key from a call's annotation, and codeOf looks it up. A null endpoint, or one missing from
 * the table, falls back to CODE_UNKNOWN. Keys must have the shape normalize produces: a leading
 * slash, no trailing slash, no query string, and placeholders spelled exactly as in the
 * annotation.
 */
package com.fendavo.sdk.data.network.diagnostic

object ApiCodeRegistry {

    /**
     * Equals the code the table gives "POST /v1/games/accounts/get-points", so change both
     * together.
     */
    const val GET_POINTS = "36"

    const val CODE_UNKNOWN = "00"

    /**
     * Method and path must both match, so a PUT to /v1/users/login gets "00" even though a POST to
     * that path is listed. If a key appears twice, mapOf keeps the last value.
     */
    private val codes: Map<String, String> = mapOf(
        // ── /accounts ──
// ── /users ──
        "POST /v1/users/oauth-login" to "01",
        "POST /v1/users/login-oauth" to "02",
        "POST /v1/users/account/bind" to "03",
        "POST /v1/accounts/register" to "04",
        "POST /v1/accounts/register-oauth" to "05",
        "POST /v1/users/login" to "06",
        "GET /v1/accounts/guest/{clientId}" to "07",
        "POST /v1/users/game-id/bind" to "08",
        "POST /v1/users/refresh/token" to "09",
        "POST /v1/accounts/reset/email/verify" to "10",
        "POST /v1/accounts/reset/password" to "11",
        "POST /v1/accounts/email/verify/mail" to "12",
        "POST /v1/accounts/email/verify" to "13",
        "GET /v1/accounts/game" to "14",
        "GET /v1/users/info" to "15",

        // ── /functions ──
// ── /gamedata ──
// ── /captcha ──
        "GET /v1/accounts/functions/games/{client_id}" to "20",
        "GET /v1/gamedata/news/publish-time" to "21",
        "GET /v1/captcha/display/{client_id}" to "22",

        // ── /deposit ──
        "POST /v1/deposit" to "30",
        "POST /v1/deposit/order/status" to "31",
        "POST /v1/deposit/order/status/sunpay" to "32",
        "GET /v1/deposit/coin-types/{ctype}/amount-channels" to "33",

        // ── /items ──
        "GET /v1/items" to "34",

        // ── /games ──
        "POST /v1/games/accounts/get-points" to "36",

        // ── /coins / /level / /coupons ──
        "GET /v1/users/hcoin" to "37",
        "GET /v1/users/level" to "38",
        "GET /v1/users/coupons" to "39",
        "GET /v1/coupons/{id}" to "40",

        // ── /invoice ──
        "GET /v1/invoice/preference" to "41",

        // ── /passes / /subscriptions ──
        "GET /v1/passes" to "42",
        "GET /v1/passes/{id}/next-reward" to "43",
        "POST /v1/passes/{id}/purchases" to "44",
        "POST /v1/passes/{id}/subscriptions" to "45",
        "GET /v1/subscriptions" to "46",
        "GET /v1/subscriptions/histories" to "47",
        "PUT /v1/subscriptions/{id}/cancel" to "48",

        // ── /domain-proxy ──
        "GET /v1/domain-proxy" to "60",

        // ── /reports ──
        "POST /api/proxy/horny/reports" to "61",
    )

    /**
     * For example, GET with template /v1/passes/{id}/next-reward builds the key "GET
     * /v1/passes/{id}/next-reward" and yields "43". A concrete path such as
     * /v1/passes/7/next-reward would not match.
     */
    fun codeOf(endpoint: ApiEndpoint?): String =
        endpoint?.let { codes["${it.httpMethod} ${it.pathTemplate}"] } ?: CODE_UNKNOWN
}
