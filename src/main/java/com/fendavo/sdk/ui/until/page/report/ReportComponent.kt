/*
 * Builds the pieces of a service report form in Jetpack Compose: contact fields, issue type
 * selector, description box, hint texts and three image attachment slots. Every composable reads a
 * ServiceReportViewState and reports edits only by sending ServiceReportAction values to onAction,
 * so the state owner decides what changes and the text fields keep no text of their own. The image
 * slots are the exception: each keeps its shown file name and size error locally, and sends picked
 * images upward as Base64 with a file extension, keyed by slot index. Below several fields the
 * code shows either an error hint with a 4dp gap or a plain 20dp gap.
 */
package com.fendavo.sdk.ui.until.page.report

import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.report.ServiceReportAction
import com.fendavo.sdk.presentation.util.report.ServiceReportViewState
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.color5
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.BigCommonInputField
import com.fendavo.sdk.ui.until.component.BodyMediumText
import com.fendavo.sdk.ui.until.component.CommonInputField
import com.fendavo.sdk.ui.until.component.DisplayText
import com.fendavo.sdk.ui.until.component.ErrorHintText
import com.fendavo.sdk.ui.until.component.InputAccountEditText
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.SelectorButton
import com.orhanobut.logger.Logger

/**
 * Equals 2,097,152 bytes; SingleImagePickerRow compares the fully read byte count against it, so a
 * file of exactly this size is still accepted.
 */
private const val MAX_ATTACHMENT_BYTES = 2 * 1024 * 1024 // 2MB per image

@Composable
fun EmailInput(
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    // Validity comes from state.isEmailValid, which the state owner computes; this composable only
    // forwards each new text as an Update naming the email field.
    InputAccountEditText(
        email = state.email,
        isEmailValid = state.isEmailValid,
        placeholderText = stringResource(R.string.contact_email),
        onEmailChange = { onAction(ServiceReportAction.Update(email = it)) }
    )
}

/**
 * Stacks uid, server and name vertically for portrait layout; its server and name fields use the
 * same settings as ServerInput and GameNameInput, but take no modifier from the caller.
 */
@Composable
fun PortraitUidServerNameSection(
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    // Modifier is passed plain so the uid field keeps CommonInputField's own sizing in the
    // portrait stack.
    UidInput(
        modifier = Modifier,
        state = state,
        onAction = onAction
    )

    CommonInputField(
        text = state.server,
        placeholderText = stringResource(R.string.contact_server),
        onTextChange = { onAction(ServiceReportAction.Update(server = it)) },
        errorText = "",
        isError = false,
        keyboardOptions = KeyboardOptions(
            autoCorrect = true,
            keyboardType = KeyboardType.Text
        )
    )

    CommonInputField(
        text = state.name,
        placeholderText = stringResource(R.string.contact_name),
        onTextChange = { onAction(ServiceReportAction.Update(name = it)) },
        errorText = "",
        isError = false,
        keyboardOptions = KeyboardOptions(
            autoCorrect = true,
            keyboardType = KeyboardType.Text
        )
    )
}

/**
 * Takes a modifier so callers can place it, for example with weights in a row; unlike the other
 * text fields it turns autocorrect off.
 */
@Composable
fun UidInput(
    modifier: Modifier,
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    CommonInputField(
        text = state.uid,
        placeholderText = stringResource(R.string.contact_uid),
        modifier = modifier,
        onTextChange = { onAction(ServiceReportAction.Update(uid = it)) },
        errorText = "",
        isError = false,
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Text
        )
    )
}

/**
 * Same field as the server input in the portrait section, but with a caller-supplied modifier.
 */
@Composable
fun ServerInput(
    modifier: Modifier,
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    CommonInputField(
        text = state.server,
        placeholderText = stringResource(R.string.contact_server),
        modifier = modifier,
        onTextChange = { onAction(ServiceReportAction.Update(server = it)) },
        errorText = "",
        isError = false,
        keyboardOptions = KeyboardOptions(
            autoCorrect = true,
            keyboardType = KeyboardType.Text
        )
    )
}

