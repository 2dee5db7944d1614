/*
 * Singleton that hands deposit navigation commands from callers to whoever collects direction,
 * through a shared flow that replays nothing.
 */
package com.fendavo.sdk.presentation.deposit.navi

import com.fendavo.sdk.presentation.util.NavigationCommand
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object DepositNavigationManager {

    private var _direction = MutableSharedFlow<NavigationCommand>(
        extraBufferCapacity = 1,
    )

    // Read on every access so callers see the flow created by the latest reset()
    val direction: SharedFlow<NavigationCommand>
        get() = _direction.asSharedFlow()

    fun navigate(directions: NavigationCommand) {
        // tryEmit never suspends: with no collector the command is dropped, and with a collector
        // whose one extra buffer slot is still full it returns false and the command is lost.
        _direction.tryEmit(directions)
    }

    fun reset() {
        // Collectors still on the old flow receive nothing more and must read direction again.
        _direction = MutableSharedFlow(extraBufferCapacity = 1)
    }
}
