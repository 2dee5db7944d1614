/*
 * Top-level lambda drawing RewardValueDisplay with img_pts_hpower, label 30, and unit HP in
 * accentDefault.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.runtime.Composable
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.SdkColor

val lambda_2: @Composable () -> Unit = {
	RewardValueDisplay(
	    iconRes = R.drawable.img_pts_hpower,
	    value = "30",
	    unit = "HP",
	    unitColor = SdkColor.accentDefault)
}
