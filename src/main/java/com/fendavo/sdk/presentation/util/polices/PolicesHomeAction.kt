/*
 * Models user actions on the policies screen: going back, or selecting an item.
 */
package com.fendavo.sdk.presentation.util.polices

sealed class PolicesHomeAction {
    object BACK : PolicesHomeAction()
    class OnItemClick(val memberItem: PolicesMemberItem) : PolicesHomeAction()
}
