/*
 * Shows a one-message error result whose text is a string resource taken from the back-stack
 * entry, and pops the back stack when there is no resource. The result has an empty header, a
 * warning icon and a single back button.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.result.ResultView

internal fun DepositErrorDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content@{ entry ->
    // A null result means the entry carries no message. It is handled like the other
    // destinations, by popping instead of showing an empty error.
    val res = DepositNavigationDirections.Error.getMsgRes(entry)
    if (res == null) {
        LaunchedEffect(Unit) {
            navController.popBackStack()
        }
        return@content
    }
    // The message and button label are wrapped as StringResource values, so the text is
    // resolved from resources rather than passed as literal strings.
    ResultView(
        state = ResultViewState.OneMessage(
            headerType = HeaderType.Empty,
            message = StringValue.StringResource(res),
            buttonPos = Button(
                text = StringValue.StringResource(R.string.common_back_btn),
                type = ButtonType.Holo,
                onClick = { DepositNavigationManager.navigate(DepositNavigationDirections.back) }
            ),
            iconRes = R.drawable.ic_cela_warning
        )
    )
}
