package com.fendavo.sdk.data.model.api.deposit.request

import com.fendavo.sdk.domain.usecase.deposit.GetCoinTypeUseCase
import kotlinx.serialization.Serializable

/**
 * Both non-null Int defaults run a new GetCoinTypeUseCase each time an instance is built.
 */
@Serializable
internal data class PassesRequest(
    val language: Int = GetCoinTypeUseCase().execute(),
    val coin_type: Int = GetCoinTypeUseCase().execute(),
    val page: Int? = null,
    val limit: Int? = null
)
