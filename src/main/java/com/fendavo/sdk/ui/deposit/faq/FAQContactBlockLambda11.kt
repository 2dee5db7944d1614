/*
 * Click handler whose body is empty; invoking it only returns Unit.
 */
package com.fendavo.sdk.ui.deposit.faq

import kotlin.Unit

internal object FAQContactBlockLambda11 : Function0<Unit> {
    override operator fun invoke() {
    }
}
