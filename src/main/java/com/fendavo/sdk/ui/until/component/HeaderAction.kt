/*
 * A closed set of header events: going back, and tapping the title.
 */
package com.fendavo.sdk.ui.until.component

sealed class HeaderAction {
    object BackAction : HeaderAction()
    object TitleClickAction : HeaderAction()
}
