/*
 * Suspends while the view model's action flow runs, routing each action to the activity.
 */
package com.fendavo.sdk.ui.deposit

internal suspend fun observeUnityActivityAction(activity: DepositActivity) {
    activity.unityViewModel.activityAction.collect(UnityActivityActionCollector(activity))
}
