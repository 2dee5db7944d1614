/*
 * Defines a closed set of serializable result messages, each wrapping a single payload: a success
 * flag, a points response, a login result, an error, or a landing action.
 */
package com.fendavo.sdk.presentation.util.unity

import com.fendavo.sdk.data.model.api.account.response.GetPointsResponse
import com.fendavo.sdk.data.model.unity.LandingAction
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.exception.HornyException
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed and serializable, kotlinx.serialization encodes any subclass
 * polymorphically with a type discriminator, so decoding restores the concrete action.
 */
@Serializable
sealed class UnityActivityAction {
    @Serializable
    data class OnBoolResultAction(val isSuccess: Boolean) :
        UnityActivityAction()

    @Serializable
    data class OnUserHCoinsResultAction(val data: GetPointsResponse) :
        UnityActivityAction()

    @Serializable
    data class OnLoginResultAction(val loginResult: LoginResult) :
        UnityActivityAction()

    /**
     * The serialization plugin requires HornyException itself to be serializable.
     */
    @Serializable
    data class OnErrorFinishAction(val exception: HornyException) :
        UnityActivityAction()

    @Serializable
    data class OnLandingLoginResultAction(val landingAction: LandingAction) :
        UnityActivityAction()
}
