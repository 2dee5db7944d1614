/*
 * Bundles two click handlers, one for the FAQ website and one for contact us.
 */
package com.fendavo.sdk.ui.deposit

internal data class DepositNavGraphCallbacks(
    val onClickFAQWebsite: () -> Unit,
    val onClickContactUs: () -> Unit,
)
