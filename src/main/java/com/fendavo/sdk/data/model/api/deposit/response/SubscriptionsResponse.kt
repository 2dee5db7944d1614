package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * Ответ со списком подписок
 */
@Serializable
data class SubscriptionsResponse(
    /** Список подписок */
    val subscriptions: List<SubscriptionInfo>? = null,
)
