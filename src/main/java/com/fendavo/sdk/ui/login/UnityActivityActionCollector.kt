/*
 * Forwards each collected action to the activity's handler, passing the activity alongside the
 * value, in the order the flow emits them.
 */
package com.fendavo.sdk.ui.login

import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import kotlinx.coroutines.flow.FlowCollector

internal class UnityActivityActionCollector(private val activity: LoginActivity) : FlowCollector<UnityActivityAction> {
    override suspend fun emit(value: UnityActivityAction) {
        activity.handleUnityActivityAction(activity,value)
    }
}
