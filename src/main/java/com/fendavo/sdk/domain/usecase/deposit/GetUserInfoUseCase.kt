/*
 * Wraps the account repository's user-info fetch in a flow that emits Loading first, then emits
 * the fetch's final non-loading result as Success.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.UserInfoResponse
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.untils.emitWhenNoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class GetUserInfoUseCase(private val rep: AccountRepository = AccountRepository()) {

    fun execute(): Flow<Result<UserInfoResponse>> = flow {
        emit(Result.Loading)

        // Only the last value after leading Loading values counts; when emitWhenNoData yields
        // null, the flow ends without a Success.
        val userData = rep.fetchUserInfo()
            .dropWhile { it is Result.Loading }
            .last()
            .let { emitWhenNoData(it) } ?: return@flow

        emit(Result.Success(userData))
    }
}
