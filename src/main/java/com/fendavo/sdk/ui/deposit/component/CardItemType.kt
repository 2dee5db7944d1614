/*
 * Decoration tier of a top-up item card, picked from the item's HC count: the basic decoration for
 * small packs, the rare one from RARE_MIN_HC up (the previews pair 100 HC with the plain card and
 * 1050 HC with the rare decoration). decoTopOffset moves the square decoration down on the card.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R

enum class CardItemType(
    @DrawableRes val decoRes: Int,
    val decoTopOffset: Dp,
) {
    BASIC(R.drawable.bg_card_item_basic_deco, 0.dp),
    RARE(R.drawable.bg_card_item_rare_deco, 0.dp);

    companion object {
        private const val RARE_MIN_HC = 1000

        fun fromHcCount(hcCount: Int): CardItemType = if (hcCount >= RARE_MIN_HC) RARE else BASIC
    }
}
