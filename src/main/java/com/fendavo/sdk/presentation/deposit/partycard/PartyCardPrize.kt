/*
 * The party card's prizes the select view pages through; each but Monthly opens a page of its own.
 */
package com.fendavo.sdk.presentation.deposit.partycard

sealed class PartyCardPrize {
    object Monthly : PartyCardPrize()
    object Store : PartyCardPrize()
    object Bonus : PartyCardPrize()
    object Frame : PartyCardPrize()
}
