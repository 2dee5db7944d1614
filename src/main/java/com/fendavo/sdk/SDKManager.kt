/*
 * Keeps the application the SDK was set up with: its context for resources and storage, the SP
 * store and a scope for background work that outlives a single call.
 */
package com.fendavo.sdk

import android.app.Application
import android.content.Context
import com.fendavo.sdk.data.datasource.local.SP
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object SDKManager {
    private var application: Application? = null

    private val sdkScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun init(application: Application) {
        this.application = application
    }

    fun isInitialized(): Boolean = application != null

    // Throws until init has run
    val safeContext: Context
        get() = application?.applicationContext ?: throw IllegalStateException("SDKManager not initialized")

    val sp: SP by lazy { SP(safeContext) }

    fun getSdkScope(): CoroutineScope = sdkScope
}
