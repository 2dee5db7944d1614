/*
 * The error sent to the game as the third argument of KotlinCallback.callback.
 */
package com.fendavo.sdk.data.model.unity

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val code: Int,
    val message: String,
)
