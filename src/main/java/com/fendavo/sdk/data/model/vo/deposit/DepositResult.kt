package com.fendavo.sdk.data.model.vo.deposit

import kotlinx.serialization.Serializable

/**
 * 充值结果
 * @param isSuccess 充值是否成功
 * @param type 充值类型
 * */
@Serializable
data class DepositResult(
    val isSuccess: Boolean = true,
    val type: DepositType = DepositType.Deposit,
)
