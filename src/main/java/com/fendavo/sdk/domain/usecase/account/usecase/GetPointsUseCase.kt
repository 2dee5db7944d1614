/*
 * Fetches the logged-in player's H-coin points (form-encoded, with the game's client id).
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.GetPointsResponse
import com.fendavo.sdk.data.rep.AccountRepository
import kotlinx.coroutines.flow.Flow

/**
 * Callers can depend on this contract, so another implementation can take its place.
 */
interface IGetPointsUseCase {
    suspend fun execute(): Flow<Result<GetPointsResponse>>
}

class GetPointsUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) : IGetPointsUseCase {
    /**
     * Each call builds the form body with the client id and goes to the recharge host through a
     * new RechargeRemoteDataSource.
     */
    override suspend fun execute(): Flow<Result<GetPointsResponse>> = accountRepository.fetchPoints()
}
