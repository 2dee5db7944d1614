/*
 * Describes three header variants: no header, a title bar with an optional info icon, or text
 * only. Both titled variants default the icon to the information drawable.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.R

internal sealed class DepositHeaderSpec {

    /** Variant A：不显示 header */
    object None : DepositHeaderSpec()

    /** Variant B：标准标题 bar（文案 + 可选信息按钮） */
    data class Standard(
        val titleRes: Int,
        val showInfo: Boolean,
        val infoIconRes: Int = R.drawable.icon_infomation,
    ) : DepositHeaderSpec()

    /** Variant C：只显示文案 */
    data class TextOnly(
        val titleRes: Int,
        val showInfo: Boolean,
        val infoIconRes: Int = R.drawable.icon_infomation,
    ) : DepositHeaderSpec()
}
