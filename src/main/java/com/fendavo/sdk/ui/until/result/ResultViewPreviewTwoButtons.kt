/*
 * Renders ResultView in the Compose preview for a TwoButton state with the PartyCard header type,
 * a title, a tooltip and two Normal buttons, all with placeholder text.
 */
package com.fendavo.sdk.ui.until.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType

@Preview(
    backgroundColor = 0xFFFBEFE3,
    showBackground = true
)
@Composable
fun ResultViewPreviewTwoButtons(

) {
    ResultView(
        state = ResultViewState.TwoButton(
            headerType = HeaderType.PartyCard,
            message = StringValue.DynamicString("SDFASFDASFSA"),
            bottomHint = StringValue.DynamicString("SDFASFDASFSA"),
            buttonPos = Button(
                text = StringValue.DynamicString("SDFASFDASFSA"),
                type = ButtonType.Normal,
                onClick = {}
            ),
            buttonNeg = Button(
                text = StringValue.DynamicString("SDFASFDASFSA"),
                type = ButtonType.Normal,
                onClick = {}
            ),
            iconRes = -1
        )
    )
}
