/*
 * Serializable sealed hierarchy of outcomes, each carrying a StringValue message, so callers can
 * match every result exhaustively with when.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

/**
 * ViewResult
 * @description 결과
 * */
@Serializable
sealed class ViewResult{
    /**
     * Every concrete result must supply this, so any result can be shown without checking its
     * subtype.
     */
    abstract val msg:StringValue

    /**
     * The nested Binding branch lets code handle all of its outcomes, ForgetFail included,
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
        @Serializable
        data class ForgetSuccess(
            override val msg: StringValue,
        ) : Binding()
        @Serializable
        data class RegisterFail(
            override val msg: StringValue,
        ) : Binding()
        @Serializable
        data class HostFail(
            override val msg: StringValue,
        ) : Binding()
        @Serializable
        data class RegisterSuccess(
            override val msg: StringValue
        ) : Binding()

        companion object
    }

    @Serializable
    sealed class Deposit : ViewResult() {

        @Serializable
        data class BackDepositHomeError(
            override val msg: StringValue,
            val exception: HornyException
        ) : Deposit()
        /**
         * Keeps the HornyException next to its message, for handlers that need the cause as well
         * as the text.
         */
        @Serializable
        data class BackHornyError(
            override val msg: StringValue,
            val exception: HornyException
        ) : Deposit()
        @Serializable
        data class DepositCountDown(
            override val msg: StringValue
        ) : Deposit()
        @Serializable
        data class DepositErrorMember(override val msg: StringValue): Deposit()
        @Serializable
        data class DepositError(override val msg: StringValue): Deposit()
        @Serializable
        data class DepositCountDownMember(override val msg: StringValue): Deposit()
        @Serializable
        data class DepositSuccess(override val msg: StringValue) : Deposit()
        @Serializable
        data class DepositSuccessMember(override val msg: StringValue) : Deposit()
        @Serializable
        data class ExitHornyError(
            override val msg: StringValue,
            val exception: HornyException,
        ) : Deposit()
        @Serializable
        data class ReportSuccess(
            override val msg: StringValue
        ) : Deposit()

        companion object
    }

    @Serializable
    sealed class Login: ViewResult() {
        @Serializable
        data class AlreadyLogin (
            override val msg: StringValue
        ) : Login()
        @Serializable
        data class ForgetFail(
            override val msg: StringValue
        ) : Login()
        @Serializable
        data class ForgetSuccess(override val msg: StringValue) : Login()
        @Serializable
        data class GuestFail(override val msg: StringValue) : Login()
        @Serializable
        data class GuestTakeover(override val msg: StringValue) : Login()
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
        @Serializable
        data class RegisterSuccess(
            override val msg: StringValue
        ): Login()
        @Serializable
        data class RegisterFail(
            override val msg: StringValue
        ): Login()
        @Serializable
        data class QooRegisterFail(
            override val msg: StringValue
        ): Login()
        @Serializable
        data class TakeOverSuccess(
            override val msg: StringValue
        ) : Login()
        companion object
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
        @Serializable
        data class NotLogin(override val msg: StringValue) : Member()
        @Serializable
        data class ReportSuccess(override val msg: StringValue) : Member()
        @Serializable
        data class ExitError(override val msg: StringValue, val hornyException: HornyException) :
            Member()
    }

    /**
     * An empty companion gives a target for companion extension functions.
     */
    companion object
}
