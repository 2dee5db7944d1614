/*
 * Renders the deposit payment-detail screen in Compose for the two OenPay payment kinds, a
 * supermarket barcode and a virtual account. PaymentDetailView reads the view state's item and
 * hands it to the matching list view, forwarding each PaymentDetailAction to the caller unchanged.
 * Each list view shows its content as a single entry of a LazyColumn so it can scroll. PayInfoView
 * and StoreInfoView draw labelled sections with the same header bar and trailing divider. The two
 * date helpers turn UTC ISO-8601 timestamps into a local "yyyy-MM-dd HH:mm:ss" string for display.
 */
package com.fendavo.sdk.ui.deposit.paymentdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.presentation.deposit.paymentdetail.DepositPaymentDetailViewState
import com.fendavo.sdk.presentation.deposit.paymentdetail.PaymentDetailAction
import com.fendavo.sdk.presentation.util.Constants.DepositUnit
import com.fendavo.sdk.ui.until.component.NormalDivider

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
fun PaymentDetailView(
    state: DepositPaymentDetailViewState,
    onPaymentDetailAction: (PaymentDetailAction) -> Unit
) {
    // The when binds the item so each branch gets it smart-cast to its subtype; any other non-null
    // subtype falls into else and draws nothing.
    when(val viewState = state.paymentDetailItem) {
        is PaymentDetailViewItem.OenPaySupermarketBarcode -> {
            // The lambda only relays the action, so the caller's handler receives exactly what the
            // child view emits.
            OenPaySupermarketBarcodeView(viewState, onAction = { onPaymentDetailAction(it) })
        }
        is PaymentDetailViewItem.OenPayVaccount -> {
            OenPayVaccountView(viewState, onAction = { onPaymentDetailAction(it) })
        }
        null -> {
            Text(text="state = ${state}")
        }
        else -> Unit
    }
}

/**
 * Both the inner payment item and its wrapping view item are passed down, so the item composable
 * can read the API data and the wrapper's own fields.
 */
@Composable
fun OenPaySupermarketBarcodeView(
    paymentDetailViewItem: PaymentDetailViewItem.OenPaySupermarketBarcode,
    onAction: (PaymentDetailAction) -> Unit
) {
    val paymentDetailItem = paymentDetailViewItem.item
    LazyColumn {
        item { OenPaySupermarketBarcodeItem(paymentDetailItem, paymentDetailViewItem, onAction) }
    }
}

/**
 * Builds four label-plus-value strings first, then draws a header row and one text line per field
 * in a fixed order; the barcode kind gets an extra payment-code line above the rest.
 */
@Composable
fun PayInfoView(item: DepositResultItem.PaymentDetailItem) {
    // Destructuring a List calls component1 to component4, so every branch must return at least
    // four entries or it throws at runtime; the else branch supplies four empty strings for that
    // reason.
    val (method, amount, realPay, expireTime) = when(item) {
        is DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode -> {
            // Each title resource is joined directly to its value with no separator; here the
            // method line joins cvs_name and mer_banks with a single space.
            val payMethodItem = "${stringResource(R.string.deposit_payment_detail_payment_info_method_title)}${item.cvs_name} ${item.mer_banks}"
            // Both amount lines format item.amount with toString() after the currency unit and a
            // space, with no grouping or rounding.
            val amountItem = "${stringResource(R.string.deposit_payment_detail_payment_info_amount_title)}${DepositUnit.dollarUnit} ${item.amount.toString()}"
            val realAmount = "${stringResource(R.string.deposit_payment_detail_payment_info_real_pay_title)}${DepositUnit.dollarUnit} ${item.amount.toString()}"
            // expired_at must match the pattern convertDateFormat parses, so a malformed value
            // fails here while this composable is being drawn.
            val expire = "${stringResource(R.string.deposit_payment_detail_payment_info_expire_title)}${convertDateFormat(item.expired_at)}"
            listOf(payMethodItem, amountItem, realAmount, expire)
        }
        is DepositResultItem.PaymentDetailItem.OenPayVaccount -> {
            // The virtual-account method line uses a fixed bank-method text rather than item
            // fields, with a space after the title that the barcode branch does not add.
            val payMethodItem = "${stringResource(R.string.deposit_payment_detail_payment_info_method_title)} ${stringResource(R.string.deposit_payment_detail_payment_bank_method_text)}"
            val amountItem = "${stringResource(R.string.deposit_payment_detail_payment_info_amount_title)}${DepositUnit.dollarUnit} ${item.amount.toString()}"
            val realAmount = "${stringResource(R.string.deposit_payment_detail_payment_info_real_pay_title)}${DepositUnit.dollarUnit} ${item.amount.toString()}"
            val expire = "${stringResource(R.string.deposit_payment_detail_payment_info_expire_title)}${convertDateFormat(item.expired_at)}"
            listOf(payMethodItem, amountItem, realAmount, expire)
        }
        else -> listOf("", "", "", "")
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The section header is a 36x14 dp bar in the primary color, a 12 dp gap and a title;
            // StoreInfoView repeats the same layout.
            Box(modifier = Modifier
                .width(36.dp)
                .height(14.dp).background(MaterialTheme.colorScheme.primary))
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = stringResource(R.string.deposit_payment_detail_payment_info_title),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // The is-check smart-casts item so cvs_code can be read; virtual-account payments get no
        // code line.
        if (item is DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "${stringResource(R.string.deposit_payment_detail_payment_info_code_title)}${item.cvs_code}",
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // 繳費方式
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = method,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium
        )
        // 繳費金額
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = amount,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium
        )
        // 實付金額
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = realPay,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium
        )
        // 付款結果
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "${stringResource(R.string.deposit_payment_detail_payment_info_result_title)} ${stringResource(R.string.deposit_payment_detail_payment_info_result_success_text)}",
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium
        )
        // 付款時間
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "${stringResource(R.string.deposit_payment_detail_payment_time_text)}${getCurrentTimeFormatted()}",
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium
        )
        // 有效時間
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = expireTime,
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium
        )
        // Equal spacing on both sides of the divider separates this section from whatever follows;
        // StoreInfoView ends the same way.
        Spacer(modifier = Modifier.height(20.dp))
        NormalDivider()
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Shows the store section with the buyItem text the caller passes in and the item's id as the
 * trade number.
 */
