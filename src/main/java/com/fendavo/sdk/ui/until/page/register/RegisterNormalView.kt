/*
 * Builds the account registration screen, choosing a portrait or landscape layout that both hide
 * the form behind a puzzle check. Each layout keeps its own remembered pass flag and shows the
 * shared form once the puzzle reports success. The shared form owns the email, password,
 * confirmation, birthday and consent state, derives validity from them and enables the submit
 * button only when every check holds. User intents leave only through onAction as RegisterAction
 * values, including links to the terms and privacy texts and the final send action carrying the
 * verification token.
 */
package com.fendavo.sdk.ui.until.page.register

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.SmallColumn
import com.fendavo.sdk.ui.until.component.TokenState
import com.fendavo.sdk.ui.until.component.tokenview.VerifySubmitButton
import com.fendavo.sdk.ui.verify.PuzzleVerifyView

import java.util.Date

@Composable
fun RegisterNormalView(
    registerBtnText:String,
    state:TokenState,
    onAction: (RegisterAction) -> Unit
) {
    // The orientation is re-checked on every recomposition, so rotating the device swaps to the
    // other layout function rather than restyling the current one.
    if(isPortrait()){
        PortraitRegisterNormalView(registerBtnText,state,onAction)
    }else{
        LandingRegisterNormalView(registerBtnText,state,onAction)
    }
}

/**
 * 横屏注册普通用户视图
 */
@Composable
private fun LandingRegisterNormalView(
    registerBtnText:String,
    state:TokenState,
    onAction: (RegisterAction) -> Unit
){
    HornySurface{
        Header(
            type = HeaderType.Register(),
            onAction = { onAction(RegisterAction.BackAction) }
        )
        // This flag is remembered inside the landscape function only, so when orientation flips,
        // the portrait branch starts with its own false flag and the puzzle appears again.
        val isNotRobot = remember { mutableStateOf(false)}
        // 通过拼图验证后才显示注册表单
        if(!isNotRobot.value){
            // A LazyColumn wraps the puzzle so it can scroll when it is taller than the short
            // landscape viewport.
            LazyColumn(content = {
                item {
                    PuzzleVerifyView(
                        onVerificationSuccess = { isNotRobot.value = true },
                        onVerificationFail = {}
                    )
                }
            })
        }else{
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    // SmallColumn narrows the form inside the full-width list, and the spacer
                    // keeps it clear of the header.
                    SmallColumn {
                        Spacer(Modifier.height(20.dp))
                        RegisterNormalBaseView(registerBtnText,state,onAction)
                    }
                }
            }
        }
    }
}

/**
 * 竖屏注册普通用户视图
 */
@Composable
private fun PortraitRegisterNormalView(
    registerBtnText:String,
    state:TokenState,
    onAction: (RegisterAction) -> Unit
){
    // The back arrow in the portrait header is mapped to RegisterAction.BackAction, while the
    // landscape Header receives onAction directly.
    val textHeader = TextHeader(
        title = StringValue.StringResource(R.string.register_header_text),
        showBack = true,
        onBackClick = {onAction(RegisterAction.BackAction)}
    )
    PortraitHeaderScrollLayout(header = textHeader){
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(1.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // As in landscape, the flag lives only as long as this composable stays in
            // composition, so leaving the screen means solving the puzzle again.
            val isNotRobot = remember { mutableStateOf(false)}
            // 通过拼图验证后才显示注册表单
            if(!isNotRobot.value){
                PuzzleVerifyView(
                    onVerificationSuccess = { isNotRobot.value = true },
                    onVerificationFail = {}
                )
            }else{
                RegisterNormalBaseView(registerBtnText,state,onAction)
            }
        }
    }
}

/**
 * 注册页面基础UI
 */
