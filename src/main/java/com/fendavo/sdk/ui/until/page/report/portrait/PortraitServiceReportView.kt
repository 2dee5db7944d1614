/*
 * Renders the portrait service report form from a ServiceReportViewState and sends every user
 * intent out as a ServiceReportAction through onAction, keeping no form data of its own. Every
 * form section gets the same state and callback, so edits leave as actions and return as a new
 * state from the caller. Submission goes through a remembered submit verifier. The button is
 * enabled only when the state allows submission and the verifier has a token ready, and a tap asks
 * the verifier for a token and type before emitting ReportClick. While the state flags the
 * issue-type dialog as open, a full-screen list of every IssueType is drawn over the form inside
 * the same Box.
 */
package com.fendavo.sdk.ui.until.page.report.portrait

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.report.IssueType
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.report.ServiceReportAction
import com.fendavo.sdk.presentation.util.report.ServiceReportViewState
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.theme.color10
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.color2
import com.fendavo.sdk.ui.theme.color5
import com.fendavo.sdk.ui.theme.selectorBg
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.NormalDivider
import com.fendavo.sdk.ui.until.component.tokenview.SubmitVerifierAnchor
import com.fendavo.sdk.ui.until.component.tokenview.rememberSubmitVerifier
import com.fendavo.sdk.ui.until.page.report.DescriptionInput
import com.fendavo.sdk.ui.until.page.report.EmailInput
import com.fendavo.sdk.ui.until.page.report.ImagePickersArea
import com.fendavo.sdk.ui.until.page.report.IssueTypeSelector
import com.fendavo.sdk.ui.until.page.report.PortraitUidServerNameSection
import com.fendavo.sdk.ui.until.page.report.ReportHint
import com.fendavo.sdk.ui.until.page.report.TermsHint
import com.fendavo.sdk.ui.until.page.report.UploadHint

/**
 * The caller owns the state, and everything shown here is read from it on each recomposition. The
 * only local state is the verifier and the reload flag.
 */
@Composable
fun PortraitServiceReportView(state: ServiceReportViewState, onAction: (ServiceReportAction) -> Unit) {
    // Tells the SubmitVerifierAnchor to reload its token view
    var reloadTokenView by remember { mutableStateOf(false) }

    // The verifier is remembered so one instance survives recomposition. The anchor that hosts it
    // and the submit button that reads tokenReady and calls request share that instance.
    val verifier = rememberSubmitVerifier()

    HornySurface {
        // A Box draws later children above earlier ones, which lets the issue-type overlay cover
        // the scrolling form.
        Box(modifier = Modifier.fillMaxSize()) {
            // The header shows a back control, and its right-side click emits MemberServiceClick
            // rather than handling navigation here.
            PortraitHeaderScrollLayout(
                header = TextHeader(
                    title = StringValue.StringResource(R.string.member_service_btn),
                    showBack = true,
                    onBackClick = {
                        onAction(ServiceReportAction.MemberServiceClick)
                    }
                )
            ) {
                // imePadding adds bottom padding equal to the on-screen keyboard, so the lower
                // inputs and the submit button are not hidden behind it.
                Column(
                    modifier = Modifier
                        .imePadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each input section takes the whole state and the shared onAction, so all
                    // field updates reach the caller the same way.
                    IssueTypeSelector(
                        modifier = Modifier.fillMaxWidth(),
                        state = state,
                        onAction = onAction
                    )
                    EmailInput(
                        state = state,
                        onAction = onAction
                    )
                    PortraitUidServerNameSection(
                        state = state,
                        onAction = onAction
                    )
                    DescriptionInput(
                        state = state,
                        onAction = onAction
                    )
                    // A 20dp spacer sits on both sides of each divider and between the hint,
                    // picker and verifier blocks, which keeps the form's vertical rhythm even.
                    Spacer(modifier = Modifier.height(20.dp))
                    NormalDivider(color11)
                    Spacer(modifier = Modifier.height(20.dp))
                    UploadHint()
                    Spacer(modifier = Modifier.height(20.dp))
                    // Unlike the sections above, the image picker receives only onAction and no
                    // state, so chosen images leave this screen as actions.
                    ImagePickersArea(onAction = onAction)
                    Spacer(modifier = Modifier.height(20.dp))
                    NormalDivider(color11)
                    Spacer(modifier = Modifier.height(20.dp))
                    ReportHint()
                    Spacer(modifier = Modifier.height(20.dp))
                    // The anchor receives the current reloadTokenView value. Its host-failure callback
                    // writes back into that same local flag, which is the only place the flag is
                    // changed.
                    SubmitVerifierAnchor(
                        verifier = verifier,
                        modifier = Modifier.fillMaxWidth(),
                        reloadWebView = if (reloadTokenView) 1 else 0,
                        onHostFail = { reloadTokenView = true },
                    )
                    // Both conditions must hold, so a complete form with no ready token leaves the
                    // button disabled. On click, the verifier's callback supplies token and type,
                    // and they are passed to ReportClick in the order type, then token.
                    NormalButton(
                        text = stringResource(R.string.submit_btn),
                        enabled = state.isCanSubmit && verifier.tokenReady,
                        onClick = {
                            verifier.request { token, type ->
                                onAction(ServiceReportAction.ReportClick(type, token))
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    TermsHint()
                    Spacer(modifier = Modifier.height(40.dp))
                }
            }

            // The overlay exists only while the state flag is true. It fills the screen, is padded
            // away from any display cutout, and centres the option list vertically.
            if (state.isIssueTypeDialogOpen) (Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color10)
                    .background(selectorBg)
                    .windowInsetsPadding(WindowInsets.displayCutout),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    // One button is drawn per entry of IssueType.all, in that list's order. A tap
                    // sends the chosen type and the closed-dialog flag in a single Update, so
                    // selecting and dismissing arrive as one state change.
                    IssueType.all.forEach { issueType ->
                        OutlinedButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                onAction(
                                    ServiceReportAction.Update(
                                        issueType = issueType,
                                        isIssueTypeDialogOpen = false
                                    )
                                )
                            },
                            shape = RoundedCornerShape(12.dp),
                            border = ButtonDefaults.outlinedButtonBorder.copy(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        color11,
                                        color11,
                                    )
                                )
                            ),
                            colors = ButtonDefaults.outlinedButtonColors(
                                containerColor = color2,
                                contentColor = color5,
                            )
                        ) {
                            // The button content is just the label for this issue type, drawn in
                            // color5 on a color2 container. The border is a gradient with color11
                            // at both ends, so it renders as a solid line.
                            IssueTypeLabel(issueType)
                        }
                    }
                }
            })
        }
    }
}

/**
 * The issue type's title, as the landing list draws it.
 */
@Composable
private fun IssueTypeLabel(issueType: IssueType) {
    LabelMediumText(Modifier.padding(vertical = 8.dp), stringResource(issueType.titleRes))
}

/**
 * Four previews cover normal and 1.2x font scale, each on the default background and on a black
 * one.
 */
@Preview(fontScale = 1f)
@Preview(fontScale = 1.2f)
@Preview(name = "dark", showBackground = true, backgroundColor = 0xFF000000)
@Preview(name = "dark_1.2", showBackground = true, backgroundColor = 0xFF000000, fontScale = 1.2f)
@Composable
private fun PreviewPortraitServiceReportView() {
    // The preview uses a default state and a no-op callback, so taps change nothing and the
    // overlay appears only if the default state has the dialog flag set.
    PortraitServiceReportView(ServiceReportViewState(), {})
}
