/*
 * Forwards each emitted action unchanged to the activity's handler, which gets the activity as
 * both receiver and first argument.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import kotlinx.coroutines.flow.FlowCollector

internal class UnityActivityActionCollector(val activity: DepositActivity) : FlowCollector<UnityActivityAction> {

    override suspend fun emit(value: UnityActivityAction) {
       activity.handleUnityActivityAction(activity, value)
    }

}