@Composable
internal fun RegisterNormalBaseView(
    registerBtnText:String,
    state:TokenState,
    onAction: (RegisterAction) -> Unit
){
    // All form values are plain remembered state, so they reset to empty or null whenever this
    // form first enters composition, such as after the puzzle is passed.
    var password by remember {mutableStateOf("")}
    var confirmPassword by remember {mutableStateOf("")}
    var email by remember { mutableStateOf("") }
    var birthday by remember {mutableStateOf<Date?>(null)}
    // Each validity flag is a derivedStateOf over the remembered fields, so it recomputes only
    // when a field it reads changes.
    val isBirthdayValid by remember { derivedStateOf { birthday != null } }
    val isEmailValid by remember { derivedStateOf { Patterns.email.matcher(email).matches() } }
    // A password needs at least eight characters, at least one letter and at least one digit:
    // "abcdefg1" passes, while "abcdefgh" fails because it has no digit.
    val isPasswordValid by remember { derivedStateOf { password.length >= 8 && password.any{it.isLetter()} && password.any{it.isDigit()} } }
    var isChecked by remember {mutableStateOf(false)}
    // Two empty fields count as matching, but canSend still stays false because isPasswordValid
    // fails on an empty password.
    val isConfirmPasswordValid by remember { derivedStateOf { password == confirmPassword } }
    // canSend needs all five conditions, and it is the only input to the button's enable flag.
    val canSend by remember { derivedStateOf { isEmailValid && isPasswordValid && isConfirmPasswordValid && isChecked && isBirthdayValid } }
    val termsConfirmText = stringResource(R.string.register_terms_confirm_text)
    val termsText = stringResource(R.string.title_term_text)
    val policyText = stringResource(R.string.title_policy_text)
    val termsStartIndex = termsConfirmText.indexOf(termsText)
    val policyStartIndex = termsConfirmText.indexOf(policyText)
    val annotatedText = buildAnnotatedString {
        append(termsConfirmText)
        // If a translation does not contain the link word, indexOf gives -1 and that span is
        // skipped, leaving plain text that cannot be clicked.
        if (termsStartIndex != -1) {
            addStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary), start = termsStartIndex, end = termsStartIndex + termsText.length)
            // The annotation stores the TermsType name so the click handler can tell which
            // document the tapped span refers to.
            addStringAnnotation(tag = "Clickable", annotation = TermsType.TOS.toString(), start = termsStartIndex, end = termsStartIndex + termsText.length)
        }
        if (policyStartIndex != -1) {
            addStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary), start = policyStartIndex, end = policyStartIndex + policyText.length)
            addStringAnnotation(tag = "Clickable", annotation = TermsType.PP.toString(), start = policyStartIndex, end = policyStartIndex + policyText.length)
        }
    }
    // The form fields receive each value together with a setter lambda and its validity flag,
    // while the state itself stays owned here.
    RegisterAccountInputFields(
        email, { newEmail -> email = newEmail }, isEmailValid,
        password, { newPassword -> password = newPassword }, isPasswordValid,
        confirmPassword, { newConfirmPassword -> confirmPassword = newConfirmPassword }, isConfirmPasswordValid,
        birthday, {birthday = it },isBirthdayValid,
    )
    //注册页服务协议
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox is an image whose drawable follows isChecked, and the unchecked icon is
        // tinted with the error color to flag the required consent.
        AsyncImage(
            model = if (isChecked) R.drawable.ic_cela_select_s else R.drawable.ic_cela_select_n,
            contentDescription = null,
            modifier = Modifier
                .size(15.dp)
                .clickable {
                    isChecked = !isChecked
                },
            placeholder = painterResource(R.drawable.ic_cela_select_n),
            colorFilter = if (!isChecked) ColorFilter.tint(MaterialTheme.colorScheme.error) else null
        )
        Spacer(modifier = Modifier.width(5.dp))
        // The tap offset is passed as both start and end, so only an annotation covering that
        // exact character is returned, and taps outside the two spans do nothing.
        ClickableText(
            text = annotatedText,
            onClick = { offset ->
                annotatedText.getStringAnnotations(tag = "Clickable", start = offset, end = offset).firstOrNull()?.let { annotation ->
                    if(annotation.item == TermsType.TOS.toString()){
                        onAction(RegisterAction.TermsAction(TermsType.TOS))
                    }else if(annotation.item == TermsType.PP.toString()){
                        onAction(RegisterAction.TermsAction(TermsType.PP))
                    }
                }
            },
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = MyTypography.fontFamilyNotoSans
            )
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
    // When disabled, the button reflects an incomplete form, and verification failures are
    // reported as separate CloudFlare actions for host and general errors.
    VerifySubmitButton(
        text = registerBtnText,
        formValid = canSend,
        modifier = Modifier.fillMaxWidth(),
        onFailCall = { onAction(RegisterAction.CloudFlareFail) },
        onHostFail = { onAction(RegisterAction.CloudFlareHostFail) },
        onSubmit = {token,type -> onAction(RegisterAction.RegisterSendAction(token, email,password, birthday!!.time, type)) }
    )
    // A bottom spacer gives the button room below it at the end of the scrolling content.
    Spacer(modifier = Modifier.height(20.dp))
}
