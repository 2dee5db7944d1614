/*
 * Contract for getting the next reward of a pass, by pass id, as a flow of results.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.vo.deposit.PartyCardNextReward
import kotlinx.coroutines.flow.Flow

interface IGetPassNextRewardUseCase {
    suspend fun execute(passId: Int): Flow<Result<PartyCardNextReward>>
}
