package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * Ответ со списком истории подписок
 */
@Serializable
data class SubscriptionsHistoryResponse(
    /** Список записей истории */
    val histories: List<SubscriptionsHistory>? = null,
)
