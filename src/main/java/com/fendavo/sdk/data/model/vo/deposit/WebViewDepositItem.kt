/*
 * Pairs a web deposit result with its deposit type as one serializable value.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import kotlinx.serialization.Serializable

/**
 * Both properties' types must be serializable too for this to compile.
 */
@Serializable
data class WebViewDepositItem(
    val item : DepositResultItem.WebItem,
    val type : DepositType,
)
