/*
 * Empty click handler; calling invoke has no effect beyond returning Unit.
 */
package com.fendavo.sdk.ui.deposit.faq

import kotlin.Unit

internal object FAQContactBlockLambda12 : Function0<Unit> {
    override operator fun invoke() {
    }
}
