/*
 * The two answers of a plain yes/no prompt.
 */
package com.fendavo.sdk.presentation.util.yesno

sealed class YesNoViewAction {
    object YesAction : YesNoViewAction()
    object NoAction : YesNoViewAction()
}
