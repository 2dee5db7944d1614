/*
 * Sends member-screen navigation through one shared state flow: navigate overwrites the current
 * command, which starts at none, for observers.
 */
package com.fendavo.sdk.presentation.member.navi

import com.fendavo.sdk.presentation.util.NavigationCommand

import kotlinx.coroutines.flow.MutableStateFlow

object MemberNavigationManager{

    var direction : MutableStateFlow<NavigationCommand> = MutableStateFlow(MemberNavigationDirections.none)

    /**
     * A state flow skips a value equal to the current one, so repeating the same command does not
     * reach observers again.
     */
    fun navigate(directions: NavigationCommand){
        direction.value = directions
    }
}
