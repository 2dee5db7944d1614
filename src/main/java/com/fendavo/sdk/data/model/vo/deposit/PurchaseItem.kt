package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.model.api.deposit.response.PartyCard
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseItem (
    // Common fields
    val price: String,
    val hcCount: Int,

    val hpower: Int = 0,
    val imageRes: Int,
    val data: PurchaseItemData,
    val canBuy: Boolean = true,
    
    // URL cho remote images từ API
    val imageUrl: String? = null
) {

    /**
     * Lấy full URL cho hình ảnh từ storage
     * @return Full URL với storage host
     */
    val storageImageUrl: String get() {
        // Expects imageUrl to be a path relative to the storage host. If imageUrl is null, Kotlin
        // string concatenation appends the text "null", so call this only when it is set.
        return Config.apiConfig.getCurrentHost(DomainProxyCategory.STORAGE) + imageUrl
    }
    
    companion object {

        fun amountsResponseToPurchaseItems(
            response: AmountsResponse
        ) : List<PurchaseItem> {

            // A null amounts map gives an empty list. Packs failing hasValidPaymentType are
            // dropped before mapping, so they never reach the UI.
            val amouts =  response.amounts?.filterValues { it.hasValidPaymentType() }?.let {
                it as Map<String, AmountPack>
            } ?: mapOf()
                 // Each map key becomes the displayed price. Item order follows the map's
                 // iteration order.
                 return amouts.map {
                PurchaseItem(
                    price = it.key,
                    hcCount = it.value.pack_content.getPaidCoins(),
                    hpower = it.value.pack_content.getHP(),
                    imageRes = getImageRes(it.value.pack_id),
                    data = PurchaseItemData.AmountPackData(it.value),
                    imageUrl = it.value.amount_image
                )
            }
        }

        private fun getImageRes(packId: Int): Int {
            return when (packId) {
                1 -> R.drawable.img_cela_hc_1
                else -> R.drawable.img_cela_hc_1
            }
        }

        fun passesResponseToPurchaseItems(
            partyCards: MutableList<PartyCard>
        ): List<PurchaseItem> {
           // Party cards carry no coin count, so hcCount is set to -1 and hpower keeps its default
           // of 0.
           return partyCards.map {
                PurchaseItem(
                    price = it.getShowPrice(),
                    hcCount = -1,
                    imageRes = R.drawable.img_cela_partycard,
                    data = PurchaseItemData.PartyCardData(PartyCardViewItem(
                        id = it.id,
                        amounts = it.amounts.map { PartyCardShowAmount.amountToPartyCardShowAmount(it) },
                        packs = it.packs
                    )),
                )
            }
        }

    }
}
