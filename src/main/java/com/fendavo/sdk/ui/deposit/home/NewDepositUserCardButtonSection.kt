/*
 * Renders the action area of a deposit party card: a row of buttons chosen by the card's status,
 * then a centred note line underneath. The status picks both the button set and the note text in
 * two separate exhaustive `when` blocks, so a new enum value must be handled in both. Callers
 * supply ready-made price and expiry strings and two click callbacks. The portrait flag only
 * changes sizes, never which buttons appear.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.ui.deposit.component.DepositDisabledButton
import com.fendavo.sdk.ui.deposit.component.DepositPrimaryButton
import com.fendavo.sdk.ui.deposit.component.DepositSecondaryButton
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * The strings and callbacks are used only by some statuses. `priceText` is shown only for EXPIRED
 * and NEVER, `expiryDate` only for PURCHASED, and `onPrimaryClick` is never wired for SUBSCRIBED
 * because that branch draws a disabled button. `onMoreClick` is unused for NEVER.
 */
@Composable
internal fun ButtonSection(
    type: PartyCardStatus,
    priceText: String,
    expiryDate: String,
    onPrimaryClick: () -> Unit,
    onMoreClick: () -> Unit,
    isPortrait: Boolean = false,
) {
    // Portrait uses tighter sizes throughout: for example, the secondary button is 68dp wide
    // instead of 74dp, and its horizontal padding is 6dp instead of 11dp.
    val btnHPad = if (isPortrait) 6.dp else 11.dp
    val secondaryBtnW = if (isPortrait) 68.dp else 74.dp
    // In portrait this adds a 36dp minimum height; otherwise it is the unchanged empty Modifier,
    // so appending it with `then` has no effect in landscape.
    val smallBtnMod = Modifier.let { if (isPortrait) it.heightIn(min = 36.dp) else it }

    // `spacedBy(8dp)` puts an 8dp gap between the button row and the note.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Measuring the row at its minimum intrinsic height lets each button's `fillMaxHeight`
        // stretch to the tallest child. If the primary label wraps to two lines, the secondary
        // button grows to match it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The three two-button cases share one layout: the weighted first button takes
            // whatever width remains after the fixed-width secondary button and the 6dp gap.
            when (type) {
                PartyCardStatus.PURCHASED -> {
                    DepositPrimaryButton(
                        text = stringResource(R.string.deposit_partycard_btn_monthly),
                        onClick = onPrimaryClick,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .then(smallBtnMod),
                    )
                    DepositSecondaryButton(
                        text = stringResource(R.string.deposit_partycard_btn_more),
                        onClick = onMoreClick,
                        modifier = Modifier
                            .width(secondaryBtnW)
                            .fillMaxHeight()
                            .then(smallBtnMod),
                        textColor = SdkColor.fontPrimary,
                        horizontalPadding = btnHPad,
                    )
                }
                // The disabled button has no click handler, so a subscribed card offers only the
                // secondary action.
                PartyCardStatus.SUBSCRIBED -> {
                    DepositDisabledButton(
                        text = stringResource(R.string.deposit_partycard_btn_sub),
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .then(smallBtnMod),
                    )
                    DepositSecondaryButton(
                        text = stringResource(R.string.deposit_partycard_btn_more),
                        onClick = onMoreClick,
                        modifier = Modifier
                            .width(secondaryBtnW)
                            .fillMaxHeight()
                            .then(smallBtnMod),
                        textColor = SdkColor.fontPrimary,
                        horizontalPadding = btnHPad,
                    )
                }
                // Here the primary label is the caller's `priceText` rather than a resource
                // string; the layout is the same as PURCHASED.
                PartyCardStatus.EXPIRED -> {
                    DepositPrimaryButton(
                        text = priceText,
                        onClick = onPrimaryClick,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .then(smallBtnMod),
                    )
                    DepositSecondaryButton(
                        text = stringResource(R.string.deposit_partycard_btn_more),
                        onClick = onMoreClick,
                        modifier = Modifier
                            .width(secondaryBtnW)
                            .fillMaxHeight()
                            .then(smallBtnMod),
                        textColor = SdkColor.fontPrimary,
                        horizontalPadding = btnHPad,
                    )
                }
                // With only one button, it fills the row width instead of using a weight, and
                // there is no secondary button at all.
                PartyCardStatus.NEVER -> {
                    DepositPrimaryButton(
                        text = priceText,
                        onClick = onPrimaryClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(smallBtnMod),
                    )
                }
            }
        }
        val note = when (type) {
            // The expiry string is appended directly to the resource text with no separator added
            // here, so any spacing must come from the resource or from `expiryDate`.
            PartyCardStatus.PURCHASED -> stringResource(R.string.deposit_partycard_end_time) + expiryDate
            PartyCardStatus.SUBSCRIBED -> stringResource(R.string.deposit_partycard_note_auto)
            PartyCardStatus.EXPIRED -> stringResource(R.string.deposit_partycard_note_reunlock)
            PartyCardStatus.NEVER -> stringResource(R.string.deposit_partycard_note_unlock)
        }
        // The note is centred under the buttons in the secondary font colour, and its content
        // depends only on the status.
        Text(
            text = note,
            color = SdkColor.fontSecondary,
            textAlign = TextAlign.Center,
            style = SdkTypography.body2,
        )
    }
}
