/*
 * Singleton that hands binding navigation commands from the view models to the binding activity's
 * collector, through a shared flow that replays nothing.
 */
package com.fendavo.sdk.presentation.binding.navi

import com.fendavo.sdk.presentation.util.NavigationCommand
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object BindingNavigationManager {

    private val _direction = MutableSharedFlow<NavigationCommand>(
        extraBufferCapacity = 1,
    )

    val direction: SharedFlow<NavigationCommand> = _direction.asSharedFlow()

    fun navigate(directions: NavigationCommand) {
        // As in the deposit flow: with no collector, or with the one buffer slot still full, the
        // command is dropped.
        _direction.tryEmit(directions)
    }
}
