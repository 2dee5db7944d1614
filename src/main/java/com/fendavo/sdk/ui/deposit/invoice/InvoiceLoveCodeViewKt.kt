/*
 * Renders a love-code invoice option as a column of radio cards, one per entry, and reports a
 * selection by passing an updated copy of the detail to the caller rather than changing any state
 * itself.
 */
package com.fendavo.sdk.ui.deposit.invoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.LoveCodeInvoiceDetail

@Composable
fun InvoiceLoveCodeView(
    invoiceLoveCode: InvoiceOption.LoveCode,
    onDetailChange: (LoveCodeInvoiceDetail) -> Unit,
) {
    LandingInvoiceLoveCodeView(
        invoiceLoveCode = invoiceLoveCode,
        onDetailChange = onDetailChange,
    )
}

@Composable
private fun LandingInvoiceLoveCodeView(
    invoiceLoveCode: InvoiceOption.LoveCode,
    onDetailChange: (LoveCodeInvoiceDetail) -> Unit,
) {
    // Needed to resolve each item's name to a String.
    val context = LocalContext.current
    val detail = invoiceLoveCode.detail
    // May be null, in which case no card is marked selected.
    val selected = detail.selectedLoveCodeItem

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Selection is matched by code, not by object identity, so a card stays selected after the
        // list is rebuilt with equal codes; duplicate codes would mark several cards selected.
        detail.loveCodeList.forEach { lcItem ->
            CarrierRadioCard(
                selected = (selected?.code == lcItem.code),
                title = lcItem.name.asString(context),
                null,
                onClick = {
                    onDetailChange(
                        detail.copy(selectedLoveCodeItem = lcItem)
                    )
                },
                icon = R.drawable.ic_cela_invoice_heart,
            )
        }
    }
}
