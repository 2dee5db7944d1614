/*
 * Collapses card ownership and whether another reward is due into one of three row modes. Each
 * mode derives both display flags from itself, so callers never combine the two inputs on their
 * own.
 */
package com.fendavo.sdk.presentation.deposit

/**
 * 卡片下方一排 row 的呈現模式，依據「持有狀態 × 是否還有下一個獎勵」組合決定。
 *
 * | 模式 | 條件 | 未持有蒙層 | 顯示 reward row |
 * |---|---|---|---|
 * | HAS_NEXT | 持有 + 還有下個獎勵 | 否 | 是 |
 * | LAST_PERIOD | 持有 + 沒有下個獎勵 | 否 | 否 |
 * | EXPIRED | 未持有 | 是 | 是 |
 */
enum class RewardBannerMode {
    HAS_NEXT,
    LAST_PERIOD,
    EXPIRED;

    /** 是否套未持有視覺 */
    val showMask: Boolean get() = this == EXPIRED

    /**
     * 是否渲染 reward row。
     *
     * LAST_PERIOD 不渲染。
     */
    val showRewardRow: Boolean get() = this != LAST_PERIOD

    companion object {
        /** 純函式：依持有狀態分流，沒買後續固定為 EXPIRED（無視 hasNextReward） */
        fun resolve(isHolding: Boolean, hasNextReward: Boolean): RewardBannerMode = when {
            !isHolding -> EXPIRED
            hasNextReward -> HAS_NEXT
            else -> LAST_PERIOD
        }
    }
}
