/*
 * Holds the client, game and news identifiers plus a name, each defaulting to an empty string.
 */
package com.fendavo.sdk.config

data class UnityConfig(
    val clientID: String = "",
    val gameID: String = "",
    val newsID: String = "",
    val name: String = "",
)
