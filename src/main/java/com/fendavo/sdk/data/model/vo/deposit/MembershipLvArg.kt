/*
 * Serializable argument carrying the current party card level, which has no default.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import kotlinx.serialization.Serializable

@Serializable
data class MembershipLvArg(
    val currentLevel: PartyCardInfo
)
