/*
 * Top-level lambda drawing RewardValueDisplay with img_pts_hcoin, label 1050, and unit HC in
 * tertiaryDefault.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.runtime.Composable
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.SdkColor

val lambda_1: @Composable () -> Unit = {
	RewardValueDisplay(
	    iconRes = R.drawable.img_pts_hcoin,
	    value = "1050",
	    unit = "HC",
	    unitColor = SdkColor.tertiaryDefault)
}
