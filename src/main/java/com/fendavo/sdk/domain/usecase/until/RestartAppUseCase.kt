/*
 * Relaunches the app's own launcher activity in a fresh task when the SDK is not initialized;
 * otherwise it does nothing.
 */
package com.fendavo.sdk.domain.usecase.until

import android.app.Activity
import android.content.Intent
import com.fendavo.sdk.SDKManager

class RestartAppUseCase() {
    fun execute(activity: Activity) {
        if (!SDKManager.isInitialized()) {
            val packageName = activity.packageName
            // NEW_TASK with CLEAR_TASK drops the existing back stack, so the launcher activity
            // starts alone. The current activity is then finished.
            val intent = Intent("android.intent.action.MAIN")
                .addCategory("android.intent.category.LAUNCHER")
                .setPackage(packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
