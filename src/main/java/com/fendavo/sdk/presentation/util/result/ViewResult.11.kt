/*
 * Defines a closed, serializable set of screen outcomes grouped by feature, so a `when` over
 * ViewResult or one of its groups can be exhaustive without an else branch.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
sealed class ViewResult {
    /**
     * Nullable here, yet every subclass narrows it to non-null `StringValue`.
     */
    abstract val msg: StringValue?


    @Serializable
    sealed class Login : ViewResult() {
        @Serializable
        data class TakeOverSuccess(
            override val msg: StringValue
        ) : Login()

    }

    @Serializable
    sealed class Member : ViewResult() {
        @Serializable
        data class ChangeSuccess(
            override val msg: StringValue
        ) : Member()

        /**
         * Only the Member group has an error case.
         */
        @Serializable
        data class Error(
            override val msg: StringValue
        ) : Member()

    }
}
