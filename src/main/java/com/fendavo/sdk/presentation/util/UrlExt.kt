/*
 * Tidies a URL built by joining parts: runs of slashes become one, except the pair after the
 * scheme. Example: "https://a.com//pay///x" gives "https://a.com/pay/x".
 */
package com.fendavo.sdk.presentation.util

private val extraSlashes = Regex("(?<!:)/{2,}")

fun String.collapseExtraSlashes(): String = replace(extraSlashes, "/")
