/*
 * Renders the checkout's agreement checkboxes and the notice text under them as a stateless view:
 * every checked state comes in as a parameter, and every tap is only reported through a toggle
 * callback, so the caller owns and flips the state. TermsAndNotesView stacks two or three
 * AgreementCheckboxRow entries above NotesBlock. The single showPartyCardTerms flag decides both
 * whether the middle checkbox appears and which notice text NotesBlock shows. NoticeBulletList
 * splits one multi-line string resource into bullet rows. The two previews render the view with
 * that flag off.
 */
package com.fendavo.sdk.ui.deposit.checkout.component

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.deposit.component.DepositBulletRow
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.HornySDKTheme

/**
 * Nothing here changes the Booleans, so the caller must update them and recompose after each
 * toggle or the checkboxes stay as passed.
 */
@Composable
fun TermsAndNotesView(
    isTermsAccepted: Boolean,
    isPartyCardTermsAccepted: Boolean,
    isCurrencyTermsAccepted: Boolean,
    onToggleTerms: () -> Unit,
    onTogglePartyCardTerms: () -> Unit,
    onToggleCurrencyTerms: () -> Unit,
    showPartyCardTerms: Boolean,
    modifier: Modifier = Modifier,
    showSubscriptionNote: Boolean = false,
) {
    // The 20dp gap separates the checkbox group from the notes, while the inner column spaces the
    // checkboxes 8dp apart.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            AgreementCheckboxRow(
                checked = isTermsAccepted,
                text = stringResource(R.string.deposit_pay_payment_agreement_01),
                onCheckedChange = onToggleTerms,
            )

            // The row is left out entirely rather than disabled, so isPartyCardTermsAccepted has
            // no visible effect while this flag is false.
            if (showPartyCardTerms) {
                AgreementCheckboxRow(
                    checked = isPartyCardTermsAccepted,
                    text = stringResource(R.string.deposit_pay_payment_agreement_02),
                    onCheckedChange = onTogglePartyCardTerms,
                )
            }

            AgreementCheckboxRow(
                checked = isCurrencyTermsAccepted,
                text = stringResource(R.string.deposit_pay_payment_agreement_03),
                onCheckedChange = onToggleCurrencyTerms,
            )
        }

        // The same flag is passed on so the notes always match the set of checkboxes shown.
        NotesBlock(
            showPartyCardNotes = showPartyCardTerms,
            showSubscriptionNote = showSubscriptionNote,
        )
    }
}

/**
 * The whole row is clickable, so tapping the text toggles as well as tapping the box. The callback
 * takes no argument because it asks the caller to toggle rather than passing a new value.
 */
@Composable
fun AgreementCheckboxRow(
    checked: Boolean,
    text: String,
    onCheckedChange: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = SdkTypography.body1,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onCheckedChange),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The scale modifier changes only drawing, so this fixed 12dp box, 4dp down from the top,
        // is what the row reserves beside the first line of top-aligned text.
        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .size(12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Checkbox(
                checked = checked,
                onCheckedChange = { onCheckedChange() },
                modifier = Modifier.scale(0.7f),
                colors = CheckboxDefaults.colors(
                    checkedColor = SdkColor.primaryDefault,
                    uncheckedColor = SdkColor.fontSecondary,
                    checkmarkColor = SdkColor.fontPrimary,
                ),
            )
        }
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = SdkColor.fontPrimary,
            style = textStyle,
        )
    }
}

@Composable
private fun NotesBlock(
    showPartyCardNotes: Boolean,
    showSubscriptionNote: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = stringResource(R.string.deposit_pay_notice),
            modifier = Modifier.padding(start = 4.dp),
            color = SdkColor.fontSecondary,
            style = SdkTypography.title3,
        )

        // The party-card notice is used when the flag is true, and deposit_pay_notice_hc_01
        // otherwise, never both.
        NoticeBulletList(
            textRes = if (showPartyCardNotes) {
                R.string.deposit_pay_notice_partycard
            } else {
                R.string.deposit_pay_notice_hc_01
            },
        )

        // This line is plain text after the bullets, not a bullet itself, and does not depend on
        // the party-card flag.
        if (showSubscriptionNote) {
            Text(
                text = stringResource(R.string.deposit_pay_notice_partycard_sub),
                color = SdkColor.fontSecondary,
                style = SdkTypography.body1,
            )
        }
    }
}

@Composable
private fun NoticeBulletList(@StringRes textRes: Int) {
    val rawText = stringResource(textRes)
    // One item per line, with leading bullet markers stripped and blank lines dropped.
    val items = remember(rawText) {
        rawText.split("\n")
            .map { it.trim().removePrefix("•").trim() }
            .filter { it.isNotEmpty() }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Each item becomes its own DepositBulletRow. The text's weight(1f) relies on the content
        // lambda being laid out in a row scope.
        items.forEach { line ->
            DepositBulletRow(
                modifier = Modifier.padding(start = 10.dp),
                content = {
                    Text(
                        text = line,
                        modifier = Modifier.weight(1f),
                        color = SdkColor.fontSecondary,
                        style = SdkTypography.body1,
                    )
                },
            )
        }
    }
}

/**
 * Both previews keep showPartyCardTerms false, so they show two checkboxes and the
 * deposit_pay_notice_hc_01 notes.
 */
@Preview(name = "TermsAndNotesView — Checked", showBackground = true)
@Composable
private fun PreviewTermsAndNotesChecked() {
    HornySDKTheme {
        TermsAndNotesView(
            isTermsAccepted = true,
            isPartyCardTermsAccepted = false,
            isCurrencyTermsAccepted = true,
            onToggleTerms = {},
            onTogglePartyCardTerms = {},
            onToggleCurrencyTerms = {},
            showPartyCardTerms = false,
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * This preview differs from the one above only in having every checked state false.
 */
@Preview(name = "TermsAndNotesView — Unchecked", showBackground = true)
@Composable
private fun PreviewTermsAndNotesUnchecked() {
    HornySDKTheme {
        TermsAndNotesView(
            isTermsAccepted = false,
            isPartyCardTermsAccepted = false,
            isCurrencyTermsAccepted = false,
            onToggleTerms = {},
            onTogglePartyCardTerms = {},
            onToggleCurrencyTerms = {},
            showPartyCardTerms = false,
            modifier = Modifier.padding(16.dp),
        )
    }
}
