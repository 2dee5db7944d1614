/*
 * Renders a payment picker: a horizontal row of payment-type cards, with an animated list of
 * channel radio cards below it for the currently selected type. The entry composable picks a
 * layout by screen orientation, and both layouts build the same structure. The views hold no state
 * of their own. The caller passes in the selected option and channel and receives choices back
 * through the two callbacks. A tap reaches the caller, which updates its state, and the
 * recomposition that follows recomputes the channel list from the new selection.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.getAllChannelsOfEachCompany
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait

/**
 * Chooses the layout from isPortrait() and forwards all five arguments unchanged, so selection
 * behaves the same in either orientation.
 */
@Composable
fun PaymentSelectView(
    optionItemStates: List<PaymentOptionItemState>,
    state: PaymentOptionItemState?,
    onOptionSelectedAction: (PaymentOptionItemState) -> Unit,
    channel: Channel?,
    onSelectedChannel: (Channel) -> Unit,
) {
    if (isPortrait()) {
        PortraitPaymentSelectView(optionItemStates, state, onOptionSelectedAction, channel, onSelectedChannel)

    } else {
        LandingPaymentSelectView(optionItemStates, state, onOptionSelectedAction, channel, onSelectedChannel)
    }
}

@Composable
fun LandingPaymentSelectView(
    optionItemStates: List<PaymentOptionItemState>,
    state: PaymentOptionItemState?,
    onOptionSelectedAction: (PaymentOptionItemState) -> Unit,
    channel: Channel?,
    onSelectedChannel: (Channel) -> Unit,
) {
    // This is null when no option is selected. Then channels is also null, and the channel section
    // stays hidden.
    val paymentType = state?.paymentType
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A card is marked selected when it equals state under ==. With state null, no card is
            // marked.
            items(optionItemStates) { item ->
                PaymentTypeCard(
                    state = item,
                    isSelected = item == state,
                    onClick = { onOptionSelectedAction(item) },
                    modifier = Modifier.widthIn(min = 124.dp),
                )
            }
        }

        // The channel list is recomputed on every recomposition from the selected type, so
        // choosing another option swaps the list with no extra bookkeeping.
        val channels = paymentType?.let { getAllChannelsOfEachCompany(it) }
        // Comparing with == true turns a null list into false. That way both "nothing selected"
        // and "type with no channels" hide the section.
        val hasChannels = channels?.isNotEmpty() == true

        // The section expands when hasChannels turns true and shrinks when it turns false. For
        // example, switching from a type with three channels to one with none collapses it.
        AnimatedVisibility(
            visible = hasChannels,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // This is a plain Column rather than a lazy list, so every channel is composed at
                // once. If the passed channel is not among these items, no radio card shows as
                // selected. While the exit animation runs, this content recomposes with the
                // current channels; if the type was cleared, that value is null and nothing is
                // drawn during the shrink.
                channels?.forEach { channelItem ->
                    val isItemSelected = channelItem == channel
                    PaymentChannelRadioCard(
                        channel = channelItem,
                        isSelected = isItemSelected,
                        onClick = { onSelectedChannel(channelItem) }
                    )
                }
            }
        }
    }
}

/**
 * The portrait variant builds the same card row and animated channel section as the landscape one.
 */
@Composable
fun PortraitPaymentSelectView(
    optionItemStates: List<PaymentOptionItemState>,
    state: PaymentOptionItemState?,
    onOptionSelectedAction: (PaymentOptionItemState) -> Unit,
    channel: Channel?,
    onSelectedChannel: (Channel) -> Unit,
) {
    val paymentType = state?.paymentType
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(optionItemStates) { item ->
                PaymentTypeCard(
                    state = item,
                    isSelected = item == state,
                    onClick = { onOptionSelectedAction(item) },
                    modifier = Modifier.widthIn(min = 124.dp)
                )
            }
        }

        // Here too, a null or empty result keeps the channel section hidden.
        val channels = paymentType?.let { getAllChannelsOfEachCompany(it) }
        val hasChannels = channels?.isNotEmpty() == true
        AnimatedVisibility(
            visible = hasChannels,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                channels?.forEach { channelItem ->
                    val isItemSelected = channelItem == channel
                    PaymentChannelRadioCard(
                        channel = channelItem,
                        isSelected = isItemSelected,
                        onClick = { onSelectedChannel(channelItem) }
                    )
                }
            }
        }
    }
}

/**
 * With an empty list and null selections, the preview shows an empty row and no channel section.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewLandingPaymentSelectView() {
    HornySDKTheme {
        PaymentSelectView(
            optionItemStates = emptyList(),
            state = null,
            onOptionSelectedAction = {},
            channel = null,
            onSelectedChannel = { }
        )
    }
}
