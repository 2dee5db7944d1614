package com.fendavo.sdk.ui.deposit.membershiplv

/** LV 점 시각 상태. */
internal enum class LvChipState { SELECTED, REACHED, LOCKED }
