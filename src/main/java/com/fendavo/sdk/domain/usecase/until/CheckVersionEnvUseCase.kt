/*
 * Reports whether the stored version env equals the one computed now from the context; false means
 * they differ.
 */
package com.fendavo.sdk.domain.usecase.until

import android.content.Context
import com.fendavo.sdk.data.datasource.local.VersionEnvLocalDataSource

class CheckVersionEnvUseCase(
    private val rep: VersionEnvLocalDataSource = VersionEnvLocalDataSource(),
    private val context: Context,
) : VersionEnvUseCase {
    fun execute(): Boolean {
        return rep.versionEnv == getNowVersionEnv(context)
    }
}
