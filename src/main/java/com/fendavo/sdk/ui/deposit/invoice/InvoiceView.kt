/*
 * Renders the deposit invoice form from an immutable InvoiceState and reports every edit upward as
 * InvoiceAction.OnInvoiceStateChange carrying a modified copy of that state, so the caller owns
 * the state and must feed the new value back for anything to change on screen. The form has four
 * parts: a segmented picker choosing Personal or LoveCode, the detail view for the chosen option,
 * an email card, and an agreement checkbox that flips isRecord. The email card is hidden when the
 * personal option's detail is Email, because InvoicePersonalView is then handed the email and its
 * change callback.
 */
package com.fendavo.sdk.ui.deposit.invoice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceAction
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceRequiredType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.invoice.LoveCodeInvoiceDetail
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail
import com.fendavo.sdk.presentation.util.Patterns
import com.fendavo.sdk.ui.deposit.checkout.component.AgreementCheckboxRow
import com.fendavo.sdk.ui.deposit.component.LocalCheckoutCardColors
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.color5
import com.fendavo.sdk.ui.theme.withFullLineHeight
import com.fendavo.sdk.ui.until.component.InputAccountEditText
import com.fendavo.sdk.ui.until.component.invoiceInputFieldStyle
import com.fendavo.sdk.ui.until.component.SegmentedPicker

/**
 * 发票页主视图。
 *
 * 包含发票类型切换（个人/捐赠码）和邮箱输入。
 * 邮箱输入框仅在不使用 Email 条码模式时显示。
 */
@Composable
internal fun InvoiceView(
    state: InvoiceState,
    onAction: (InvoiceAction) -> Unit
) {
    // Public entry point that only forwards to InvoiceContent, so InvoiceContent's modifier keeps
    // its default here.
    InvoiceContent(
        state = state,
        onAction = onAction
    )
}

/**
 * 发票表单内容：发票类型分段控制 + 条码类型 + 邮箱输入 + 同意勾选。
 */
@Composable
private fun InvoiceContent(
    state: InvoiceState,
    onAction: (InvoiceAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Held in a local val so the is-checks and when branches below can smart-cast it to Personal
    // or LoveCode.
    val currentOption = state.selectedOption
    // True only for a Personal option whose detail is Email; a LoveCode option, or Personal with
    // EzPay, keeps the standalone email card visible.
    val isEmailModeInPersonal = currentOption is InvoiceOption.Personal &&
        currentOption.detail is PersonalInvoiceDetail.Email
    // The pattern match reruns only when state.email changes, not on every recomposition.
    val isEmailValid = remember(state.email) {
        Patterns.email.matcher(state.email).matches()
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // ── 发票表单：标题 + 场景选择 + 明细 ──────────────────
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = stringResource(R.string.deposit_invoice_title),
                modifier = Modifier.padding(start = 4.dp),
                color = SdkColor.fontSecondary,
                style = SdkTypography.title3.withFullLineHeight()
            )

            // ── 发票场景选择器（个人 / 捐赠码）────────────────
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The list order must match the index mapping below: 0 is Personal and 1 is
                // LoveCode. Picking a segment installs these fresh defaults, so switching to
                // Personal always starts at EzPay and drops any detail entered earlier.
                val scenarios = listOf(
                    InvoiceOption.Personal(detail = PersonalInvoiceDetail.EzPay),
                    InvoiceOption.LoveCode(detail = LoveCodeInvoiceDetail())
                )
                // Used as an expression, this when must be exhaustive, so a new InvoiceOption
                // subtype fails to compile until it gets an index here and in scenarios.
                val selectedIndex = when (currentOption) {
                    is InvoiceOption.Personal -> 0
                    is InvoiceOption.LoveCode -> 1
                }

                SegmentedPicker(
                    options = scenarios,
                    selectedIndex = selectedIndex,
                    onSelect = { index ->
                        if (index != selectedIndex) {
                            // The index != selectedIndex guard means re-tapping the active segment
                            // sends nothing, so the current detail is not reset to the default.
                            onAction(InvoiceAction.OnInvoiceStateChange(
                                state.copy(selectedOption = scenarios[index])
                            ))
                        }
                    },
                    label = { option ->
                        when (option) {
                            is InvoiceOption.Personal -> stringResource(R.string.deposit_invoice_personal)
                            is InvoiceOption.LoveCode -> stringResource(R.string.deposit_invoice_donation)
                        }
                    }
                )

                // ── 发票明细（个人 / 捐赠码） ────────
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    when (currentOption) {
                        is InvoiceOption.Personal -> {
                            // The legacy warning shows only when invoiceRequiredType is
                            // InvoiceRequiredTypeEzpay, whatever detail is selected.
                            val showLegacyWarning =
                                state.invoiceRequiredType == InvoiceRequiredType.InvoiceRequiredTypeEzpay

                            // The cast inside onDetailChange holds because this branch composes
                            // only when currentOption, which is state.selectedOption, is Personal.
                            // The lambda captures this composition's state, so each change is
                            // built on the values shown at the time.
                            InvoicePersonalView(
                                invoicePersonal = currentOption,
                                showEzPay = showLegacyWarning,
                                email = state.email,
                                onEmailChange = { email ->
                                    onAction(InvoiceAction.OnInvoiceStateChange(state.copy(email = email)))
                                },
                                onDetailChange = { newDetail ->
                                    val newOption = (state.selectedOption as InvoiceOption.Personal)
                                        .copy(detail = newDetail)
                                    onAction(InvoiceAction.OnInvoiceStateChange(
                                        state.copy(selectedOption = newOption)
                                    ))
                                }
                            )
                        }

                        is InvoiceOption.LoveCode -> {
                            // Same pattern as the personal branch: the new detail replaces only
                            // the LoveCode option's detail and leaves email and isRecord as they
                            // are.
                            InvoiceLoveCodeView(
                                invoiceLoveCode = currentOption,
                                onDetailChange = { newDetail ->
                                    val newOption = (state.selectedOption as InvoiceOption.LoveCode)
                                        .copy(detail = newDetail)
                                    onAction(InvoiceAction.OnInvoiceStateChange(
                                        state.copy(selectedOption = newOption)
                                    ))
                                }
                            )
                        }
                    }
                }
            }
        }

        // ── 邮箱输入（非个人 Email 模式时显示） ─────
        if (!isEmailModeInPersonal) {
            // Title and card for the email entry; this whole block leaves the layout when
            // isEmailModeInPersonal is true.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // 邮箱输入区域标题
                Text(
                    text = stringResource(R.string.deposit_invoice_email),
                    modifier = Modifier.padding(start = 4.dp),
                    color = SdkColor.fontSecondary,
                    style = SdkTypography.title3
                )

                Column(verticalArrangement = Arrangement.Top) {
                    // Both this card and the personal Email path write through the same
                    // state.copy(email = ...), so there is only one email value.
                    InvoiceEmailCard(
                        email = state.email,
                        isEmailValid = isEmailValid,
                        placeholderText = stringResource(R.string.deposit_invoice_email_placeholder),
                        onEmailChange = { email ->
                            onAction(InvoiceAction.OnInvoiceStateChange(state.copy(email = email)))
                        }
                    )
                }
            }
        }

        // ── 同意勾选（发票记录协议） ────────────────────
        AgreementCheckboxRow(
            checked = state.isRecord,
            text = stringResource(R.string.deposit_invoice_agreement),
            onCheckedChange = {
                onAction(InvoiceAction.OnInvoiceStateChange(state.copy(isRecord = !state.isRecord)))
            },
            modifier = Modifier.padding(horizontal = 4.dp),
            textStyle = SdkTypography.title3
        )
    }
}

