/*
 * Serializable request body for a deposit passes query, with optional paging.
 */
package com.fendavo.sdk.data.model.api.deposit.request

import com.fendavo.sdk.domain.usecase.deposit.GetCoinTypeUseCase
import com.fendavo.sdk.data.model.vo.ApiLanguage
import kotlinx.serialization.Serializable

/**
 * Language and coin type defaults are recomputed on each construction unless the caller passes
 * them; page and limit stay null.
 */
@Serializable
data class PassesRequest(
    val language: Int = ApiLanguage.fromLocale().code,
    val coin_type: Int = GetCoinTypeUseCase().execute(),
    val page: Int? = null,
    val limit: Int? = null
)
