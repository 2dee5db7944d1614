/*
 * Renders ForgetView in the Compose preview pane; the empty handler lambda makes every interaction
 * a no-op.
 */
package com.fendavo.sdk.ui.until.page.verify

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    backgroundColor = 0xFFFBEFE3,
    showBackground = true
)
@Composable
fun VerifyEmailViewPreview(

) {
    ForgetView(onAction = {})
}
