/*
 * Models the kinds of screen header as a sealed hierarchy, each case carrying a showBack flag.
 * Data-class cases take the flag as a constructor parameter with a per-case default, while object
 * cases fix it. Nested sealed classes group related headers under one parent type.
 */
package com.fendavo.sdk.ui.until.component

import kotlinx.serialization.Serializable

@Serializable
sealed class HeaderType {
    abstract val showBack: Boolean
    @Serializable object Empty : HeaderType() { override val showBack: Boolean = false }
    @Serializable data class Logo(override val showBack: Boolean = false) : HeaderType()
    @Serializable data class Forget(override val showBack: Boolean = true) : HeaderType()
    @Serializable data class Guest(override val showBack: Boolean = true) : HeaderType()
    @Serializable data class Register(override val showBack: Boolean = true) : HeaderType()
    @Serializable data class VerifyEmail(override val showBack: Boolean = true) : HeaderType()

    sealed class Binding : HeaderType() {
        @Serializable data class Root(override val showBack: Boolean = false) : Binding()
    }

    sealed class Terms : HeaderType() {
        /**
         * TOS, PP and TOU inherit this value without overriding it, so all three show back.
         */
        override val showBack: Boolean = true

        object TOS : Terms()

        object PP : Terms()

        object TOU : Terms()
    }

    @Serializable object DepositResult : HeaderType() { override val showBack: Boolean = false }

    sealed class MemberHeaderType : HeaderType() {
        /**
         * This Root defaults to showing back, unlike Binding.Root, which defaults to false.
         */
        @Serializable data class Root(override val showBack: Boolean = true) : MemberHeaderType()
        @Serializable data class ServiceReport(override val showBack: Boolean = true) : MemberHeaderType()
        @Serializable data class Polices(override val showBack: Boolean = true) : MemberHeaderType()
    }

    @Serializable object PartyCard : HeaderType() { override val showBack: Boolean = false }
}
