/*
 * Stores the version environment that getNowVersionEnv derives from the given context into the
 * local data source each time execute runs.
 */
package com.fendavo.sdk.domain.usecase.until

import android.content.Context

import com.fendavo.sdk.data.datasource.local.VersionEnvLocalDataSource

class UpdateVersionEnvUseCase(
    val rep : VersionEnvLocalDataSource = VersionEnvLocalDataSource(),
    private val context: Context
): VersionEnvUseCase {
    fun execute() {
        rep.saveVersionEnv(getNowVersionEnv(context));
    }
}
