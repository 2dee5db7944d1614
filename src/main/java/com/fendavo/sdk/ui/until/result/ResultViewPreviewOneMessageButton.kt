/*
 * Renders ResultView in the Compose preview for a OneMessage state: an Empty header type, a title
 * and one Normal button, all with placeholder text.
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
 * showBackground paints the ARGB backgroundColor behind the composable, so its bounds are visible
 * in the pane.
 */
@Preview(
    backgroundColor = 0xFFFBEFE3,
    showBackground = true
)
@Composable
fun ResultViewPreviewOneMessageButton(

) {
    ResultView(
        state = ResultViewState.OneMessage(
            headerType = HeaderType.Empty,
            title = StringValue.DynamicString("SDFASFDASFSA"),
            button = Button(
                text = StringValue.DynamicString("SDFASFDASFSA"),
                type = ButtonType.Normal,
                onClick = {}
            )
        )
    )
}
