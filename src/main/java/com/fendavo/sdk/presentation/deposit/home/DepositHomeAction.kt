/*
 * What the deposit home screen asks of DepositHomeViewModel.
 */
package com.fendavo.sdk.presentation.deposit.home

import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem

/**
 * The screen's requests as one sealed type, so a when over them is exhaustive; only
 * OnPurchaseItemClick carries data, the clicked PurchaseItem, and the rest are singletons.
 */
sealed class DepositHomeAction {
    object RefreshData : DepositHomeAction()
    class OnPurchaseItemClick(val item: PurchaseItem) : DepositHomeAction()
    object ShowPartyCard : DepositHomeAction()
    object ShowLevelInfo : DepositHomeAction()
    object ShowLevelUp : DepositHomeAction()
    object OnClickIntro : DepositHomeAction()
}
