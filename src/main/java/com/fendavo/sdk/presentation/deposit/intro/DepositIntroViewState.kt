/*
 * Immutable intro screen state; the HCOIN category is selected by default.
 */
package com.fendavo.sdk.presentation.deposit.intro

data class DepositIntroViewState(
    val selectedCategory: IntroCategory = IntroCategory.HCOIN
)
