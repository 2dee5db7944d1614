/*
 * Builds one serializer for the whole ViewResult hierarchy by listing every leaf class of its
 * Binding, Deposit, Login and Member groups, 34 in all, each beside its generated serializer. The
 * four group serializers are not nested here; their entries are copied in full, in group order. A
 * leaf added to any group must therefore be added both here and in its group's serializer, or
 * encoding it as a ViewResult fails.
 */
package com.fendavo.sdk.presentation.util.result

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * As a function object, this can be passed wherever a () -> KSerializer<ViewResult> is expected.
 * Every invoke returns a newly built serializer rather than a cached one, so callers that use it
 * often may want to keep the result.
 */
object ViewResultSerializer: () -> KSerializer<ViewResult> {
    /**
     * The opt-in is needed because the SealedClassSerializer constructor is internal library API.
     * The class and serializer arrays are paired by position: the eighth entry of each is
     * Deposit.BackDepositHomeError, right after Binding's seven. Binding and Login each have their
     * own ForgetFail, ForgetSuccess, HostFail, RegisterFail and RegisterSuccess. These are
     * separate classes, and their serial names must still differ, because the library rejects
     * duplicate subclass serial names when it builds this serializer. The literal first argument
     * names the base descriptor and does not change if the class is renamed.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<ViewResult> = SealedClassSerializer(
        "com.fendavo.sdk.presentation.util.result.ViewResult",
        ViewResult::class,
        arrayOf(
            ViewResult.Binding.BindingFail::class,
            ViewResult.Binding.BindingSuccess::class,
            ViewResult.Binding.ForgetFail::class,
            ViewResult.Binding.ForgetSuccess::class,
            ViewResult.Binding.HostFail::class,
            ViewResult.Binding.RegisterFail::class,
            ViewResult.Binding.RegisterSuccess::class,
            ViewResult.Deposit.BackDepositHomeError::class,
            ViewResult.Deposit.BackHornyError::class,
            ViewResult.Deposit.DepositCountDown::class,
            ViewResult.Deposit.DepositCountDownMember::class,
            ViewResult.Deposit.DepositError::class,
            ViewResult.Deposit.DepositErrorMember::class,
            ViewResult.Deposit.DepositSuccess::class,
            ViewResult.Deposit.DepositSuccessMember::class,
            ViewResult.Deposit.ExitHornyError::class,
            ViewResult.Deposit.ReportSuccess::class,
            ViewResult.Login.AlreadyLogin::class,
            ViewResult.Login.ForgetFail::class,
            ViewResult.Login.ForgetSuccess::class,
            ViewResult.Login.GuestFail::class,
            ViewResult.Login.GuestTakeover::class,
            ViewResult.Login.HostFail::class,
            ViewResult.Login.LoginFail::class,
            ViewResult.Login.QooLoginFail::class,
            ViewResult.Login.QooRegisterFail::class,
            ViewResult.Login.RegisterFail::class,
            ViewResult.Login.RegisterSuccess::class,
            ViewResult.Login.TakeOverSuccess::class,
            ViewResult.Member.ChangeSuccess::class,
            ViewResult.Member.Error::class,
            ViewResult.Member.ExitError::class,
            ViewResult.Member.NotLogin::class,
            ViewResult.Member.ReportSuccess::class
        ),
        arrayOf(
            ViewResult.Binding.BindingFail.serializer(),
            ViewResult.Binding.BindingSuccess.serializer(),
            ViewResult.Binding.ForgetFail.serializer(),
            ViewResult.Binding.ForgetSuccess.serializer(),
            ViewResult.Binding.HostFail.serializer(),
            ViewResult.Binding.RegisterFail.serializer(),
            ViewResult.Binding.RegisterSuccess.serializer(),
            ViewResult.Deposit.BackDepositHomeError.serializer(),
            ViewResult.Deposit.BackHornyError.serializer(),
            ViewResult.Deposit.DepositCountDown.serializer(),
            ViewResult.Deposit.DepositCountDownMember.serializer(),
            ViewResult.Deposit.DepositError.serializer(),
            ViewResult.Deposit.DepositErrorMember.serializer(),
            ViewResult.Deposit.DepositSuccess.serializer(),
            ViewResult.Deposit.DepositSuccessMember.serializer(),
            ViewResult.Deposit.ExitHornyError.serializer(),
            ViewResult.Deposit.ReportSuccess.serializer(),
            ViewResult.Login.AlreadyLogin.serializer(),
            ViewResult.Login.ForgetFail.serializer(),
            ViewResult.Login.ForgetSuccess.serializer(),
            ViewResult.Login.GuestFail.serializer(),
            ViewResult.Login.GuestTakeover.serializer(),
            ViewResult.Login.HostFail.serializer(),
            ViewResult.Login.LoginFail.serializer(),
            ViewResult.Login.QooLoginFail.serializer(),
            ViewResult.Login.QooRegisterFail.serializer(),
            ViewResult.Login.RegisterFail.serializer(),
            ViewResult.Login.RegisterSuccess.serializer(),
            ViewResult.Login.TakeOverSuccess.serializer(),
            ViewResult.Member.ChangeSuccess.serializer(),
            ViewResult.Member.Error.serializer(),
            ViewResult.Member.ExitError.serializer(),
            ViewResult.Member.NotLogin.serializer(),
            ViewResult.Member.ReportSuccess.serializer()
        )
    )
}
