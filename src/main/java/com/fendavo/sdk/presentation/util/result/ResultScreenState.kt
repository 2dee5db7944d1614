/*
 * Bundles a ViewResult and a ResultViewState into one value that kotlinx.serialization can encode.
 */
package com.fendavo.sdk.presentation.util.result

import kotlinx.serialization.Serializable

@Serializable
data class ResultScreenState(
    val viewResult: ViewResult,
    val viewState: ResultViewState,
)
