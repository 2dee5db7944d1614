/*
 * The party card's prizes the select view pages through; each but Monthly opens a page of its own.
 * Each prize carries the image, title, description and highlighted part the select view shows;
 * a Ver resource, where a prize has one, replaces the base one.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fendavo.sdk.R

sealed class PartyCardPrize(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val highlightRes: Int?,
    @StringRes val titleVerRes: Int? = null,
    @StringRes val descriptionVerRes: Int? = null,
    @StringRes val highlightVerRes: Int? = null,
) {
    object Monthly : PartyCardPrize(
        R.drawable.img_card_prize_content_rewards, R.string.deposit_reward_prize_monthly,
        R.string.deposit_reward_text, R.string.deposit_reward_text_a,
    )
    object Store : PartyCardPrize(
        R.drawable.icon_item, R.string.deposit_reward_prize_store,
        R.string.deposit_reward_prize_store_text, R.string.deposit_reward_prize_store_text_a,
    )
    object Bonus : PartyCardPrize(
        R.drawable.icon_level, R.string.deposit_reward_prize_bonus,
        R.string.deposit_reward_prize_bonus_text, R.string.deposit_reward_prize_bonus_text_a,
    )
    object Frame : PartyCardPrize(
        R.drawable.img_user_frame_level_7, R.string.deposit_reward_prize_frame,
        R.string.deposit_reward_prize_frame_text, R.string.deposit_reward_prize_frame_text_a,
    )
}
