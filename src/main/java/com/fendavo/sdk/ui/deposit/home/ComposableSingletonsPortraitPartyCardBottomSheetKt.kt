/*
 * Holds fixed composable lambdas as vals, each created once when the object is initialized and
 * reused wherever it is referenced. Three wrap localized string resources in lapsed-banner text or
 * an outlined buy button. Four render PortraitPartyCardBottomSheet, one for each PartyCardStatus
 * value shown.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.home.CardPartyUiState

/**
 * Composable lambdas used by PortraitPartyCardBottomSheet and its previews.
 */
internal object ComposableSingletonsPortraitPartyCardBottomSheetKt {

    /**
     * Resolves the string when composed, so it follows the current locale.
     */
    internal val lambda_1: @Composable () -> Unit = {
        LapsedSubtitleText(stringResource(R.string.deposit_list_banner_01))
    }

    internal val lambda_2: @Composable () -> Unit = {
        OutlinedBuyCardButton(stringResource(R.string.deposit_party_bottom_1))
    }

    internal val lambda_3: @Composable () -> Unit = {
        LapsedTitleText(stringResource(R.string.deposit_list_banner_02))
    }

    /**
     * The SUBSCRIBED and PURCHASED cases set only buyCardPrice. Every other CardPartyUiState field
     * keeps its default.
     */
    internal val lambda_4: @Composable () -> Unit = {
        PortraitPartyCardBottomSheet(
            partyState = CardPartyUiState(
                status = PartyCardStatus.SUBSCRIBED,
                buyCardPrice = 50_000,
            ),
        )
    }

    internal val lambda_5: @Composable () -> Unit = {
        PortraitPartyCardBottomSheet(
            partyState = CardPartyUiState(
                status = PartyCardStatus.PURCHASED,
                buyCardPrice = 50_000,
            ),
        )
    }

    /**
     * The EXPIRED and NEVER cases set subscribePrice instead. It is a ready-formatted string,
     * unlike the numeric buyCardPrice of 50_000.
     */
    internal val lambda_6: @Composable () -> Unit = {
        PortraitPartyCardBottomSheet(
            partyState = CardPartyUiState(
                status = PartyCardStatus.EXPIRED,
                subscribePrice = "TWD$ 300 / 月",
            ),
        )
    }

    internal val lambda_7: @Composable () -> Unit = {
        PortraitPartyCardBottomSheet(
            partyState = CardPartyUiState(
                status = PartyCardStatus.NEVER,
                subscribePrice = "TWD$ 300 / 月",
            ),
        )
    }
}
