/*
 * AES-128-GCM for the encrypted domain_path hosts. The key is not part of this build, so both
 * directions fail with an exception; callers skip such an entry or fall back to another host.
 */
package com.fendavo.sdk.data.network

class ApiUtil {
    fun encryptAES128GCM(plain: String): String = throw IllegalStateException("host key not available")

    fun decryptAES128GCM(encrypted: String): String = throw IllegalStateException("host key not available")
}
