/*
 * What the Qoo login page reports: a page it has finished with, by its URL.
 */
package com.fendavo.sdk.presentation.login.qoo

internal sealed class QooLoginAction {
    data class OnWebPageFinish(val url: String) : QooLoginAction()
}
