/*
 * Renders ResultView in the Compose preview for a CountDownInText state with an Empty header type,
 * a title, a bottomString and an empty onClick.
 */
package com.fendavo.sdk.ui.until.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.ui.until.component.HeaderType

@Preview(
    backgroundColor = 0xFFFBEFE3,
    showBackground = true
)
@Composable
fun ResultViewPreviewCountDown(

) {
    ResultView(
        state = ResultViewState.CountDownInText(
            headerType = HeaderType.Empty,
            message = StringValue.DynamicString("SDFASFDASFSA"),
            countDownText = StringValue.DynamicString("SDFASFDASFSA"),
            countDownAction = {}
        )
    )
}
