/*
 * Serializable wrapper for one Pack, which defaults to Pack() when its key is absent.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class PassPack(
    val pack: Pack = Pack()
)
