/*
 * Percent-encodes a JSON string so it can travel as a navigation argument.
 */
package com.fendavo.sdk.presentation.deposit.navi

import android.net.Uri

fun encodeNavArg(json: String): String =
    Uri.encode(json)
