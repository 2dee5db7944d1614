/*
 * Lays out the portrait benefit section of the deposit screen: a row of two info cards above a
 * full-width subscription card. A single status flag decides whether both info cards show an
 * unlocked or a locked look, so the two cards always match. The level data feeds the left card's
 * level content and the right card's maximum-receive amount. The end time, price and action
 * callback pass straight through to SubscriptionCard.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitAction
import com.fendavo.sdk.ui.deposit.component.InfoCard
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkGradient
import java.text.NumberFormat

@Composable
fun PortraitBenefitInfoCards(
    levelInfo: LevelInfo,
    status: PartyCardStatus,
    priceAmount: String,
    numberFormat: NumberFormat,
    onAction: (PartyCardMemberBenefitAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val maxReceiveHCoin = levelInfo.level.maxReceiveHCoin
    // Icon and overlay come from the same isHolding flag: holding gives the heart icon with no
    // overlay, and not holding gives the lock icon with the overlay.
    val iconRes = if (status.isHolding) R.drawable.icon_heart else R.drawable.icon_lock
    val showLockOverlay = !status.isHolding

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
            verticalAlignment = Alignment.Top
        ) {
            InfoCard(
                title = stringResource(R.string.deposit_benefit_current_title),
                modifier = Modifier.width(132.dp),
                iconRes = iconRes,
                height = 146.dp,
                horizontalPadding = 16.dp,
                showMask = showLockOverlay,
                description = stringResource(R.string.deposit_benefit_current_text),
                descriptionAlign = TextAlign.Start,
                content = {
                    PortraitInfoCardContentBox {
                        // Both cards wrap their content in the same content box, so the left
                        // card's level content and the right card's amount get the same top offset
                        // and slot height.
                        PortraitLevelInfoContent(levelInfo)
                    }
                }
            )
            InfoCard(
                title = stringResource(R.string.deposit_benefit_remain_title),
                modifier = Modifier.weight(1f),
                iconRes = iconRes,
                height = 146.dp,
                horizontalPadding = 16.dp,
                showMask = showLockOverlay,
                description = stringResource(R.string.deposit_benefit_remain_text),
                descriptionAlign = TextAlign.Start,
                content = {
                    PortraitInfoCardContentBox {
                        // The amount is formatted with the caller's NumberFormat, so separators
                        // and grouping depend on what the caller passes in.
                        PortraitMaxReceiveContent(numberFormat, maxReceiveHCoin)
                    }
                }
            )
        }
        // The brush is passed as a function reference rather than a built Brush, so
        // SubscriptionCard decides when to call it.
        SubscriptionCard(
            modifier = Modifier.fillMaxWidth(),
            endTimeMillis = levelInfo.endTime,
            status = status,
            priceAmount = priceAmount,
            titleVisualHeight = 210.dp,
            pagePadding = 16.dp,
            backgroundBrush = SdkGradient::portraitSubscriptionCardBrush,
            onAction = onAction
        )
    }
}

/**
 * Two nested boxes each add 8dp of top padding, so the content starts 16dp below the card body.
 * The outer box keeps at least 60dp of height. The inner box fixes the content slot at 36dp and
 * centres the content in it.
 */
@Composable
private fun PortraitInfoCardContentBox(
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .heightIn(min = 60.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(36.dp),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}

/**
 * Each preview wraps shared preview content in the SDK theme, one for each card state: subscribed,
 * purchased and expired.
 */
@Preview
@Composable
private fun PreviewPortraitBenefitInfoCardsSubscribed() {
    HornySDKTheme {
        PortraitBenefitInfoCards(LevelInfo(), PartyCardStatus.SUBSCRIBED, "300", NumberFormat.getNumberInstance(), {})
    }
}

@Preview
@Composable
private fun PreviewPortraitBenefitInfoCardsPurchased() {
    HornySDKTheme {
        PortraitBenefitInfoCards(LevelInfo(), PartyCardStatus.PURCHASED, "300", NumberFormat.getNumberInstance(), {})
    }
}

@Preview
@Composable
private fun PreviewPortraitBenefitInfoCardsExpired() {
    HornySDKTheme {
        PortraitBenefitInfoCards(LevelInfo(), PartyCardStatus.EXPIRED, "300", NumberFormat.getNumberInstance(), {})
    }
}
