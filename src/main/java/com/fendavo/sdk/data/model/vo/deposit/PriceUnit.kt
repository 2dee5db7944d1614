/*
 * Maps numeric price unit codes to a string resource for the unit's label.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.R

/**
 * `value` holds codes 0 for unknown through 4 for year; `unitText` is a resource id, the month
 * string for every constant.
 */
enum class PriceUnit(val value: Int, val unitText: Int) {
    PRICE_UNIT_UNKNOWN(0, R.string.deposit_reward_plan_month),
    PRICE_UNIT_DAY(1, R.string.deposit_reward_plan_month),
    PRICE_UNIT_WEEK(2, R.string.deposit_reward_plan_month),
    PRICE_UNIT_MONTH(3, R.string.deposit_reward_plan_month),
    PRICE_UNIT_YEAR(4, R.string.deposit_reward_plan_month);

}
