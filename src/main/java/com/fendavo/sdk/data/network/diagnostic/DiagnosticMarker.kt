/*
 * A stackless Throwable used only as a suppressed tag carrying endpoint, status and body head.
 */
package com.fendavo.sdk.data.network.diagnostic

@Suppress("DEPRECATION")
class DiagnosticMarker(
    val endpoint: ApiEndpoint?,
    val httpStatus: Int? = null,
    val bodyHead: String? = null,
) : Throwable("horny-diag ${endpoint?.pathTemplate ?: "-"} S=$httpStatus") {
    override fun fillInStackTrace(): Throwable = this
}
