/*
 * Adapts the Install Referrer callbacks to a coroutine continuation. It resumes with the referrer
 * string on an OK setup, and with null on other codes, on a thrown error or on a disconnect. The
 * connection is ended in each of these paths.
 */
package com.fendavo.sdk.trace.attribution

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

import kotlinx.coroutines.CancellableContinuation

internal class InstallReferrerListener(
    private val client: InstallReferrerClient,
    private val cont: CancellableContinuation<String?>
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val result = runCatching {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                client.installReferrer.installReferrer
            } else null
        }.also { runCatching { client.endConnection() } }
            .getOrNull()
        // The isActive check prevents a second resume after cancellation or an earlier callback.
        if (cont.isActive) cont.resume(result, null)
    }
    override fun onInstallReferrerServiceDisconnected() {
        runCatching { client.endConnection() }
        if (cont.isActive) cont.resume(null, null)
    }
}
