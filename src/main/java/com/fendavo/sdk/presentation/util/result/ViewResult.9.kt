/*
 * Models serializable view results that each carry a message, grouping login failures in a sealed
 * hierarchy so that matching over them can be exhaustive.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
public abstract class ViewResult {

    /**
     * Each concrete result supplies its own message, and the base class stores no value.
     */
    public abstract val msg: StringValue

    @Serializable
    public sealed class Login : ViewResult() {
        @Serializable
        data class HostFail(
            override val msg: StringValue,
        ) : Login()

        /** 로그인 실패 */
        @Serializable
        data class LoginFail(
            override val msg: StringValue,
        ) : Login()

        @Serializable
        data class QooLoginFail(
            override val msg: StringValue,
        ) : Login()
    }

}
