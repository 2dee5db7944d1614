/*
 * Holds a composable that draws a Header of the member Root type.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable

internal val HeaderLambda1 = @Composable {
    Header(
        type = HeaderType.MemberHeaderType.Root()
    )
}
