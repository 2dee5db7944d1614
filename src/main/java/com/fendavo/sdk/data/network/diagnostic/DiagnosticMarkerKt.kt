/*
 * Attaches a DiagnosticMarker to exceptions as a suppressed entry and finds it again. The search
 * covers the exception and up to four causes, after first unwrapping a cancellation wrapper.
 * Self-referencing causes end the walk.
 */
@file:JvmName("DiagnosticMarkerKt")

package com.fendavo.sdk.data.network.diagnostic

import java.io.IOException

fun <T : Throwable> T.attachDiag(marker: DiagnosticMarker): T {
    // Any failure of addSuppressed is swallowed, so the original exception is always returned
    // unchanged.
    runCatching { addSuppressed(marker) }
    return this
}

fun Throwable.findDiag(): DiagnosticMarker? {
    var c: Throwable? = unwrapOkHttpWrap()
    var depth = 0
    while (c != null && depth < 5) {
        c.suppressed.filterIsInstance<DiagnosticMarker>().firstOrNull()?.let { return it }
        c = c.cause?.takeIf { it !== c }
        depth++
    }
    return null
}

fun Throwable.unwrapOkHttpWrap(): Throwable {
    // For such a message, the first suppressed throwable that is not a marker is searched instead.
    // If there is none, the wrapper itself is searched.
    if (this is IOException && message?.startsWith("canceled due to") == true) {
        return suppressed.firstOrNull { it !is DiagnosticMarker } ?: this
    }
    return this
}
