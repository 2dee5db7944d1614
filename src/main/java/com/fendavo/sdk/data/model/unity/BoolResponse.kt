/*
 * A yes/no result sent to the game.
 */
package com.fendavo.sdk.data.model.unity

import kotlinx.serialization.Serializable

@Serializable
data class BoolResponse(val isSuccess: Boolean)
