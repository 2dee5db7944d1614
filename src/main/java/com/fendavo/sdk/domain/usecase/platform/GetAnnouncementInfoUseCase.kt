/*
 * Converts a locale string to an API language code, fetches announcement info from the platform
 * repository, and re-emits only the settled result as a single-item cold flow. Nothing runs until
 * the returned flow is collected. If the repository flow emits nothing, or only Loading, last()
 * throws NoSuchElementException.
 */
package com.fendavo.sdk.domain.usecase.platform

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.unity.AnnouncementInfoResponse
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.data.rep.PlatformRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class GetAnnouncementInfoUseCase(
    private val accountRepository: PlatformRepository = PlatformRepository()
) {
    fun execute(locale: String): Flow<Result<AnnouncementInfoResponse>> {
        return flow {
            // Skip loading states and take the final result
            val result = accountRepository.fetchAnnouncementInfo(
                lang = ApiLanguage.fromLocaleString(locale).code
            )
                .dropWhile { it is Result.Loading }
                .last()

            // Every branch emits the same value. A Loading can still reach this point if the
            // repository emits Loading after a non-Loading item, because dropWhile only skips the
            // leading run.
            when (result) {
                is Result.Error -> {
                    emit(result)
                }
                Result.Loading -> {
                    emit(result)
                }
                is Result.Success -> {
                    emit(result)
                }
            }
        }
    }
}
