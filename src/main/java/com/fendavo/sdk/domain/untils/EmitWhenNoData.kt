/*
 * Hands back a result's data, or emits the failure and gives null: an Error is passed on, and a
 * Success without data becomes error 9999.
 */
package com.fendavo.sdk.domain.untils

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.exception.HornyException
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<Result<T>>.emitWhenNoData(result: Result<T?>): T? = when (result) {
    is Result.Success -> result.data ?: null.also { emit(Result.Error(HornyException(9999))) }
    is Result.Error -> null.also { emit(result) }
    Result.Loading -> null
}
