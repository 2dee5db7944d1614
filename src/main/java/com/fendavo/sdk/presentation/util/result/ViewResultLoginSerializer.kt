/*
 * Builds the serializer for the ViewResult.Login group. It pairs its twelve leaf classes by
 * position with their generated serializers, so encoding writes the concrete subclass and decoding
 * picks it by serial name.
 */
package com.fendavo.sdk.presentation.util.result

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Each invoke builds a fresh serializer. These twelve entries are repeated in the ViewResult
 * serializer, and that list must change together with this one.
 */
object ViewResultLoginSerializer: () -> KSerializer<ViewResult.Login> {
    /**
     * The opt-in covers the internal SealedClassSerializer constructor. Names such as ForgetFail,
     * HostFail and RegisterFail also exist under Binding, but these entries refer to the Login
     * classes. A Login value whose class is missing from both arrays fails to serialize.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<ViewResult.Login> = SealedClassSerializer(
        "com.fendavo.sdk.presentation.util.result.ViewResult.Login",
        ViewResult.Login::class,
        arrayOf(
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
            ViewResult.Login.TakeOverSuccess::class
        ),
        arrayOf(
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
            ViewResult.Login.TakeOverSuccess.serializer()
        )
    )
}
