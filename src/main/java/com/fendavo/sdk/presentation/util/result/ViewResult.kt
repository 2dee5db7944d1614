/*
 * Serializable sealed hierarchy of outcomes, each carrying a StringValue message, so callers can
 * match every result exhaustively with when.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
sealed class ViewResult{
    abstract val msg:StringValue

    /**
     * The nested Binding branch lets code handle all three of its outcomes, ForgetFail included,
     * as one group.
     */
    @Serializable
    sealed class  Binding: ViewResult(){
        @Serializable
        data class BindingFail(override val msg: StringValue):Binding()
        @Serializable
        data class BindingSuccess(override val msg: StringValue):Binding()
        @Serializable
        data class ForgetFail(override val msg: StringValue):Binding()
    }

}
