/*
 * Builds a serializable view model for one purchase option from a PurchaseItem, holding its price,
 * coin count, image and the member level before and after the purchase. The companion factory
 * unwraps the item's sealed data. Amount packs keep their AmountPack and get a computed
 * after-level. Party-card items store null data, which isPartyCardPurchase later relies on.
 */
package com.fendavo.sdk.data.model.vo.deposit

import androidx.annotation.DrawableRes
import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseViewItem(
    val price: String,
    val hcCount: Int,
	@DrawableRes val imageRes: Int,
	val imageUrl: String? = null,
    val data: AmountPack?,
	val maximumPurchaseNtdAmount: Long = 0L,
	val nowUpgradeLevel: Int = 0,
	val nowLevel: PartyCardInfo,
	val afterLevel: PartyCardInfo,
	val isSubscribedNow: Boolean = false
) {
    /**
     * Party-card items keep afterLevel equal to nowLevel, so this returns false for them.
     */
    fun isUpgrade(): Boolean {
        return nowLevel.level < afterLevel.level
    }

	val isPartyCardPurchase: Boolean
		 get() {
			 return data == null
		 }

	companion object {
		fun purchaseItemToPurchaseViewItem(
			data: PurchaseItem,
			maximumPurchaseNtdAmount: Long,
			nowLevel: PartyCardInfo,
			nowUpgradeLevel:Int,
			isSubscribedNow: Boolean
		): PurchaseViewItem {
			// Defaults to the current level, which stays unchanged for the PartyCardData branch.
			var afterLevel = nowLevel
			val price = data.price
			val hcCount = data.hcCount
			@DrawableRes val imageRes = data.imageRes
			val imageUrl = data.storageImageUrl
			val itemData = when (data.data) {
				is PurchaseItemData.AmountPackData -> data.data.data
				is PurchaseItemData.PartyCardData -> null
			}

			// 儲值包依其 HP 計算購買後的會籍等級
			when (data.data) {
				is PurchaseItemData.AmountPackData -> {
					afterLevel = PartyCardInfo.getAfterLevel(
						data.data.data.pack_content.getHP(),
						nowLevel,
						nowUpgradeLevel
					)
				}
				is PurchaseItemData.PartyCardData -> {}
			}
			// Arguments are positional, so their order must follow the constructor's parameter
			// order.
			return PurchaseViewItem(
				price,
				hcCount,
				imageRes,
				imageUrl,
				itemData,
				maximumPurchaseNtdAmount,
				nowUpgradeLevel,
				nowLevel,
				afterLevel,
				isSubscribedNow
			)
		}

	}
}
