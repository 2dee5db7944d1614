/*
 * The two buttons of a result screen: positive and negative.
 */
package com.fendavo.sdk.presentation.util.result

sealed class ResultAction {
    object OnPosAction : ResultAction()
    object OnNegAction : ResultAction()
}
