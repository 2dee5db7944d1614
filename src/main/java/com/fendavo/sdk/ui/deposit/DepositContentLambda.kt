/*
 * Turns the global deposit state flow into Compose state and rebuilds the surface content with
 * each new value, inside a surface wrapper.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.fendavo.sdk.presentation.deposit.DepositStateManager
import com.fendavo.sdk.ui.until.component.HornySurface

internal class DepositContentLambda(
    private val activity: DepositActivity,
    private val callbacks: DepositNavGraphCallbacks,
) {

    @Composable
    fun Content() {
        val state by DepositStateManager.state.collectAsState()
        HornySurface {
            // with() supplies the content object as the receiver; the wrapper's lambda must
            // provide the ColumnScope that the extension Content needs.
            with(DepositSurfaceContent(activity, callbacks, state)) { Content() }
        }
    }
}
