/*
 * Masks the local part of an email and keeps the domain unchanged.
 */
package com.fendavo.sdk.domain.usecase.until

class MarkEmailUseCase() {
    fun execute(email: String): String {
        val index = email.indexOf("@")
        if (index == -1) return email
        // An '@' at position 0 leaves nothing to mask.
        if (index < 1) return email

        val prev = email.substring(0, index)

        val markName = when (prev.length) {
            1 -> "*"
            2 -> "*${prev[1]}"
            // For example, "abc" becomes "a*c" and "abcd" becomes "ab*d".
            3, 4 -> "${prev.substring(0, prev.length - 2)}*${prev.last()}"
            else -> "${prev.take(2)}${"*".repeat(prev.length - 4)}${prev.takeLast(2)}"
        }

        return markName + email.substring(index)
    }
}
