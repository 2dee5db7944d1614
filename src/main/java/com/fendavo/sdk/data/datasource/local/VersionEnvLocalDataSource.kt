/*
 * Reads and saves the version env recorded at the last setup.
 */
package com.fendavo.sdk.data.datasource.local

import com.fendavo.sdk.SDKManager

class VersionEnvLocalDataSource(private val sp: SP = SDKManager.sp) {
    val versionEnv: String?
        get() = sp.getVersionEnv()

    fun saveVersionEnv(versionEnv: String) = sp.storeVersionEnv(versionEnv)
}
