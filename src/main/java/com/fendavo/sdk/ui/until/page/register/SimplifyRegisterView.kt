/*
 * Runs a two-stage sign-up screen: a puzzle check must succeed before the email, password and
 * terms form appears. The public entry picks a portrait or landscape layout, and both keep their
 * own remembered flag that swaps the puzzle for the form. The form keeps email, password and
 * checkbox text in local state and derives validity from them. It reports every user intent to the
 * caller through one RegisterAction callback, including back, terms links, input verification and
 * the final send.
 */
package com.fendavo.sdk.ui.until.page.register

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.Patterns
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.register.RegisterAction
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.theme.MyTypography
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.SmallColumn
import com.fendavo.sdk.ui.until.component.TokenState
import com.fendavo.sdk.ui.until.component.tokenview.VerifySubmitButton
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.verify.PuzzleVerifyView

/**
 * Entry point; the same three arguments go unchanged to whichever layout matches the current
 * orientation, so both layouts share one action handler.
 */
@Composable
fun SimplifyRegisterView(
    registerBtnText: String, state: TokenState, onAction: (RegisterAction) -> Unit
) {
    if (isPortrait()) {
        PortraitSimplifyRegisterView(registerBtnText, state, onAction)
    } else {
        LandingSimplifyRegisterView(registerBtnText, state, onAction)
    }
}

@Composable
private fun PortraitSimplifyRegisterView(
    registerBtnText: String, state: TokenState, onAction: (RegisterAction) -> Unit
) {
    // The header's back arrow sends BackAction, leaving navigation to the caller.
    PortraitHeaderScrollLayout(
        TextHeader(title = StringValue.StringResource(R.string.register_header_text),
            showBack = true,
            onBackClick = { onAction(RegisterAction.BackAction) })
    ) {
        // The flag lives inside the layout content, so it starts false whenever this content
        // enters composition again, and the puzzle must be solved once more.
        val verifyState = remember { mutableStateOf(false) }
        Column(Modifier.clip(RoundedCornerShape(1.dp))) {
            // The form only renders after onVerificationSuccess flips the flag; the failure callback
            // changes nothing, so the puzzle stays on screen.
            if (!verifyState.value) {
                PuzzleVerifyView(
                    onVerificationSuccess = {
                        verifyState.value = true
                    },
                    onVerificationFail = {
                    },
                )
            } else {
                SimplifyRegisterInput(registerBtnText, state, onAction)
            }
        }
    }
}

@Composable
private fun LandingSimplifyRegisterView(
    registerBtnText: String, state: TokenState, onAction: (RegisterAction) -> Unit
) {
    HornySurface {
        // The header's close action also sends BackAction, matching the portrait back arrow.
        Header(
            type = HeaderType.Register(),
            onAction = { onAction(RegisterAction.BackAction) })
        // Same gate as the portrait layout, held separately, so each layout tracks its own puzzle
        // result.
        val verifyState = remember { mutableStateOf(false) }
        if (!verifyState.value) {
            // A single-item LazyColumn holds the puzzle, letting it scroll inside the surface in
            // landscape.
            LazyColumn {
                item {
                    PuzzleVerifyView(
                        onVerificationSuccess = {
                            verifyState.value = true
                        },
                        onVerificationFail = {
                        },
                    )
                }
            }
        } else {
            // The form sits centred across the full width after verification, again as one lazy
            // item.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    SimplifyRegisterInput(registerBtnText, state, onAction)
                }
            }
        }
    }
}

/**
 * Builds the form: text state feeds derived validity flags, and these gate the submit button.
 */
