/*
 * Renders a report form screen with a header, a scrolling form and an overlay for picking an issue
 * type. Form values arrive in ServiceReportViewState, and every user input leaves as a
 * ServiceReportAction through onAction. The only local state is a verifier and a reload flag.
 * LandingServiceReportView builds the frame and the overlay, and LandingReportView lays out the
 * fields, hints, verifier anchor and submit button. The submit button needs both state.isCanSubmit
 * and a ready verifier token, and the token is requested only at click time, before ReportClick is
 * sent.
 */
package com.fendavo.sdk.ui.until.page.report.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.report.IssueType
import com.fendavo.sdk.presentation.util.report.ServiceReportAction
import com.fendavo.sdk.presentation.util.report.ServiceReportViewState
import com.fendavo.sdk.ui.theme.color10
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.color2
import com.fendavo.sdk.ui.theme.color5
import com.fendavo.sdk.ui.theme.selectorBg
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.component.LandingColumn
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.NormalDivider
import com.fendavo.sdk.ui.until.component.tokenview.SubmitVerifierAnchor
import com.fendavo.sdk.ui.until.component.tokenview.rememberSubmitVerifier
import com.fendavo.sdk.ui.until.page.report.DescriptionInput
import com.fendavo.sdk.ui.until.page.report.EmailInput
import com.fendavo.sdk.ui.until.page.report.GameNameInput
import com.fendavo.sdk.ui.until.page.report.ImagePickersArea
import com.fendavo.sdk.ui.until.page.report.IssueTypeSelector
import com.fendavo.sdk.ui.until.page.report.ReportHint
import com.fendavo.sdk.ui.until.page.report.ServerInput
import com.fendavo.sdk.ui.until.page.report.TermsHint
import com.fendavo.sdk.ui.until.page.report.UidInput
import com.fendavo.sdk.ui.until.page.report.UploadHint

/**
 * Places the form column and the optional overlay in one Box. The overlay is declared after the
 * column, so it draws on top and covers the whole form while state.isIssueTypeDialogOpen is true.
 */
@Composable
fun LandingServiceReportView(
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    HornySurface {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Header(type = HeaderType.MemberHeaderType.ServiceReport()) {
                    // The header's back callback just forwards Back and leaves navigation to
                    // whoever handles the action.
                    onAction(ServiceReportAction.Back)
                }
                LandingColumn {
                    // imePadding keeps the list clear of the soft keyboard. The whole form is a
                    // single item, so it scrolls as one block and is never split lazily.
                    LazyColumn(Modifier.imePadding()) {
                        item {
                            LandingReportView(state, onAction)
                        }
                    }
                }
            }
            if (state.isIssueTypeDialogOpen)
                // Two backgrounds are stacked here: color10 is drawn first and selectorBg is
                // painted over it. The displayCutout insets keep the buttons out of the notch
                // area.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(color10)
                        .background(selectorBg)
                        .windowInsetsPadding(WindowInsets.displayCutout),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(28.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Splits the issue types into rows of three. For example, seven types give
                        // rows of 3, 3 and 1.
                        IssueType.all.chunked(3).forEach {
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(24.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                it.forEach {
                                    OutlinedButton(
                                        {
                                            // One Update both sets the chosen type and closes the
                                            // overlay, so the two state changes arrive together.
                                            // In this code, picking a type is the only way the
                                            // overlay closes.
                                            onAction(ServiceReportAction.Update(issueType = it, isIssueTypeDialogOpen = false))
                                        },
                                        Modifier.weight(1f),
                                        shape = RoundedCornerShape(12.dp),
                                        colors = ButtonDefaults.outlinedButtonColors(
                                            containerColor = color2,
                                            contentColor = color5
                                        ),
                                        border = ButtonDefaults.outlinedButtonBorder.copy(brush = Brush.verticalGradient(listOf(
                                            color11, color11))
                                                )
                                    ) {
                                        LabelMediumText(Modifier.padding(vertical = 8.dp), stringResource(it.titleRes))
                                    }
                                }
                                // Fills a short last row with weighted spacers so every button
                                // keeps a third of the width. A row with one button gets two
                                // spacers.
                                if (it.size < 3) repeat(3 - it.size) { Spacer(Modifier.weight(1f)) }
                            }
                        }
                    }
                }
        }
    }
}

/**
 * Lays out the form fields in order and wires the submit button to the verifier. Field values come
 * only from state, and every change goes out through onAction.
 */
@Composable
private fun LandingReportView(
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    // Starts false and becomes true once the anchor calls back. After that it is passed as
    // reloadWebView 1, and nothing here resets it. Because it is remembered, it survives recomposition
    // but is lost when this composable leaves the composition.
    var reloadTokenView by remember { mutableStateOf(false) }
    // The anchor and the submit button share this one verifier instance. Its tokenReady value
    // gates the button, and its request call supplies the token on click.
    val verifier = rememberSubmitVerifier()
    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each pair of fields splits the row width equally, with a 12dp gap between them.
            IssueTypeSelector(Modifier.weight(1f), state, onAction)
            UidInput(Modifier.weight(1f), state, onAction)
        }
        EmailInput(state, onAction)
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            ServerInput(Modifier.weight(1f), state, onAction)
            GameNameInput(Modifier.weight(1f), state, onAction)
        }
        Spacer(Modifier.height(20.dp))
        DescriptionInput(state, onAction)
        Spacer(Modifier.height(20.dp))
        NormalDivider(color11)
        Spacer(Modifier.height(20.dp))
        UploadHint()
        Spacer(Modifier.height(20.dp))
        ImagePickersArea(onAction)
        Spacer(Modifier.height(20.dp))
        NormalDivider(color11)
        Spacer(Modifier.height(20.dp))
        ReportHint()
        Spacer(Modifier.height(20.dp))
        // The trailing lambda is the anchor's reload callback. It only flips the local flag, which
        // then flows back into the anchor as reloadWebView 1.
        SubmitVerifierAnchor(verifier, Modifier.fillMaxWidth(), reloadWebView = if (reloadTokenView) 1 else 0) {
            reloadTokenView = true
        }
        Box(Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center) {
            // The button's width is capped at 372dp, and the surrounding Box centers it. The
            // button is disabled unless state.isCanSubmit and verifier.tokenReady are both true.
            NormalButton(Modifier.widthIn(max = 372.dp), text = stringResource(R.string.submit_btn), enabled = state.isCanSubmit && verifier.tokenReady) {
                // The token is fetched only when the user clicks. ReportClick is sent from the
                // callback, so it always carries the token and token type returned by that
                // request.
                verifier.request { token, tokenType ->
                    onAction(ServiceReportAction.ReportClick(token = token, type = tokenType))
                }
            }
        }
        Spacer(Modifier.height(20.dp))
        // The terms text is centered to match the centered submit button. The 40dp spacer after it
        // leaves extra room at the end of the scroll.
        TermsHint(TextAlign.Center)
        Spacer(Modifier.height(40.dp))
    }
}
