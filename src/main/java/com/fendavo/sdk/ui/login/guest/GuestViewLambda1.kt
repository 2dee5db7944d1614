package com.fendavo.sdk.ui.login.guest

import androidx.compose.runtime.Composable

// Preview content for the guest view
internal val GuestViewLambda1: @Composable () -> Unit = {
    GuestView { }
}
