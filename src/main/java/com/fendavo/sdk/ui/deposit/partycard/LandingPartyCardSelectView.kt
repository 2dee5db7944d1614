/*
 * The landscape screen for choosing a Party Card prize and plan: the prize container of the
 * portrait view on the left, the slogan and one PlanCard per amount on the right. Like the
 * portrait view it only reports taps through onAction; the state passed in decides what looks
 * selected.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewState

/**
 * Keeps no state of its own: each tap becomes one DepositPartyCardAction, and what looks selected
 * is read from state on every recomposition. Both columns take weight 1f, so they split the width
 * left after the 80dp of horizontal padding and the 24dp gap. For example, 800dp gives (800 - 80 -
 * 24) / 2 = 348dp per column.
 */
@Composable
fun LandingPartyCardSelectView(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxSize().padding(horizontal = 40.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Each column has its own rememberScrollState, so the prize side and the plan list scroll
        // independently of each other.
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // The arrow reports state.selectedPrize as it was when this lambda was built. The
            // container only picks a new prize through SelectPrizeAction.
            PrizeCardContainer(
                prize = state.selectedPrize,
                rewards = state.partyCardRewards,
                onArrowClick = { onAction(DepositPartyCardAction.OnPrizeArrowClick(state.selectedPrize)) },
                onPrizeSelected = { onAction(DepositPartyCardAction.SelectPrizeAction(it)) },
            )
        }
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            StrokedTitleText(
                textRes = R.string.deposit_reward_slogan,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
            // One PlanCard per amount, in list order; an empty list leaves only the slogan. A card
            // looks selected when it equals state.selectedAmount. If no amount matches, nothing is
            // highlighted, and equal duplicates would all be highlighted. A card counts as a
            // subscription when its type equals DepositType.SUBSCRIPT.id.
            state.amounts.forEach { amount ->
                PlanCard(
                    modifier = Modifier.fillMaxWidth(),
                    amount = amount,
                    isSelected = amount == state.selectedAmount,
                    isSubscription = amount.type == DepositType.SUBSCRIPT.id,
                    onClick = { onAction(DepositPartyCardAction.OnAmountClicked(amount)) },
                    isBlock = true,
                )
            }
        }
    }
}
