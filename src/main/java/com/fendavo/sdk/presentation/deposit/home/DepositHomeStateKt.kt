/*
 * Formats the party card monthly price: a dash for an empty amount, otherwise the locale's dollar
 * unit and "$", the amount, and a trimmed localized label.
 */
@file:JvmName("DepositHomeStateKt")

package com.fendavo.sdk.presentation.deposit.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.ApiLanguage

@Composable
fun partyCardMonthlyPriceText(priceAmount: String): String =
    if (priceAmount.isEmpty()) "-"
    else "${ApiLanguage.fromLocale().dollarUnit}$ $priceAmount ${stringResource(R.string.deposit_partycard_btn_new).trim()}"