/**
 * Same field as the name input in the portrait section, but with a caller-supplied modifier.
 */
@Composable
fun GameNameInput(
    modifier: Modifier,
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    CommonInputField(
        text = state.name,
        placeholderText = stringResource(R.string.contact_name),
        modifier = modifier,
        onTextChange = { onAction(ServiceReportAction.Update(name = it)) },
        errorText = "",
        isError = false,
        keyboardOptions = KeyboardOptions(
            autoCorrect = true,
            keyboardType = KeyboardType.Text
        )
    )
}

/**
 * Multi-line description box; the error hint is shown whenever the text is empty or whitespace
 * only, including before the user has typed anything.
 */
@Composable
fun DescriptionInput(
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    // textLengthLimit caps the description at 600 characters, as enforced inside
    // BigCommonInputField.
    BigCommonInputField(
        text = state.description,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        placeholderText = stringResource(R.string.contact_content),
        isError = state.description.isBlank(),
        errorText = stringResource(R.string.contact_content_01_text),
        onTextChange = { onAction(ServiceReportAction.Update(description = it)) },
        shape = RoundedCornerShape(20.dp),
        contentAlignment = Alignment.TopStart,
        textLengthLimit = 600,
        singleLine = false,
        verticalPadding = 12.dp
    )

    // Fixed gap below the description box, since it has no alternating error or spacer row like
    // the other fields.
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Tapping the button does not change the selection itself; it only asks the state owner to open
 * the options through isIssueTypeDialogOpen.
 */
@Composable
fun IssueTypeSelector(
    modifier: Modifier,
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SelectorButton(
            text = stringResource(state.selectedIssueType.titleRes),
            onClick = {
                onAction(ServiceReportAction.Update(isIssueTypeDialogOpen = true))
            }
        )

        // An id below 1 is treated as no valid type chosen, so the error hint stays until the
        // state holds a type with id 1 or more.
        if (state.selectedIssueType.id < 1) {
            ErrorHintText(text = stringResource(R.string.contact_type_01))
            // Hint plus 4dp gap replaces the 20dp gap in the else branch.
            Spacer(modifier = Modifier.height(4.dp))
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

@Composable
fun UploadHint() {
    DisplayText(
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        color = color11,
        text = stringResource(R.string.file_select_04_text)
    )
}

/**
 * Alignment is left to the caller, defaulting to start.
 */
@Composable
fun TermsHint(
    textAlign: TextAlign = TextAlign.Start
) {
    DisplayText(
        modifier = Modifier.fillMaxWidth(),
        textAlign = textAlign,
        color = color5,
        text = stringResource(R.string.business_agree_01_text)
    )
}

/**
 * Three notice lines drawn one under another in the same color with no extra spacing.
 */
@Composable
fun ReportHint() {
    DisplayText(
        modifier = Modifier.fillMaxWidth(),
        color = color5,
        text = stringResource(R.string.business_notice_01_text)
    )

    DisplayText(
        modifier = Modifier.fillMaxWidth(),
        color = color5,
        text = stringResource(R.string.business_notice_02_text)
    )

    DisplayText(
        modifier = Modifier.fillMaxWidth(),
        color = color5,
        text = stringResource(R.string.business_notice_03_text)
    )
}

/**
 * Always shows exactly three slots, indexes 0 to 2; the same index is what ImagePicked and
 * RemoveAttachment carry upward, so it identifies the attachment.
 */
@Composable
fun ImagePickersArea(onAction: (ServiceReportAction) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Portrait puts one slot per line at full width; otherwise two per line at equal weight.
        if (isPortrait()) {
            repeat(3) { index ->
                SingleImagePickerRow(
                    modifier = Modifier.fillMaxWidth(),
                    index = index,
                    onAction = onAction
                )
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                SingleImagePickerRow(modifier = Modifier.weight(1f), index = 0, onAction = onAction)
                SingleImagePickerRow(modifier = Modifier.weight(1f), index = 1, onAction = onAction)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The third slot shares its row with a weighted spacer so it keeps the same half
                // width as the slots above.
                SingleImagePickerRow(modifier = Modifier.weight(1f), index = 2, onAction = onAction)
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }

    // Gap after the whole picker area, outside the column, in both layouts.
    Spacer(modifier = Modifier.height(12.dp))
}

@Composable
fun SingleImagePickerRow(
    modifier: Modifier,
    index: Int,
    onAction: (ServiceReportAction) -> Unit
) {
    val context = LocalContext.current
    // Held with remember rather than in the view state, so the shown name and size error reset
    // whenever this row leaves the composition.
    var selectedUriName by remember { mutableStateOf("") }
    var sizeError by remember { mutableStateOf("") }

    // GetContent returns null when the user cancels; in that case nothing changes and any earlier
    // pick for this slot stays.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            val resolver = context.contentResolver
            // Reads the whole file into memory before the size check; if the stream cannot be
            // opened the result is null and the pick is ignored without any error.
            val bytes: ByteArray? = resolver.openInputStream(uri)?.use { it.readBytes() }
            if (bytes != null) {
                // On an oversize file the slot is cleared both upward, by RemoveAttachment, and
                // locally, so a previous valid image for this index is dropped too.
                if (bytes.size > MAX_ATTACHMENT_BYTES) {
                    Logger.w("Selected file too large: ${bytes.size} bytes")
                    sizeError = context.getString(R.string.file_select_02)
                    onAction(ServiceReportAction.RemoveAttachment(index))
                    selectedUriName = ""
                    // Returns from the launcher lambda only, skipping encoding and ImagePicked.
                    return@rememberLauncherForActivityResult
                }
                // Clears any earlier size error once a file within the limit is read.
                sizeError = ""
                val mime = resolver.getType(uri)
                // Extension comes from the MIME type first; if the type is unknown or has no
                // mapping, the text after the last dot of the URI's last path segment is used.
                // Example: type image/png gives png; no type and segment photo.jpg gives jpg; a
                // segment with no dot gives an empty string.
                val ext = mime?.let {
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(it)
                } ?: uri.lastPathSegment?.substringAfterLast('.', "") ?: ""
                // Normalizes to a leading dot: png becomes .png, an empty extension stays empty
                // and an extension already starting with a dot is kept as is.
                val normalizedExt = when {
                    ext.isEmpty() -> ""
                    ext.startsWith('.') -> ext
                    else -> ".$ext"
                }
                // The shown name is the URI's last path segment, which may not be a readable file
                // name; empty falls back to the placeholder text below.
                selectedUriName = uri.lastPathSegment ?: ""
                // NO_WRAP keeps the Base64 string on one line with no inserted line breaks.
                val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
                onAction(ServiceReportAction.ImagePicked(index, base64, normalizedExt))
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(100))
                .border(1.dp, color11, RoundedCornerShape(100)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A blank name means nothing is picked, so the placeholder string is shown instead.
            val displayText = if (selectedUriName.isBlank()) {
                stringResource(R.string.file_select_01)
            } else selectedUriName
            BodyMediumText(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                text = displayText,
                color = color11
            )
            // Restricts the picker to image MIME types; the minimum width keeps the button from
            // shrinking when the name text takes the weighted space.
            NormalButton(
                modifier = Modifier.widthIn(min = 80.dp),
                text = stringResource(R.string.file_select_btn),
                onClick = { launcher.launch("image/*") }
            )
        }

        // Same layout as the issue type selector: error hint with a 4dp gap, otherwise a 20dp gap.
        if (sizeError.isNotBlank()) {
            ErrorHintText(text = sizeError)
            Spacer(modifier = Modifier.height(4.dp))
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
