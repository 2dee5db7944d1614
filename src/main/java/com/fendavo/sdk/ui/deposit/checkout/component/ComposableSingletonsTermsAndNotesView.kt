/*
 * Holds four composable lambdas that show the terms and notes view in two states. Every terms flag
 * is all true in the first and all false in the third, each with no-op click handlers, isEnabled
 * true and 20 dp vertical padding. The second and fourth wrap those in a Surface with a fixed dark
 * background.
 */
package com.fendavo.sdk.ui.deposit.checkout.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("FunctionName")
internal object ComposableSingletonsTermsAndNotesViewKt {
    val `lambda-1` = @Composable {
        TermsAndNotesView(
            isAgreeTermsOfService = true,
            isForeignTerms = true,
            isTermsUseEnabled = true,
            onTermsUseClick = { },
            onTermsStatementClick = { },
            onTermsNoteClick = { },
            isEnabled = true,
            modifier = Modifier.padding(vertical = 20.dp),
        )
    }

    /**
     * This passes the field declared above it as content, so `lambda-1` must stay above this one,
     * or it is still null when this field is initialized.
     */
    val `lambda-2` = @Composable {
        Surface(
            color = Color(0xFF121016),
            content = `lambda-1`,
        )
    }

    val `lambda-3` = @Composable {
        // Same call as `lambda-1` except the three terms flags are false, while isEnabled stays
        // true.
        TermsAndNotesView(
            isAgreeTermsOfService = false,
            isForeignTerms = false,
            isTermsUseEnabled = false,
            onTermsUseClick = { },
            onTermsStatementClick = { },
            onTermsNoteClick = { },
            isEnabled = true,
            modifier = Modifier.padding(vertical = 20.dp),
        )
    }

    val `lambda-4` = @Composable {
        Surface(
            color = Color(0xFF121016),
            content = `lambda-3`,
        )
    }
}
