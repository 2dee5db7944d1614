/*
 * The yes and no answers that the binding home view model handles.
 */
package com.fendavo.sdk.presentation.binding.home

internal sealed class BindingHomeAction {
    object YesAction : BindingHomeAction()
    object NoAction : BindingHomeAction()
}
