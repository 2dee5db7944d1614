/*
 * Contents of the portrait benefit info cards: the level card, the max-receive amount and the
 * subscription card drawn on its gradient brush.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitAction
import com.fendavo.sdk.ui.deposit.component.DepositSecondaryButton
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import java.text.NumberFormat

/** The member's level title and current Hp. */
@Composable
internal fun PortraitLevelInfoContent(levelInfo: LevelInfo) {
    // The localized title and nowHp are joined by one space. For example, a title "Gold" with
    // nowHp 120 reads "Gold 120".
    Text(
        text = "${stringResource(levelInfo.level.title)} ${levelInfo.nowHp}",
        color = SdkColor.fontPrimary,
        style = SdkTypography.title2,
    )
}

/** The most HC the current level can receive, formatted by the caller's NumberFormat. */
@Composable
internal fun PortraitMaxReceiveContent(numberFormat: NumberFormat, maxReceiveHCoin: Int) {
    // The caller's numberFormat sets grouping and locale. The suffix string is appended with no
    // space between. For example, a grouping formatter turns 12000 into "12,000" followed by the
    // suffix.
    Text(
        text = numberFormat.format(maxReceiveHCoin) + stringResource(R.string.deposit_benefit_next_reward_01_a),
        color = SdkColor.tertiaryDefault,
        style = SdkTypography.title2,
    )
}

/**
 * Party card plan card: a subscription renews by itself, a purchase shows its end date, and a
 * card not held asks to unlock (again, once expired). Either button opens the party card purchase.
 */
@Composable
internal fun SubscriptionCard(
    modifier: Modifier,
    endTimeMillis: Long,
    status: PartyCardStatus,
    priceAmount: String,
    titleVisualHeight: Dp,
    pagePadding: Dp,
    backgroundBrush: (Size) -> Brush,
    onAction: (PartyCardMemberBenefitAction) -> Unit,
) {
    // The when is used as an expression and has no else branch. Any PartyCardStatus value added
    // later must get its own note here before this compiles.
    val note = when (status) {
        PartyCardStatus.SUBSCRIBED -> stringResource(R.string.deposit_partycard_note_auto)
        // Only the PURCHASED branch reads endTimeMillis. PartyCardInfo.getEndTimeText is appended
        // directly after the end-time label.
        PartyCardStatus.PURCHASED -> stringResource(R.string.deposit_partycard_end_time) + PartyCardInfo.getEndTimeText(endTimeMillis)
        PartyCardStatus.EXPIRED -> stringResource(R.string.deposit_partycard_note_reunlock)
        PartyCardStatus.NEVER -> stringResource(R.string.deposit_partycard_note_unlock)
    }
    // The modifier order matters here. heightIn comes first, so the card is never shorter than
    // titleVisualHeight. clip comes before drawBehind, so the brush rectangle is cut to the
    // rounded corners. padding comes last, so the brush fills the padded area too. backgroundBrush
    // receives the measured size, which lets a gradient scale with the card.
    Column(
        modifier = modifier
            .heightIn(min = titleVisualHeight)
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .drawBehind { drawRect(brush = backgroundBrush(size)) }
            .padding(pagePadding),
        verticalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
    ) {
        Text(stringResource(R.string.deposit_partycard_title), color = SdkColor.fontPrimary, style = SdkTypography.title1)
        Text(note, color = SdkColor.fontSecondary, style = SdkTypography.body1)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(priceAmount, color = SdkColor.fontPrimary, style = SdkTypography.title2)
            // isHolding decides only which label the button shows: the "more" text for a held
            // card, the subscribe text otherwise.
            if (status.isHolding) {
                DepositSecondaryButton(
                    stringResource(R.string.deposit_partycard_btn_more),
                    { onAction(PartyCardMemberBenefitAction.OnClickAdjustPlan) },
                )
            } else {
                DepositSecondaryButton(
                    stringResource(R.string.deposit_partycard_btn_sub),
                    { onAction(PartyCardMemberBenefitAction.OnClickAdjustPlan) },
                )
            }
        }
    }
}
