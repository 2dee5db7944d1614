/*
 * Holds composable lambdas: one draws a reward value row, and one draws a portrait tab bar over
 * every IntroCategory. The tab bar's selection lives in remembered state that each tab click
 * overwrites, so the bar recomposes with the new category.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.intro.IntroCategory
import com.fendavo.sdk.ui.theme.SdkColor

/**
 * Draws the img_pts_hcoin row, labelled 1050 with unit HC; lambda_1 only calls this.
 */
@Composable
private fun ComposableSingletonsPortraitDepositTopTabBarKt1() {
    RewardValueDisplay(
        iconRes = R.drawable.img_pts_hcoin,
        label = "1050",
        unit = "HC",
        unitColor = SdkColor.tertiaryDefault
    )
}

object `ComposableSingletons$PortraitDepositTopTabBarKt` {

	internal val `lambda_1`: @Composable () -> Unit = {
	    ComposableSingletonsPortraitDepositTopTabBarKt1()
	}

    internal val `lambda_2`: @Composable () -> Unit = {
	    // portrait top tab bar
		var selectedCategory by remember {
		    mutableStateOf(IntroCategory.HCOIN)
		}
		val categories = IntroCategory.values().toList()
	    PortraitDepositTopTabBar(
	        categories = categories,
	        selectedCategory = selectedCategory,
	        onCategorySelected = { category ->
	            selectedCategory = category
	        },
	        isCompact = false
	    )
	}

}
