/*
 * Defines the membership level table, and the helpers the deposit card uses to map level numbers,
 * ids and experience onto it. The date helpers take epoch seconds, multiply them by 1000 and
 * format them as yyyy/MM/dd with the device locale. Only the next settlement date is computed in
 * GMT+8.
 */
package com.fendavo.sdk.presentation.deposit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Rows are ordered by id, which equals the ordinal. Each levelTotalExp is the previous row's
 * levelTotalExp plus its levelUPExp: LEVEL_3 starts at 270 + 300 = 570. The experience search
 * relies on both rules.
 */
enum class PartyCardInfo(
    val id: Int = 0,
    val level: Int,
    @StringRes val title: Int,
    val feedbackPercentage: Int,
    val maxPurchaseHCoin: Int,
    val levelTotalExp: Int,
    val levelUPExp: Int,
    val levelKeepExp: Int,
    @DrawableRes val imageRes: Int,
    @DrawableRes val frameRes: Int,
) {
    LEVEL_0(0, 0, R.string.level_01, 0, 0, 0, 0, 0, -1, R.drawable.img_user_frame_level_1),
    LEVEL_1(1, 1, R.string.level_01, 5, 1000, 0, 270, 0, R.drawable.img_cela_member_level_01, R.drawable.img_user_frame_level_1),
    LEVEL_2(2, 2, R.string.level_01, 6, 8000, 270, 300, 120, R.drawable.img_cela_member_level_01, R.drawable.img_user_frame_level_1),
    LEVEL_3(3, 3, R.string.level_03, 8, 18000, 570, 600, 120, R.drawable.img_cela_member_level_02, R.drawable.img_user_frame_level_2),
    LEVEL_4(4, 4, R.string.level_03, 8, 25000, 1170, 800, 216, R.drawable.img_cela_member_level_02, R.drawable.img_user_frame_level_2),
    LEVEL_5(5, 5, R.string.level_05, 10, 60000, 1970, 2000, 304, R.drawable.img_cela_member_level_03, R.drawable.img_user_frame_level_3),
    LEVEL_6(6, 6, R.string.level_05, 10, 100000, 3970, 4000, 600, R.drawable.img_cela_member_level_03, R.drawable.img_user_frame_level_3),
    LEVEL_7(7, 7, R.string.level_07, 12, 200000, 7970, 7000, 1200, R.drawable.img_cela_member_level_04, R.drawable.img_user_frame_level_4),
    LEVEL_8(8, 8, R.string.level_07, 12, 250000, 14970, 10000, 2240, R.drawable.img_cela_member_level_04, R.drawable.img_user_frame_level_4),
    LEVEL_9(9, 9, R.string.level_09, 14, 330000, 24970, 10000, 2700, R.drawable.img_cela_member_level_05, R.drawable.img_user_frame_level_5),
    LEVEL_10(10, 10, R.string.level_09, 16, 450000, 34970, 15000, 3000, R.drawable.img_cela_member_level_05, R.drawable.img_user_frame_level_5),
    LEVEL_11(11, 11, R.string.level_11, 18, 500000, 49970, 99950029, 4500, R.drawable.img_cela_member_level_06, R.drawable.img_user_frame_level_6),
    LEVEL_100(12, 100, R.string.level_100, 0, 999999999, 99999999, 900000000, 999984999, R.drawable.img_cela_member_level_07, R.drawable.img_user_frame_level_7);

    /**
     * Divides before multiplying, so the remainder under 100 is dropped: LEVEL_2 gives 8000 / 100
     * * 6 = 480, and a cap of 150 at 5% would give 5.
     */
    val maxReceiveHCoin: Int get() = if (maxPurchaseHCoin > 0) maxPurchaseHCoin / 100 * feedbackPercentage else 0

    /**
     * Uses the same truncating formula on a cap supplied as a Long; a zero or negative cap gives
     * 0.
     */
    fun getMaxReceiveHCoin(maxHCoin: Long): Long = if (maxHCoin > 0) maxHCoin / 100 * feedbackPercentage else 0

    companion object {
        /**
         * Levels above 11, including 100, clamp to LEVEL_11, so LEVEL_100 is reachable only by id
         * or experience. Unknown levels at 11 or below, such as negatives, fall back to LEVEL_0.
         */
        internal fun fromLevel(level: Int): PartyCardInfo = if (level > 11) LEVEL_11 else entries.find { it.level == level } ?: LEVEL_0

        /**
         * Counts whole months in the default time zone. It starts at the calendar month difference
         * and steps down until now plus that many months no longer passes the end. For example,
         * with now Jan 31 and end Mar 15, Jan 31 + 2 is Mar 31, which is too late, but Feb 28
         * fits, so the result is 1.
         */
        internal fun getRemainingMonths(endTime: Long, nowMillis: Long = System.currentTimeMillis()): Int {
            if (endTime <= 0) return 0

            val endMillis = endTime * 1000
            if (endMillis <= nowMillis) return 0

            val start = Calendar.getInstance().apply { timeInMillis = nowMillis }
            val end = Calendar.getInstance().apply { timeInMillis = endMillis }

            val monthDiff = ((end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12) + (end.get(Calendar.MONTH) - start.get(Calendar.MONTH))

            for (i in monthDiff downTo 1) {
                val checkDate = (start.clone() as Calendar).apply {
                    add(Calendar.MONTH, i)
                }
                if (checkDate.timeInMillis <= endMillis) return i
            }

            return 0.coerceAtLeast(0)
        }

        @Composable
        internal fun getEndTimeText(endTime: Long): String {
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            // Zero shows the off text instead of a date; stringResource is why this must run
            // inside composition.
            val partSettlementTime = if (endTime == 0L) stringResource(R.string.deposit_partycard_off) else sdf.format(Date(endTime * 1000)).toString()
            return partSettlementTime
        }

        internal fun getNextSettlementDateText(): String {
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            return sdf.format(Date(getNextSettlementTimeMillis()))
        }

        /**
         * Picks the next of two GMT+8 cutoffs, June 30 and December 31 at 04:00. Past December's
         * cutoff, it rolls over to next June 30. before() is strict, so at exactly a cutoff the
         * following one is chosen.
         */
        internal fun getNextSettlementTimeMillis(): Long {
            val gmt8Zone = TimeZone.getTimeZone("GMT+8")
            val nowGmt8 = Calendar.getInstance(gmt8Zone)
            val year = nowGmt8.get(Calendar.YEAR)

            // 06/30 04:00 GMT+8
            val config1 = Calendar.getInstance(gmt8Zone).apply {
                set(year, Calendar.JUNE, 30, 4, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // 12/31 04:00 GMT+8
            val config2 = Calendar.getInstance(gmt8Zone).apply {
                set(year, Calendar.DECEMBER, 31, 4, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }

            return when {
                nowGmt8.before(config1) -> config1.timeInMillis
                nowGmt8.before(config2) -> config2.timeInMillis
                else -> Calendar.getInstance(gmt8Zone).apply {
                    set(year + 1, Calendar.JUNE, 30, 4, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
            }
        }

        internal fun getNextRewardDateText(nextTime: Long): String {
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val sendTime = sdf.format(Date(nextTime * 1000)).toString()
            return sendTime
        }

        @Composable
        internal fun getNextSendTimeText(isOn: Boolean, nextTime: Long, endOn: Long): String {
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val sendTime = when {
                !isOn -> stringResource(R.string.deposit_partycard_off)
                nextTime == 0L -> sdf.format(Date(endOn * 1000)).toString()
                else -> stringResource(R.string.deposit_benefit_next_overdue)
            }
            return sendTime
        }

        /**
         * Adds the gained experience and nowUpgradeLevel to the current level's start. For
         * example, LEVEL_2 gives 270 + 100 + 250 = 620, which lands in LEVEL_3.
         */
        internal fun getAfterLevel(getExp: Int, nowLevel: PartyCardInfo, nowUpgradeLevel: Int): PartyCardInfo {
            val totalExp = nowLevel.levelTotalExp + nowUpgradeLevel + getExp

            return findLevelByExp(totalExp)
        }

        /**
         * Unknown ids fall back to LEVEL_0.
         */
        fun findLevelById(id: Int): PartyCardInfo = entries.find { it.id == id } ?: LEVEL_0

        /**
         * Scans ids from highest to lowest and returns the first level whose start is strictly
         * below exp, so an exact threshold stays one level lower: 570 gives LEVEL_2, 571 gives
         * LEVEL_3, and 0 falls through to LEVEL_0.
         */
        private fun findLevelByExp(exp: Int): PartyCardInfo {
            for (i in entries.size - 1 downTo 0) {
                val currentLevel = findLevelById(i)
                if (exp > currentLevel.levelTotalExp) {
                    return currentLevel
                }
            }
            return LEVEL_0
        }
    }
}
