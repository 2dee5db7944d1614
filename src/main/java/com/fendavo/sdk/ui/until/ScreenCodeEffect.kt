/*
 * Keeps a shared screen tracker in step with navigation by turning the current route into a screen
 * code. Both a destination listener and a lifecycle observer feed it, and they are registered and
 * removed together.
 */
package com.fendavo.sdk.ui.until

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController

import com.fendavo.sdk.presentation.util.ScreenCodeMap
import com.fendavo.sdk.presentation.util.ScreenTracker

/**
 * navController-ийн route-ийг дэлгэцийн код болгон ScreenTracker-т бүртгэнэ.
 *
 * Дараах үед шинэчлэгдэнэ:
 * - destination өөрчлөгдөх үед (navigation-аас)
 * - Lifecycle.Event.ON_START үед (код олдохгүй бол fallbackCode)
 */
@Composable
fun TrackScreenCodes(navController: NavController, fallbackCode: String) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on both objects, so replacing either one disposes the old listener and observer before
    // new ones are added, which prevents duplicate registrations.
    DisposableEffect(navController, lifecycleOwner) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            ScreenTracker.set(ScreenCodeMap.codeFor(destination.route))
        }
        navController.addOnDestinationChangedListener(listener)

        // ON_START үед одоогийн destination-ийн кодыг дахин бүртгэнэ
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                val route = navController.currentDestination?.route
                ScreenTracker.set(ScreenCodeMap.codeFor(route) ?: fallbackCode)
            }
        }
        // If the lifecycle has already started, adding the observer delivers ON_START at once, so
        // a code is set on first composition.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            navController.removeOnDestinationChangedListener(listener)
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
