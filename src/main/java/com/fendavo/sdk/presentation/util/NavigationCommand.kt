/*
 * One navigation request as the flows' NavigationManagers hand it on: the route to open, with any
 * argument segment already filled. Commands compare by identity, so a collector matches the fixed
 * commands of a directions object with ==.
 */
package com.fendavo.sdk.presentation.util

open class NavigationCommand(val destination: String)
