/*
 * The handlers the polices home layouts build from their one onAction: the header's back, and a
 * tap on each item's bubble.
 */
package com.fendavo.sdk.ui.polices

import com.fendavo.sdk.presentation.util.polices.PolicesHomeAction
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem
import com.fendavo.sdk.ui.until.component.HeaderAction

internal fun ((PolicesHomeAction) -> Unit).headerAction(): (HeaderAction) -> Unit = {
    if (it is HeaderAction.BackAction) this(PolicesHomeAction.BACK)
}

internal fun <T : PolicesMemberItem> ((PolicesHomeAction) -> Unit).landingItemAction(item: T): () -> Unit =
    { this(PolicesHomeAction.OnItemClick(item)) }

internal fun <T : PolicesMemberItem> ((PolicesHomeAction) -> Unit).portraitItemAction(item: T): () -> Unit =
    { this(PolicesHomeAction.OnItemClick(item)) }