/**
 * Draws a rounded card around the email input. Clip comes before background so the fill follows
 * the 12.dp corners, and padding comes after background so the 20.dp inset lies inside the filled
 * area.
 */
@Composable
private fun InvoiceEmailCard(
    email: String,
    isEmailValid: Boolean,
    placeholderText: String,
    onEmailChange: (String) -> Unit
) {
    // Colors come from the LocalCheckoutCardColors composition local, so they depend on what an
    // ancestor provides or on its default.
    val colors = LocalCheckoutCardColors.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colors.cardBackground)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Explanatory caption shown above the input field, inside the card.
        Text(
            text = stringResource(R.string.deposit_invoice_email_text_02),
            modifier = Modifier.padding(horizontal = 4.dp),
            color = color5,
            style = SdkTypography.body1
        )
        // The validity flag computed in InvoiceContent is passed as isEmailValid. Every keystroke
        // goes through onEmailChange and becomes a full state-copy action.
        InputAccountEditText(
            placeholderText = placeholderText,
            email = email,
            isEmailValid = isEmailValid,
            shape = RoundedCornerShape(SdkDimen.radiusSection),
            fieldStyle = invoiceInputFieldStyle,
            onEmailChange = onEmailChange
        )
    }
}

/**
 * 【Preview】发票表单视图（个人）。
 */
@Preview(showBackground = true)
@Composable
fun PreviewInvoiceView() {
    // Previews the Personal option with its default detail and a sample email; the onAction is a
    // no-op, so interacting with the preview never changes its state.
    HornySDKTheme {
        val previewState = InvoiceState(
            selectedOption = InvoiceOption.Personal(detail = PersonalInvoiceDetail.EzPay),
            email = "user@example.com"
        )
        InvoiceView(state = previewState, onAction = {})
    }
}

/**
 * Previews the LoveCode branch, which composes InvoiceLoveCodeView and also keeps the standalone
 * email card visible.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewLandingInvoiceView() {
    HornySDKTheme {
        val previewState = InvoiceState(
            selectedOption = InvoiceOption.LoveCode(detail = LoveCodeInvoiceDetail()),
            email = "user@example.com"
        )
        InvoiceView(state = previewState, onAction = {})
    }
}
