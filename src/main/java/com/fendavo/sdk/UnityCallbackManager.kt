/*
 * Holds the one pending task and its KotlinCallback. Every answer goes through callbackToUnity,
 * which clears the task before calling back, so the next UnityAPI call may start.
 */
package com.fendavo.sdk

import com.fendavo.sdk.data.model.unity.Error
import com.fendavo.sdk.exception.HornyException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object UnityCallbackManager {
    private var taskID: String? = null
    private var callback: KotlinCallback? = null

    // Encodes the results and errors sent to the game
    val json: Json = Json { encodeDefaults = true }

    @Synchronized
    fun hasTask(): Boolean = taskID != null

    @Synchronized
    fun setCallbackAndTask(taskID: String, callback: KotlinCallback) {
        this.taskID = taskID
        this.callback = callback
    }

    fun onSuccess() = callbackToUnity("", "")

    fun onSuccess(json: String) = callbackToUnity(json, "")

    fun onError(e: HornyException) = onError(e.code, e.message)

    fun onError(code: Int, msg: String) = callbackToUnity("", json.encodeToString(Error(code, msg)))

    fun callbackToUnity(json: String, error: String) {
        val (id, cb) = synchronized(this) {
            val pending = (taskID ?: return) to callback
            taskID = null
            callback = null
            pending
        }
        cb?.callback(id, json, error)
    }
}
