/*
 * Carries an optional active flag, which is null when the payload omits it.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class BonusInfo(
    val is_active: Boolean? = null
)
