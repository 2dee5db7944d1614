/*
 * The version env: the host app's version with the chosen environment's id, so a new version or
 * another environment reads as a change.
 */
package com.fendavo.sdk.domain.usecase.until

import android.content.Context
import com.fendavo.sdk.config.Config

interface VersionEnvUseCase {
    fun getNowVersionEnv(context: Context): String = "${Config.getVersion(context)}-${Config.apiConfig.id}"
}
