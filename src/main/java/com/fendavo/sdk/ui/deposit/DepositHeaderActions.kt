package com.fendavo.sdk.ui.deposit

/**
 * SDK 内部 header 行为定义，默认均为空操作。
 */
internal data class DepositHeaderActions(
    val onUserCenter: () -> Unit = {},
    val onOfficialSite: () -> Unit = {},
    val onServiceCenter: () -> Unit = {},
    val onTerms: () -> Unit = {},
    val onDepositCenter: () -> Unit = {},
)
