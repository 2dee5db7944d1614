/*
 * Renders the selected level's maximum receivable H-coin amount as a large grouped number,
 * followed by a localized suffix and a coin icon.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.ui.deposit.component.BigValueDisplay
import com.fendavo.sdk.ui.theme.SdkColor

/**
 * Portrait 오른쪽 서브 — H-코인 최대 수령 영역.
 * 정수를 천단위 콤마로 포맷한 `value`를 전달.
 */
@Composable
internal fun PortraitRewardHCoinContent(selectedLevel: PartyCardInfo) {
    // "%,d" requires an integral value and groups digits by the default locale; for example,
    // 1234567 becomes 1,234,567 in English locales.
    BigValueDisplay(
        value = "%,d".format(selectedLevel.maxReceiveHCoin),
        unit = stringResource(R.string.deposit_lvl_detail_text_05),
        valueColor = SdkColor.tertiaryDefault,
        iconRes = R.drawable.img_pts_hcoin,
    )
}
