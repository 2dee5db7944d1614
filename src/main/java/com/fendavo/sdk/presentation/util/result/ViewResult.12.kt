/*
 * Defines a serializable, closed set of view outcomes that each carry a message; Member groups
 * member cases, and its error case also keeps the causing exception.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
sealed class ViewResult {
    /**
     * Every case must supply this message, so any result can be shown without checking its
     * subtype.
     */
    abstract val msg: StringValue

    @Serializable
    sealed class Member : ViewResult() {
        @Serializable
        data class NotLogin(override val msg: StringValue) : Member()
        @Serializable
        data class ReportSuccess(override val msg: StringValue) : Member()
        @Serializable
        data class ExitError(override val msg: StringValue, val hornyException: HornyException) :
            Member()
    }
    
}
