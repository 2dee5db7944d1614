/*
 * Converts serializable values or plain strings to URL-safe Base64 and back. The typed overloads
 * pass through JSON.ignoreJson, so decoding unwraps the Base64 first and then parses the JSON.
 */
package com.fendavo.sdk.presentation.util

import android.util.Base64
import com.fendavo.sdk.data.JSON
import kotlinx.serialization.KSerializer

object Base64Utils {
    fun <T> encodeToString(serializer: KSerializer<T>, data: T): String {
        return encodeToString(JSON.ignoreJson.encodeToString(serializer, data))
    }
    fun encodeToString(data: String): String {
        // Kotlin's toByteArray uses UTF-8, which matches the String(bytes) conversion in the
        // decoder.
        return Base64.encodeToString(data.toByteArray(), Base64.URL_SAFE)
    }

    fun <T> decodeFromString(serializer: KSerializer<T>, encodedString: String): T {
        return JSON.ignoreJson.decodeFromString(serializer, decodeFromString(encodedString))
    }

    fun decodeFromString(data: String): String {
        return String(Base64.decode(data, Base64.URL_SAFE))
    }
}
