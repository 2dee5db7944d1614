/*
 * The user's party-card subscriptions (type 2 single purchase, 3 monthly) as a flow of results.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsResponse
import com.fendavo.sdk.data.rep.DepositRepository
import kotlinx.coroutines.flow.Flow

interface IGetSubsStatusUseCase {
    fun execute(): Flow<Result<SubscriptionsResponse>>
}

class GetSubsStatusUseCase(private val rep: DepositRepository = DepositRepository()) : IGetSubsStatusUseCase {
    override fun execute(): Flow<Result<SubscriptionsResponse>> = rep.fetchSubscriptionsStatus()
}
