/*
 * Renders the party card checkout screen from the view model's current state and sends every user
 * action from that screen back to the same view model, reading no arguments from the navigation
 * entry.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewModel
import com.fendavo.sdk.ui.deposit.partycardCheckout.PartyCardCheckoutView

internal fun DepositPartyCardCheckoutDestination(partyCardViewModel: DepositPartyCardViewModel): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content@{ entry ->
    PartyCardCheckoutView(state = partyCardViewModel.state) { action -> partyCardViewModel.submitAction(action) }
}
