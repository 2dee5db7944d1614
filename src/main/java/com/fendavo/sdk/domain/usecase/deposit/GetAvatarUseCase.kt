/*
 * The user's avatar and avatar frame as storage URLs. The user info lists the user's items by kind
 * (2 frame, 3 avatar, as the gid of DefaultItems); a kind the user lacks takes the free default
 * item of DefaultItems.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.datasource.local.DefaultItems
import com.fendavo.sdk.data.model.api.account.response.AvatarResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

data class AvatarUrls(val avatarUrl: String, val frameUrl: String)

interface IGetAvatarUseCase {
    fun execute(): Flow<Result<AvatarUrls>>
}

class GetAvatarUseCase(
    private val getUserInfoUseCase: GetUserInfoUseCase = GetUserInfoUseCase(),
) : IGetAvatarUseCase {

    override fun execute(): Flow<Result<AvatarUrls>> = getUserInfoUseCase.execute().map { result ->
        when (result) {
            is Result.Success -> {
                val avatars = result.data.avatars.orEmpty()
                Result.Success(AvatarUrls(avatarUrl = url(avatars, GID_AVATAR), frameUrl = url(avatars, GID_FRAME)))
            }
            is Result.Error -> result
            Result.Loading -> Result.Loading
        }
    }

    private fun url(avatars: List<AvatarResponse>, gid: Int): String {
        // The first content of the first default item of that kind: the free frame, the avatar.
        val path = avatars.firstOrNull { it.type == gid }?.path
            ?: DefaultItems.items.first { it.gid == gid }.contents.first().path
        return Config.apiConfig.storageUrl(path)
    }

    private companion object {
        const val GID_FRAME = 2
        const val GID_AVATAR = 3
    }
}
