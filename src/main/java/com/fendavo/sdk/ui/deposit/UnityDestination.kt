/*
 * Passes a result read from the back stack entry to the Unity view model once, on first
 * composition, without drawing anything.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.util.unity.UnityViewModel

internal fun DepositUnityDestination(
    unityViewModel: UnityViewModel,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content@{
    LaunchedEffect(Unit) {
        // A missing result is silently ignored, and the back stack is left as it is.
        DepositNavigationDirections.Unity.getResult(it)?.let { result ->
            unityViewModel.handleResult(result)
        }
    }
}
