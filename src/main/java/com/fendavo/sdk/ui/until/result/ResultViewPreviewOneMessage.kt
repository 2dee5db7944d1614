/*
 * Renders ResultView in the Compose preview for a OneMessage state: an Empty header type, a title
 * and a single Normal button, all with placeholder text.
 */
package com.fendavo.sdk.ui.until.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType

/**
 * showBackground paints the ARGB backgroundColor behind the composable, so its edges stand out in
 * the pane.
 */
@Preview(
    backgroundColor = 0xFFFBEFE3,
    showBackground = true
)
@Composable
fun ResultViewPreviewOneMessage(

) {
    ResultView(
        state = ResultViewState.OneMessage(
            headerType = HeaderType.Empty,
            message = StringValue.DynamicString("SDFASFDASFSA"),
            buttonPos = Button(
                text = StringValue.DynamicString("SDFASFDASFSA"),
                type = ButtonType.Normal,
                onClick = {}
            )
        )
    )
}
