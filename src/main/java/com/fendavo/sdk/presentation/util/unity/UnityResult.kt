/*
 * Serializable results that UnityViewModel.handleResult maps either to a back request or to
 * re-emitting the carried action.
 */
package com.fendavo.sdk.presentation.util.unity

import kotlinx.serialization.Serializable

@Serializable
sealed class UnityResult {
    @Serializable
    object OnBackToUnityResult : UnityResult()

    @Serializable
    data class OnUnityActivityActionResult(
        val action: UnityActivityAction
    ) : UnityResult()
}
