/*
 * A callable that opens the configured home host through the activity's openBrowser.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.config.Config

internal class OpenHomeHostAction(
    private val activity: DepositActivity,
) : () -> Unit {
    override fun invoke() {
        activity.openBrowser(Config.apiConfig.homeHost)
    }
}
