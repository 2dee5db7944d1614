/*
 * Wraps the next response body converter so any conversion failure leaves with a DiagnosticMarker
 * naming the endpoint, which catchAll later reads for the API code. It must be added before the
 * real converter, because nextResponseBodyConverter only searches factories after this one.
 */
package com.fendavo.sdk.data.network.diagnostic

import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class DiagnosticConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return Converter<ResponseBody, Any> { body ->
            try {
                // The marker carries no status or body head, so catchAll's S segment stays null
                // for these failures.
                delegate.convert(body)
            } catch (c: CancellationException) {
                throw c
            } catch (t: Throwable) {
                // 이미 마커가 부착된 경우엔 그 엔드포인트를 우선 보존.
                throw if (t.findDiag() == null) t.attachDiag(DiagnosticMarker(ApiEndpoint.of(annotations))) else t
            }
        }
    }
}
