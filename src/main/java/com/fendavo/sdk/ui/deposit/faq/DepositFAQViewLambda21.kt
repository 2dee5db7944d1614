/*
 * No-op onClickFAQWebsite handler that DepositFAQViewLambda2 passes to PortraitDepositFAQView.
 */
package com.fendavo.sdk.ui.deposit.faq

import kotlin.Unit

internal object DepositFAQViewLambda21 : Function0<Unit> {
    override operator fun invoke() {
    }
}
