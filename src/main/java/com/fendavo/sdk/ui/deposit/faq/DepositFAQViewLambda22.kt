/*
 * No-op onClickContactUs handler that DepositFAQViewLambda2 passes to PortraitDepositFAQView.
 */
package com.fendavo.sdk.ui.deposit.faq

import kotlin.Unit

internal object DepositFAQViewLambda22 : Function0<Unit> {
    override operator fun invoke() {
    }
}
