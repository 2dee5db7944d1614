/*
 * The game's callback, implemented on the Unity side: every UnityAPI call ends in one call of
 * callback with its taskID, a JSON result (or "") and a JSON-encoded Error (or "").
 */
package com.fendavo.sdk

interface KotlinCallback {
    fun callback(taskID: String, result: String, error: String)
}
