/*
 * Builds the serializer for the ViewResult.Deposit group alone. It lists its ten leaf classes with
 * their generated serializers, so a Deposit value is written as its concrete subclass and chosen
 * again on decode by serial name.
 */
package com.fendavo.sdk.presentation.util.result

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Invoking it builds a new serializer each time. The same ten entries also appear, in the same
 * order, in the ViewResult serializer, so a Deposit leaf added here must be listed there too.
 */
object ViewResultDepositSerializer : () -> KSerializer<ViewResult.Deposit> {
    /**
     * The opt-in is needed because the SealedClassSerializer constructor is internal API. Both
     * arrays must keep the same length and the same order of classes.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<ViewResult.Deposit> = SealedClassSerializer(
        "com.fendavo.sdk.presentation.util.result.ViewResult.Deposit",
        ViewResult.Deposit::class,
        arrayOf(
            ViewResult.Deposit.BackDepositHomeError::class,
            ViewResult.Deposit.BackHornyError::class,
            ViewResult.Deposit.DepositCountDown::class,
            ViewResult.Deposit.DepositCountDownMember::class,
            ViewResult.Deposit.DepositError::class,
            ViewResult.Deposit.DepositErrorMember::class,
            ViewResult.Deposit.DepositSuccess::class,
            ViewResult.Deposit.DepositSuccessMember::class,
            ViewResult.Deposit.ExitHornyError::class,
            ViewResult.Deposit.ReportSuccess::class
        ),
        arrayOf(
            ViewResult.Deposit.BackDepositHomeError.serializer(),
            ViewResult.Deposit.BackHornyError.serializer(),
            ViewResult.Deposit.DepositCountDown.serializer(),
            ViewResult.Deposit.DepositCountDownMember.serializer(),
            ViewResult.Deposit.DepositError.serializer(),
            ViewResult.Deposit.DepositErrorMember.serializer(),
            ViewResult.Deposit.DepositSuccess.serializer(),
            ViewResult.Deposit.DepositSuccessMember.serializer(),
            ViewResult.Deposit.ExitHornyError.serializer(),
            ViewResult.Deposit.ReportSuccess.serializer()
        )
    )
}
