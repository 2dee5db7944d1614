/*
 * User actions for the deposit intro screen; only category selection exists.
 */
package com.fendavo.sdk.presentation.deposit.intro

sealed class DepositIntroAction {
    data class OnSelectCategory(val category: IntroCategory) : DepositIntroAction()
}
