/*
 * Defines the serializable state variants that a result screen can be built from. Every variant
 * carries a header type and a message. Each variant then adds its own buttons, an optional bottom
 * hint that defaults to StringValue.Empty, and an icon resource that defaults to the same drawable
 * in all five.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.HeaderType
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
sealed class ResultViewState {
    /**
     * Declared on the sealed parent so callers can read the header and message without matching on
     * the subtype.
     */
    abstract val headerType: HeaderType
    abstract val message: StringValue

    /**
     * Both buttons are required, while highlightMessage is optional and defaults to null.
     */
    @Serializable
    data class TwoButton(
        override val headerType: HeaderType = HeaderType.Empty,
        override val message: StringValue,
        val highlightMessage: StringValue? = null,
        val buttonPos: Button,
        val buttonNeg: Button,
        val bottomHint: StringValue = StringValue.Empty,
        val iconRes: Int = R.drawable.ic_cela_correct,
    ) : ResultViewState()

    @Serializable
    data class OneMessage(
        override val headerType: HeaderType = HeaderType.Empty,
        override val message: StringValue,
        val buttonPos: Button,
        val bottomHint: StringValue = StringValue.Empty,
        val iconRes: Int = R.drawable.ic_cela_correct,
    ) : ResultViewState()

    /**
     * Unlike TwoButton, buttonNeg is nullable with no default, so callers must pass null
     * explicitly to omit it. countDown defaults to 30.
     */
    @Serializable
    data class CountDown(
        override val headerType: HeaderType = HeaderType.Empty,
        override val message: StringValue,
        val buttonPos: Button,
        val buttonNeg: Button?,
        val countDown: Int = 30,
        val bottomHint: StringValue = StringValue.Empty,
        val iconRes: Int = R.drawable.ic_cela_correct,
    ) : ResultViewState()

    /**
     * Unlike the first three variants, headerType has no default here.
     */
    @Serializable
    data class CountDownInTextWithButton(
        override val headerType: HeaderType,
        override val message: StringValue,
        val buttonPos: Button,
        @Polymorphic
        val countDownAction: () -> Unit,
        val countDown: Int = 30,
        val bottomHint: StringValue = StringValue.Empty,
        val iconRes: Int = R.drawable.ic_cela_correct,
    ) : ResultViewState()

    /**
     * This variant has no button at all. countDownText supplies text shown alongside the countdown
     * value.
     */
    @Serializable
    data class CountDownInText(
        override val headerType: HeaderType,
        override val message: StringValue,
        val countDownText: StringValue,
        @Polymorphic
        val countDownAction: () -> Unit,
        val countDown: Int = 30,
        val bottomHint: StringValue = StringValue.Empty,
        val iconRes: Int = R.drawable.ic_cela_correct,
    ) : ResultViewState()
}
