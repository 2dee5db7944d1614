/*
 * Builds the deposit payment footer: consent checkboxes, a pay button and hint text below it.
 * Footer and PartyCardFooter both delegate to FooterContent and differ only in whether a second
 * checkbox label is passed. FooterContent holds the tick state itself, so callers control the
 * button only through isEnabled and receive presses through onClickPay.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.TextCheckBox

/**
 * Shows only the standard consent checkbox, so the button enables once that box is ticked and
 * isEnabled is true.
 */
@Composable
fun Footer(
    isEnabled: Boolean,
    onClickPay: () -> Unit = {},
) {
    FooterContent(
        isEnabled = isEnabled,
        onClickPay = onClickPay,
        additionalCheckboxText = null,
    )
}

/**
 * Passes a second checkbox label, so paying needs both boxes ticked as well as isEnabled.
 */
@Composable
fun PartyCardFooter(
    isEnabled: Boolean,
    onClickPay: () -> Unit = {},
) {
    FooterContent(
        isEnabled = isEnabled,
        onClickPay = onClickPay,
        additionalCheckboxText = stringResource(R.string.deposit_pay_checked_hint_2),
    )
}

@Composable
private fun FooterContent(
    isEnabled: Boolean,
    onClickPay: () -> Unit,
    additionalCheckboxText: String?,
) {
    // rememberSaveable keeps ticks across configuration changes such as rotation, which also flips
    // the padding below.
    val isChecked = rememberSaveable { mutableStateOf(false) }
    // This state is always created but only read when a second label is given.
    val isCheckedPartyCard = rememberSaveable { mutableStateOf(false) }

    // Portrait gives no side padding and 20dp top padding; landscape gives 40dp on each side and
    // no top padding.
    val hPadding = if (isPortrait()) {
        0.dp
    } else {
        40.dp
    }

    val vPadding = if (isPortrait()) {
        20.dp
    } else {
        0.dp
    }

    // The second padding call is applied inside the first, adding the top inset within the
    // horizontal one.
    val modifier1 = Modifier
        .fillMaxWidth()
        .padding(horizontal = hPadding, vertical = 0.dp)
        .padding(start = 0.dp, top = vPadding, end = 0.dp, bottom = 0.dp)

    Column(
        modifier = modifier1,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TextCheckBox(
            text = stringResource(R.string.deposit_pay_checked_hint),
            isChecked = isChecked.value,
        ) { isChecked.value = it }

        Spacer(modifier = Modifier.height(10.dp))

        // A null label hides the second box, and the button's enable rule then treats that box as
        // satisfied.
        if (additionalCheckboxText != null) {
            TextCheckBox(
                text = additionalCheckboxText,
                isChecked = isCheckedPartyCard.value,
            ) { isCheckedPartyCard.value = it }

            Spacer(modifier = Modifier.height(12.dp))
        }

        // Paying requires every shown checkbox to be ticked
        NormalButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.deposit_pay_btn),
            enabled = (additionalCheckboxText == null || isCheckedPartyCard.value) && isChecked.value && isEnabled,
            onClick = onClickPay,
        )

        Spacer(modifier = Modifier.height(20.dp))

        FooterText()
    }
}

/**
 * Draws the two hint texts under the button, the second in colorNoD2 instead of the theme's
 * onBackground colour.
 */
@Composable
private fun FooterText() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.deposit_pay_hint02),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.displaySmall,
        )

        Text(
            text = stringResource(R.string.deposit_pay_hint_2),
            color = colorNoD2,
            style = MaterialTheme.typography.displaySmall,
        )

        Spacer(modifier = Modifier.height(20.dp))
    }
}
