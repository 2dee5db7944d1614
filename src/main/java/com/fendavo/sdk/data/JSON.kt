/*
 * The shared kotlinx Json instances: ignoreJson decodes server bodies leniently, encodeJson writes
 * what goes to the game.
 */
package com.fendavo.sdk.data

import kotlinx.serialization.json.Json

object JSON {
    val ignoreJson: Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }

    val encodeJson: Json = Json { encodeDefaults = true }
}
