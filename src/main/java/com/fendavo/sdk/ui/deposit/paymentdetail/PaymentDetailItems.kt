/*
 * The single list entry of each offline payment-detail page: the payment information (PayInfoView),
 * the store section with the bought item (StoreInfoView) and the OK button, which sends
 * PaymentDetailAction.OnClickConfirm. The barcode and the virtual-account kinds share the layout;
 * PayInfoView and StoreInfoView pick their lines from the item's kind.
 */
package com.fendavo.sdk.ui.deposit.paymentdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.presentation.deposit.paymentdetail.PaymentDetailAction
import com.fendavo.sdk.ui.until.component.NormalButton

@Composable
fun OenPaySupermarketBarcodeItem(
    item: DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode,
    viewItem: PaymentDetailViewItem.OenPaySupermarketBarcode,
    onAction: (PaymentDetailAction) -> Unit,
) {
    PaymentDetailItemContent(item = item, buyItem = viewItem.buyItem, onAction = onAction)
}

@Composable
fun OenPayVaccountItem(
    item: DepositResultItem.PaymentDetailItem.OenPayVaccount,
    viewItem: PaymentDetailViewItem.OenPayVaccount,
    onAction: (PaymentDetailAction) -> Unit,
) {
    PaymentDetailItemContent(item = item, buyItem = viewItem.buyItem, onAction = onAction)
}

@Composable
private fun PaymentDetailItemContent(
    item: DepositResultItem.PaymentDetailItem,
    buyItem: String,
    onAction: (PaymentDetailAction) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        PayInfoView(item)
        StoreInfoView(item, buyItem)
        NormalButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.common_ok_btn),
            onClick = { onAction(PaymentDetailAction.OnClickConfirm) },
        )
    }
}
