/*
 * A text for the screen that is either a string resource (with its format arguments) or a
 * plain string, resolved against a Context only where it is shown.
 */
package com.fendavo.sdk.presentation.util

import android.content.Context
import androidx.annotation.StringRes
import kotlinx.serialization.Serializable

@Serializable
sealed class StringValue {

    @Serializable
    data class DynamicString(val value: String) : StringValue()

    @Serializable
    data class RawString(val value: String) : StringValue()

    @Serializable
    class StringResource(@StringRes val resId: Int, vararg val args: String) : StringValue()

    @Serializable
    data object Empty : StringValue()

    fun asString(context: Context): String = when (this) {
        is DynamicString -> value
        is RawString -> value
        is StringResource -> context.getString(resId, *args)
        Empty -> ""
    }
}
