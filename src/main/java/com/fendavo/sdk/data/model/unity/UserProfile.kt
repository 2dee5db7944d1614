package com.fendavo.sdk.data.model.unity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 사용자 프로필 정보. */
@Serializable
data class UserProfile(
    @SerialName("platform_account") val platformAccount: String,
    val sex: Int,
    val nickname: String,
    val birthday: String,
    val email: String,
)
