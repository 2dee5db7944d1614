/*
 * Builds a kotlinx.serialization serializer for ViewResult.Binding from its seven leaf classes.
 * Each value is encoded with its own subclass serializer and decoded by that subclass's serial
 * name, and each invoke builds a new serializer.
 */
package com.fendavo.sdk.presentation.util.result

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

object ViewResultBindingSerializer: () -> KSerializer<ViewResult.Binding> {
    /**
     * The two arrays are matched by position, so a new subclass must go at the same index in both.
     * The SealedClassSerializer constructor is internal API and needs this opt-in.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<ViewResult.Binding> = SealedClassSerializer(
        "com.fendavo.sdk.presentation.util.result.ViewResult.Binding",
        ViewResult.Binding::class,
        arrayOf(
            ViewResult.Binding.BindingFail::class,
            ViewResult.Binding.BindingSuccess::class,
            ViewResult.Binding.ForgetFail::class,
            ViewResult.Binding.ForgetSuccess::class,
            ViewResult.Binding.HostFail::class,
            ViewResult.Binding.RegisterFail::class,
            ViewResult.Binding.RegisterSuccess::class
        ),
        arrayOf(
            ViewResult.Binding.BindingFail.serializer(),
            ViewResult.Binding.BindingSuccess.serializer(),
            ViewResult.Binding.ForgetFail.serializer(),
            ViewResult.Binding.ForgetSuccess.serializer(),
            ViewResult.Binding.HostFail.serializer(),
            ViewResult.Binding.RegisterFail.serializer(),
            ViewResult.Binding.RegisterSuccess.serializer()
        )
    )
}
