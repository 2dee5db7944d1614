package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * 充值状态响应模型
 */
@Serializable
data class DepositStatusResponse(
    val order_cache: OrderCache
)
