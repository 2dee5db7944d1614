/*
 * Renders the personal invoice carrier picker as a column of radio cards: email, mobile barcode,
 * and optionally EzPay. The selected card follows the subtype of personal.detail. Picking a card
 * or editing its field calls onDetailChange or onEmailChange. The caller must pass the new state
 * back for the screen to update. Only the selected card shows its input field.
 */
package com.fendavo.sdk.ui.deposit.invoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail
import com.fendavo.sdk.presentation.util.Patterns
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.until.component.InputAccountEditText
import com.fendavo.sdk.ui.until.component.InvoiceCodeInput
import com.fendavo.sdk.ui.until.component.invoiceInputFieldStyle

/**
 * Public entry point that forwards every argument unchanged to the private layout below.
 */
@Composable
fun InvoicePersonalView(
	invoicePersonal: InvoiceOption.Personal,
	showEzPay: Boolean,
	email: String,
	onEmailChange: (String) -> Unit,
	onDetailChange: (PersonalInvoiceDetail) -> Unit
) {
	LandingInvoicePersonalView(
		personal = invoicePersonal,
		showEzPay = showEzPay,
		email = email,
		onEmailChange = onEmailChange,
		onDetailChange = onDetailChange
	)
}

@Composable
private fun LandingInvoicePersonalView(
	personal: InvoiceOption.Personal,
	showEzPay: Boolean,
	email: String,
	onEmailChange: (String) -> Unit,
	onDetailChange: (PersonalInvoiceDetail) -> Unit,
) {
	// Exactly one of these three flags is true, chosen by the detail subtype, and it decides which
	// card is checked.
	val isEmail = personal.detail is PersonalInvoiceDetail.Email
	val isMobile = personal.detail is PersonalInvoiceDetail.Mobile
	val isEzPay = personal.detail is PersonalInvoiceDetail.EzPay

	// Empty unless the detail is Mobile, so switching to Mobile from another card starts with an
	// empty code, while re-clicking Mobile keeps the current code.
	val barcode = (personal.detail as? PersonalInvoiceDetail.Mobile)?.code.orEmpty()

	// Keyed on email, so the pattern match reruns only when the text changes; the result only
	// drives the field's valid or invalid display and is not reported upward.
	val isEmailValid = remember(email) { Patterns.email.matcher(email).matches() }

	Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
		CarrierRadioCard(
			selected = isEmail,
			title = stringResource(R.string.deposit_invoice_email),
			subTitle = stringResource(R.string.deposit_invoice_email_text_01),
			icon = R.drawable.ic_cela_invoice_mail,
			onClick = { onDetailChange(PersonalInvoiceDetail.Email) },
			sectionBody = if (isEmail) {
				{
					InputAccountEditText(
						placeholderText = stringResource(R.string.deposit_invoice_email_placeholder),
						email = email,
						isEmailValid = isEmailValid,
						shape = RoundedCornerShape(SdkDimen.radiusSection),
						fieldStyle = invoiceInputFieldStyle,
						onEmailChange = onEmailChange,
					)
				}
			} else null,
		)

		CarrierRadioCard(
			selected = isMobile,
			title = stringResource(R.string.deposit_invoice_mobile),
			subTitle = stringResource(R.string.deposit_invoice_barcode_placeholder),
			icon = R.drawable.ic_cela_invoice_phone,
			onClick = {
				onDetailChange(PersonalInvoiceDetail.Mobile(barcode))
			},
			sectionBody = if (isMobile) {
				{
					// The cast cannot fail, because this body is built only when isMobile is true.
					val detail = personal.detail as PersonalInvoiceDetail.Mobile
					// For example, "/ab c-d!" keeps "/", filters the rest to "abc-d", and sends
					// "/ABC-D". Validity is checked on that cleaned value, not on the raw input.
					InvoiceCodeInput(
						code = barcode,
						isCodeValid = detail.isCodeValid,
						shape = RoundedCornerShape(SdkDimen.radiusSection),
						fieldStyle = invoiceInputFieldStyle,
						onCodeChange = { input ->
							// Keep the first character as typed; the rest may only hold letters, digits and "+-.". At most 8 characters, upper-cased.
							val firstChar = input.firstOrNull()
							val body = (if (firstChar != null) input.drop(1) else input)
								.filter { it.isLetterOrDigit() || it in "+-." }
							val safe = ((firstChar?.toString().orEmpty()) + body).take(8).uppercase()
							onDetailChange(detail.copy(code = safe, isCodeValid = Patterns.invoiceCode.matcher(safe).matches()))
						},
						modifier = Modifier.fillMaxWidth()
					)
				}
			} else null,
		)

		// When showEzPay is false but the detail is EzPay, none of the shown cards is selected.
		if (showEzPay) {
			CarrierRadioCard(
				selected = isEzPay,
				title = stringResource(R.string.deposit_invoice_ezpay),
				subTitle = stringResource(R.string.deposit_invoice_ezpay_text),
				icon = R.drawable.ic_cela_invoice_cloud,
				onClick = { onDetailChange(PersonalInvoiceDetail.EzPay) },
			)
		}
	}
}
