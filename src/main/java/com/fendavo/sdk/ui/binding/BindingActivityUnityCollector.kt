/*
 * Collects UnityActivityAction values and forwards each to the activity's
 * handleUnityActivityAction, passing the activity both as receiver and first argument.
 */
package com.fendavo.sdk.ui.binding

import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import kotlinx.coroutines.flow.FlowCollector

internal class BindingActivityUnityCollector(
    private val activity: BindingActivity
) : FlowCollector<UnityActivityAction> {

    override suspend fun emit(action: UnityActivityAction) {
        activity.handleUnityActivityAction(activity, action)
    }
}
