/*
 * Gives member view models the shared MemberNavigationManager and a default back, one page.
 */
package com.fendavo.sdk.presentation.member

import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.member.navi.MemberNavigationManager

interface BaseMemberViewModel {

    val navigationManager: MemberNavigationManager get() = MemberNavigationManager

    fun back() = navigationManager.navigate(MemberNavigationDirections.back)
}
