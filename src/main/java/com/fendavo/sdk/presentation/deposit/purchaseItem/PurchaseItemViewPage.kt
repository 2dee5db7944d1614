/*
 * The two steps of the purchase screen; a new view state starts at Step1.
 */
package com.fendavo.sdk.presentation.deposit.purchaseItem

sealed class PurchaseItemViewPage {
    object Step1 : PurchaseItemViewPage()
    object Step2 : PurchaseItemViewPage()
}
