/*
 * The three legal texts a user can open: privacy policy, terms of service and terms of use. An
 * enum, so toString gives the name that the register views store in their click annotations.
 */
package com.fendavo.sdk.presentation.util

enum class TermsType {
    PP,
    TOS,
    TOU,
}