@Composable
fun StoreInfoView(item: DepositResultItem.PaymentDetailItem, buyItem: String, onUrlClick: (String) -> Unit = {}) {
    // This when is used as a value and has no else, so it must cover every subtype of
    // PaymentDetailItem; adding a new subtype stops compilation here until a branch is added.
    val tradeNo = when(item) {
        is DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode -> item.id
        is DepositResultItem.PaymentDetailItem.OenPayVaccount -> item.id
    }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier
                .width(36.dp)
                .height(14.dp).background(MaterialTheme.colorScheme.primary))
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = stringResource(R.string.deposit_payment_detail_payment_store_title),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // 商店名稱
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "${stringResource(R.string.deposit_payment_detail_payment_store_name_title)}",
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium
        )
        // 購買項目
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "${stringResource(R.string.deposit_payment_detail_payment_store_item_title)}$buyItem",
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium
        )
        // 商店交易號
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "${stringResource(R.string.deposit_payment_detail_payment_store_trade_no_title)}$tradeNo",
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(modifier = Modifier.height(20.dp))
        NormalDivider()
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Mirrors OenPaySupermarketBarcodeView and passes both the inner item and the wrapper to
 * OenPayVaccountItem.
 */
@Composable
fun OenPayVaccountView(item: PaymentDetailViewItem.OenPayVaccount, onAction: (PaymentDetailAction) -> Unit) {
    val paymentDetailItem = item.item
    LazyColumn {
        // explicit receiver: the parameter named item would otherwise shadow LazyListScope.item
        this.item { OenPayVaccountItem(paymentDetailItem, item, onAction) }
    }
}

/**
 * 獲取格式化的當前時間
 */
fun getCurrentTimeFormatted(): String {
    // The current time is written in UTC with the same pattern convertDateFormat reads, so the
    // payment-time line passes through the same conversion as the expiry line and is shown in the
    // same local format.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC") // 設置為 UTC 時區，因為日期字符串以 "Z" 結尾表示 UTC

    // 獲取當前時間
    val currentTime = Date()

    // 格式化當前時間
    val formattedTime = sdf.format(currentTime)

    // The round trip parses the UTC string back to the same instant, then prints it in the
    // device's default time zone without milliseconds.
    return convertDateFormat(formattedTime)
}

/**
 * 轉換時間格式
 */
fun convertDateFormat(originalDateStr: String): String {
    // 原始日期格式
    val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    // The 'Z' is a quoted literal, so the parser would not read a zone from the text; setting UTC
    // here is what makes the input count as UTC. targetFormat has no zone set and prints in the
    // device default, so 08:30:00.000Z comes out as 16:30:00 on a UTC+8 device.
    // SimpleDateFormat.parse throws ParseException when the string does not match from its start,
    // for example when the milliseconds are missing. New formatter instances are made on every
    // call, so no formatter state is shared between calls.
    originalFormat.timeZone = TimeZone.getTimeZone("UTC") // 設置為 UTC 時區，因為日期字符串以 "Z" 結尾表示 UTC

    // 目標日期格式
    val targetFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    // 解析原始日期字符串
    val date = originalFormat.parse(originalDateStr) ?: Date()

    // 格式化日期為目標格式
    return targetFormat.format(date)
}
