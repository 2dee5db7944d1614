/*
 * Derives the method and path template of a Retrofit call from its HTTP annotation, either through
 * the Invocation tag Retrofit puts on each OkHttp request or directly from an annotation array. It
 * normalizes the path so it matches ApiCodeRegistry keys.
 */
package com.fendavo.sdk.data.network.diagnostic

import okhttp3.Request
import retrofit2.Invocation
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

data class ApiEndpoint(val httpMethod: String, val pathTemplate: String) {
    val apiCode: String get() = ApiCodeRegistry.codeOf(this)

    companion object {
        // A request built outside Retrofit has no Invocation tag and gives null.
        fun of(request: Request): ApiEndpoint? = request.tag(Invocation::class.java)?.let { of(it.method().annotations) }

        // The first HTTP annotation wins, and other annotations are skipped by continue. With none
        // at all, the result is null.
        fun of(annotations: Array<Annotation>): ApiEndpoint? {
            for (a in annotations) {
                val (method, path) =
                    when (a) {
                        is GET -> "GET" to a.value
                        is POST -> "POST" to a.value
                        is PUT -> "PUT" to a.value
                        is DELETE -> "DELETE" to a.value
                        is PATCH -> "PATCH" to a.value
                        is HTTP -> a.method to a.path
                        else -> continue
                    }
                return ApiEndpoint(method, normalize(path))
            }
            return null
        }

        private fun normalize(raw: String): String {
            // For example, "v1/items/?page=1" becomes "v1/items" and then "/v1/items". An empty
            // value becomes "/".
            val p = raw.substringBefore('?').trimEnd('/')
            return if (p.startsWith('/')) p else "/$p"
        }
    }
}
