/*
 * Serializable snapshot of a member's party card level and Hp progress; every field has a default,
 * so a partial or empty payload still decodes.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import kotlinx.serialization.Serializable

@Serializable
data class LevelInfo(
    // 当前等级
    val level: PartyCardInfo = PartyCardInfo.LEVEL_1,
    // 当前Hp
    val nowHp: Int = 0,
    // 升级所需到达Hp
    val nextHp: Int = 0,
    // 当前级别保级所需Hp
    val safeHp: Int = 0,
    // 保级时间节点
    val endTime: Long = 0,
    // 停止时间
    val stopTime: Long = 0,
    // 升级时间
    val nextTime: Long = 0,
)
