/*
 * Shows the purchasable amount packs as a grid of fixed-width cards and reports a tapped pack back
 * to the caller. Items of any other data kind are dropped before layout, and the level,
 * subscription and maximum-amount values are passed unchanged to every card.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.ui.theme.SdkDimen

/**
 * The maximum amount and upgrade level default to zero when the caller has none to give.
 */
@Composable
fun DepositPurchaseItemsView(
    modifier: Modifier = Modifier,
    items: List<PurchaseItem>,
    maximumPurchaseNtdAmount: Long = 0L,
    nowUpgradeLevel: Int = 0,
    nowLevel: PartyCardInfo,
    isSubscribedNow: Boolean,
    onPurchaseClick: (PurchaseItem) -> Unit = {},
) {
    Box(modifier = modifier.fillMaxSize()) {
        LazyVerticalGrid(
            columns = FixedSizeGridCells(140.dp),
            verticalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
            horizontalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
        ) {
            // Only amount packs are shown in the grid
            val gridItems = items.filter { it.data is PurchaseItemData.AmountPackData }
            // Each card's click hands its own item to onPurchaseClick, so the caller learns which
            // pack was tapped.
            items(gridItems) { item ->
                NewDepositItem(
                    item = item,
                    nowLevel = nowLevel,
                    maximumPurchaseNtdAmount = maximumPurchaseNtdAmount,
                    nowUpgradeLevel = nowUpgradeLevel,
                    isSubscribedNow = isSubscribedNow,
                    onClick = { onPurchaseClick(it) }
                )
            }
        }
    }
}
