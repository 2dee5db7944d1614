/*
 * Immutable UI state for the deposit result screen; every field has a default, so an empty state
 * needs no arguments.
 */
package com.fendavo.sdk.presentation.deposit.result

import com.fendavo.sdk.data.model.vo.deposit.DepositResult

data class DepositResultViewState(
    val result: DepositResult = DepositResult(),
    val totalHcoins: Long = 0L,
    val end_time: Long = 0L,
    val countDown: Int = 0,
    val isLaunchedFromMember: Boolean = false,
)