@Composable
private fun SimplifyRegisterInput(
    registerBtnText: String, state: TokenState, onAction: (RegisterAction) -> Unit
) {
    val edittingState = remember { mutableStateOf("") }
    val pswState = remember { mutableStateOf("") }
    // derivedStateOf re-runs the regex only when the email text changes; a full match is required,
    // so an empty field is invalid.
    val isEmailValid by
    remember { derivedStateOf { Patterns.email.matcher(edittingState.value).matches() } }

    // The password needs at least 8 characters with at least one letter and one digit. For example
    // "abc12345" passes, while "abcdefgh" (no digit) and "a1b2" (too short) fail.
    val isPasswordValid by remember {
        derivedStateOf {
            pswState.value.length >= 8 && pswState.value.any { it.isLetter() } && pswState.value.any { it.isDigit() }
        }
    }
    // checkbox
    val checkedState = remember { mutableStateOf(false) }

    // The button is enabled only when all three conditions hold, and it updates whenever any one
    // of them changes.
    val canSend by remember { derivedStateOf { isEmailValid && isPasswordValid && checkedState.value } }
        val termsConfirmText = stringResource(R.string.register_terms_confirm_text)
        val titleTerm = stringResource(R.string.title_term_text)
        val titlePolicy = stringResource(R.string.title_policy_text)
        // indexOf returns -1 when a link title does not appear in the sentence; that link then
        // gets no colour and no click target.
        val tosIndex = termsConfirmText.indexOf(titleTerm)
        val ppIndex = termsConfirmText.indexOf(titlePolicy)

        // Built from the full sentence. For instance, if the sentence were "Accept Terms and
        // Policy" with title "Terms", then tosIndex is 7 and chars 7 to 12 get the primary colour
        // and a TOS annotation.
        val annotatedString = buildAnnotatedString {
            append(termsConfirmText)
            if (tosIndex != -1) {
                addStyle(
                    style = SpanStyle(color = MaterialTheme.colorScheme.primary),
                    start = tosIndex, end = tosIndex + titleTerm.length
                )
                // The tag and the enum's toString value are what the click handler below looks up,
                // so the two must stay in sync.
                addStringAnnotation(
                    tag = "Clickable",
                    annotation = TermsType.TOS.toString(),
                    start = tosIndex,
                    end = tosIndex + titleTerm.length
                )
            }
            // The policy link is handled independently, so either link works even if the other
            // title is missing.
            if (ppIndex != -1) {
                addStyle(
                    style = SpanStyle(color = MaterialTheme.colorScheme.primary),
                    start = ppIndex, end = ppIndex + titlePolicy.length
                )
                addStringAnnotation(
                    tag = "Clickable",
                    annotation = TermsType.PP.toString(),
                    start = ppIndex,
                    end = ppIndex + titlePolicy.length
                )
            }
        }
    SmallColumn {
        Spacer(modifier = Modifier.height(20.dp))
        // Arguments are positional: email value, email setter, email validity, then the password
        // value, setter and validity.
        SimplifyRegisterAccountInputFields(
            edittingState.value, {
                edittingState.value = it
            }, isEmailValid, pswState.value, {
                pswState.value = it
            }, isPasswordValid
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox icon follows the checked state; while unchecked it is tinted with the
            // error colour to show that agreement is still required.
            AsyncImage(
                model = if (checkedState.value) R.drawable.ic_cela_select_s else R.drawable.ic_cela_select_n,
                contentDescription = null,
                placeholder = painterResource(R.drawable.ic_cela_select_n),
                colorFilter = if (checkedState.value.not()) ColorFilter.tint(MaterialTheme.colorScheme.error) else null,
                modifier = Modifier
                    .size(15.dp)
                    .clickable {
                        // Tapping toggles the flag, which recomputes canSend.
                        checkedState.value = checkedState.value.not()
                    },
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                stringResource(R.string.register_member_agree_text), style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = MyTypography.fontFamilyNotoSans,
                )
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // formValid follows canSend. A host failure of the verification page is reported as
        // CloudFlareHostFail, and onSubmit sends the token and its type together with the email
        // and password read at that moment.
        VerifySubmitButton(
            text = registerBtnText,
            formValid = canSend,
            modifier = Modifier.fillMaxWidth(),
            onHostFail = { onAction(RegisterAction.CloudFlareHostFail) },
            onSubmit = { token, code ->
                onAction(
                    RegisterAction.SimplifyRegisterSendAction(
                        token, edittingState.value, pswState.value, code
                    )
                )
            }
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
        ) {
            // The text is rebuilt on every recomposition from the same resources, so offsets stay
            // consistent with the spans.
            ClickableText(
                text = annotatedString,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = MyTypography.fontFamilyNotoSans
                ),
                onClick = { offset ->
                    annotatedString.getStringAnnotations(tag = "Clickable", start = offset, end = offset)
                        .firstOrNull()?.let { annotation ->
                            when (annotation.item) {
                                // Matching is by the annotation string, which maps it back to the
                                // enum value carried by TermsAction.
                                TermsType.TOS.toString() -> onAction(
                                    RegisterAction.TermsAction(
                                        TermsType.TOS
                                    )
                                )

                                // The privacy-policy span sends PP the same way; any other
                                // annotation string falls through the when and is ignored.
                                TermsType.PP.toString() -> onAction(
                                    RegisterAction.TermsAction(
                                        TermsType.PP
                                    )
                                )
                            }
                        }
                })
        }
        // The closing spacer keeps bottom padding below the links when the list scrolls.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
