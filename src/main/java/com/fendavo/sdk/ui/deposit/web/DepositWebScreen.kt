/*
 * The in-app payment page of an order: its URL in a web view; going back closes it, and the view
 * model then reads the order's status.
 */
package com.fendavo.sdk.ui.deposit.web

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.fendavo.sdk.data.model.vo.deposit.WebViewDepositItem
import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebAction

@Composable
fun DepositWebScreen(item: WebViewDepositItem, onAction: (DepositWebAction) -> Unit) {
    BackHandler { onAction(DepositWebAction.OnClose) }
    UrlWebView(item.item.url)
}
