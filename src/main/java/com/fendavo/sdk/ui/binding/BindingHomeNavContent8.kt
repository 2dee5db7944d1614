/*
 * Renders the Terms page for TermsType.TOS in the binding flow, with user actions delivered to a
 * BindingHomeNavAction8 that holds the owning activity.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

internal class BindingHomeNavContent8(
    private val activity: BindingActivity
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        Terms(
            type = TermsType.TOS,
            onBack = BindingHomeNavAction8(
                activity = activity
            )
        )
    }
}
