/*
 * Lays out purchase items as a two-column portrait grid, keeping only amount-pack entries. Items
 * are chunked into rows of two. A full row splits its width evenly between two cards, while a lone
 * trailing item spans the whole width. Level, subscription and purchase-limit values pass
 * unchanged to every NewDepositItem card, and clicks flow back through onPurchaseClick.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.PackContentType
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.HornySDKTheme

/**
 * Cards per row. The single-item branch below only catches rows of exactly one, so any larger
 * short row would still use weighted cells.
 */
private const val COLUMNS = 2

/**
 * Nine samples give four paired rows and one full-width card, so the preview shows both layout
 * branches.
 */
private val previewItems = listOf(
    previewItem("30", 100, 3),
    previewItem("90", 300, 9),
    previewItem("150", 500, 15),
    previewItem("300", 1000, 30),
    previewItem("600", 2000, 60),
    previewItem("900", 3000, 90),
    previewItem("1500", 5000, 150),
    previewItem("2400", 8000, 240),
    previewItem("3000", 10000, 300),
)

/**
 * Makes the pack's paid H-coin content equal hcCount and its H-power content equal hpower, so card
 * numbers agree with the item fields.
 */
private fun previewItem(price: String, hc: Int, hp: Int) = PurchaseItem(
    price = price,
    hcCount = hc,
    hpower = hp,
    imageRes = R.drawable.img_cela_hc_1,
    data = PurchaseItemData.AmountPackData(
        AmountPack(
            pack_id = 1,
            pack_content = listOf(
                PackContentItem(type = PackContentType.HCOIN.id, id = HCoinType.PAID_COIN.id, count = hc),
                PackContentItem(type = PackContentType.HCOIN.id, id = HCoinType.POWER.id, count = hp),
            ),
            payment_types = emptyMap(),
        )
    ),
)

@Composable
fun PortraitDepositItemGrid(
    modifier: Modifier = Modifier,
    items: List<PurchaseItem>,
    maximumPurchaseNtdAmount: Long = 0,
    nowUpgradeLevel: Int = 0,
    nowLevel: PartyCardInfo,
    isSubscribedNow: Boolean,
    onPurchaseClick: (PurchaseItem) -> Unit = {},
) {
    // Entries that are not amount packs are removed before chunking, so they never take a grid
    // slot or leave a gap.
    val amountPackItems = items.filter { it.data is PurchaseItemData.AmountPackData }
    // With no amount packs nothing is emitted, not even the empty Column.
    if (amountPackItems.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked keeps the input order, so five items give rows [0,1], [2,3] and [4].
        amountPackItems.chunked(COLUMNS).forEach { rowItems ->
            if (rowItems.size == 1) {
                // A one-item chunk only happens last, when the count is odd. That card fills the
                // row and is drawn as the wide variant, while paired cards keep the default.
                NewDepositItem(
                    modifier = Modifier.fillMaxWidth(),
                    item = rowItems.single(),
                    maximumPurchaseNtdAmount = maximumPurchaseNtdAmount,
                    nowLevel = nowLevel,
                    nowUpgradeLevel = nowUpgradeLevel,
                    isSubscribedNow = isSubscribedNow,
                    isWideVariant = true,
                    onClick = onPurchaseClick,
                )
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each card has weight(1f), so the two cards share the width left after the
                    // gap equally.
                    rowItems.forEach { item ->
                        NewDepositItem(
                            modifier = Modifier.weight(1f),
                            item = item,
                            maximumPurchaseNtdAmount = maximumPurchaseNtdAmount,
                            nowLevel = nowLevel,
                            nowUpgradeLevel = nowUpgradeLevel,
                            isSubscribedNow = isSubscribedNow,
                            onClick = onPurchaseClick,
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewPortraitDepositItemGrid() {
    HornySDKTheme {
        // The preview uses an upgrade level of 3 and a purchase limit of 10000.
        PortraitDepositItemGrid(
            items = previewItems,
            maximumPurchaseNtdAmount = 10000,
            nowUpgradeLevel = 3,
            nowLevel = PartyCardInfo.LEVEL_2,
            isSubscribedNow = false,
        )
    }
}
