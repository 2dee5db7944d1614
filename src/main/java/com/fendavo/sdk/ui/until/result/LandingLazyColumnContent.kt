/*
 * Supplies the content of a lazy list. An instance is itself a LazyListScope.() -> Unit, so it can
 * be passed wherever such a lambda is expected, and calling it adds exactly one item that draws
 * LandingItemContent with all the constructor values.
 */
package com.fendavo.sdk.ui.until.result

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.until.component.Button

internal class LandingLazyColumnContent(
    private val buttonHint: StringValue,
    private val context: Context,
    private val icon: Int?,
    private val highlightMessage: StringValue?,
    private val message: StringValue,
    private val buttonNeg: Button?,
    private val buttonPos: Button?
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        with(p1){
            // The item lambda's receiver is the LazyItemScope that is handed on to
            // LandingItemContent.invoke.
            item {
                LandingItemContent(
                    buttonNeg = buttonNeg,
                    buttonPos = buttonPos,
                    message = message,
                    highlightMessage = highlightMessage,
                    icon = icon,
                    context = context,
                    buttonHint = buttonHint
                ).invoke(this)
            }
        }
    }


}
