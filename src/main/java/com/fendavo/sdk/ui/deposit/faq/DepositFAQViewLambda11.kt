/*
 * No-op onClickFAQWebsite handler that DepositFAQViewLambda1 passes to LandingDepositFAQView.
 */
package com.fendavo.sdk.ui.deposit.faq

import kotlin.Unit

internal object DepositFAQViewLambda11 : Function0<Unit> {
    override operator fun invoke() {
    }
}
