/*
 * Renders one list item: the landing block wrapped in SmallColumn, then a hint line in colorNoD2
 * when a hint is given. The constructor values pass straight to LandingSmallColumnContent, whose
 * invoke takes the ColumnScope that SmallColumn's content lambda provides as this.
 */
package com.fendavo.sdk.ui.until.result

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.DisplayText
import com.fendavo.sdk.ui.until.component.SmallColumn

internal class LandingItemContent(
    private val buttonHint: StringValue,
    private val context: Context,
    private val icon: Int?,
    private val highlightMessage: StringValue?,
    private val message: StringValue,
    private val buttonNeg: Button?,
    private val buttonPos: Button?
) {
    @Composable
    fun invoke(p1: LazyItemScope) {
        SmallColumn(
            content = {
                LandingSmallColumnContent(
                    buttonNeg = buttonNeg,
                    buttonPos = buttonPos,
                    message = message,
                    highlightMessage = highlightMessage,
                    icon = icon,
                    context = context
                ).invoke(this)
            }

        )
        // A hint equal to StringValue.Empty shows nothing, so callers with no hint pass Empty,
        // since the type does not allow null.
        if (buttonHint != StringValue.Empty) {
            DisplayText(color = colorNoD2, text = buttonHint.asString(context))
        }
    }
}
