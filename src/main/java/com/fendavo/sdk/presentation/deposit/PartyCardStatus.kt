/*
 * Purchase states of the party card; only PURCHASED and SUBSCRIBED count as holding.
 */
package com.fendavo.sdk.presentation.deposit

enum class PartyCardStatus { NEVER, PURCHASED, SUBSCRIBED, EXPIRED;

    val isHolding: Boolean get()  = (this == PURCHASED || this == SUBSCRIBED)

}
