/*
 * Something shown as a payment card: an image URL and a label.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.runtime.Composable

interface Display {
    @Composable
    fun getImageUrl(): String

    @Composable
    fun getDisplayText(): String
}
