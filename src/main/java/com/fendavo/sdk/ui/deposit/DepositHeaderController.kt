/*
 * Holds one route-bound info-button action in Compose state, so any header reading it recomposes
 * when it changes. A new registration replaces both the previous route and action, and
 * infoClickFor hands out the action only for that exact route.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Header "信息" 按钮的 registry。
 * 其余路由读到的都是 no-op。
 */
internal class DepositHeaderController {

    private var registeredRoute: String? by mutableStateOf(null)
    private var registeredInfoClick: () -> Unit by mutableStateOf(NoOpInfoClick)

    fun registerInfoClick(route: String, action: () -> Unit) {
        registeredRoute = route
        registeredInfoClick = action
    }

    /** 只有当前 route 匹配已注册 route 时才返回注册的 action，否则返回 no-op。 */
    fun infoClickFor(currentRoute: String?): () -> Unit =
        if (currentRoute != null && currentRoute == registeredRoute) registeredInfoClick
        else NoOpInfoClick
}
