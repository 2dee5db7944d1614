/*
 * Serializable deposit-amount extras carrying an optional bonus, null when the field is absent.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class AmountExtras(val bonus: BonusInfo? = null)
