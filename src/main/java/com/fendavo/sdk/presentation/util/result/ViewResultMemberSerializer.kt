/*
 * Builds the serializer for the five ViewResult.Member leaf classes, each paired by position with
 * its generated serializer, and creates a new instance on every invoke.
 */
package com.fendavo.sdk.presentation.util.result

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

object ViewResultMemberSerializer : () -> KSerializer<ViewResult.Member> {
    /**
     * The opt-in is required for the internal SealedClassSerializer constructor. Any Member class
     * added here must also be added to the ViewResult serializer's arrays.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<ViewResult.Member> = SealedClassSerializer(
        "com.fendavo.sdk.presentation.util.result.ViewResult.Member",
        ViewResult.Member::class,
        arrayOf(
            ViewResult.Member.ChangeSuccess::class,
            ViewResult.Member.Error::class,
            ViewResult.Member.ExitError::class,
            ViewResult.Member.NotLogin::class,
            ViewResult.Member.ReportSuccess::class
        ),
        arrayOf(
            ViewResult.Member.ChangeSuccess.serializer(),
            ViewResult.Member.Error.serializer(),
            ViewResult.Member.ExitError.serializer(),
            ViewResult.Member.NotLogin.serializer(),
            ViewResult.Member.ReportSuccess.serializer()
        )
    )
}
