/*
 * Serializable party card model whose helpers format the end time through PartyCardInfo and choose
 * pack content by the coin type from GetCoinTypeUseCase.
 */
package com.fendavo.sdk.data.model.vo.deposit

import androidx.compose.runtime.Composable
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.api.deposit.response.PackItem
import com.fendavo.sdk.domain.usecase.deposit.GetCoinTypeUseCase
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import kotlinx.serialization.Serializable

@Serializable
data class PartyCardViewItem(
    val id: Int,
    val amounts: List<PartyCardShowAmount>,
    val packs: List<PackItem>,
    val endTime: Long = 0L,
) {

    /**
     * Declared in the body rather than the constructor, so it stays out of the data class equals
     * and copy, and it is created only on first use.
     */
    private val getCoinTypeUseCase: GetCoinTypeUseCase by lazy {
        GetCoinTypeUseCase()
    }

    @Composable
    fun getEndTimeText(): String {
      return PartyCardInfo.getEndTimeText(endTime)
    }

    // Content of the pack for the current coin type, else of the first pack.
    fun getShowPack(): List<PackContentItem>? {
        val pack=  packs.find {
            // execute() runs once per pack checked until a match is found.
            it.coin_type == getCoinTypeUseCase.execute()
        }
        // A matching pack with null content falls through to the first pack, and an empty list
        // gives null.
        pack?.pack?.content?.let {
          return it
        }
        val pack2 = packs.firstOrNull()
        return pack2?.pack?.content
    }
}
