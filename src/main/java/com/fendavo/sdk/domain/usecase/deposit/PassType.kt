/*
 * Chooses which repository call, purchase or subscription, a pass order uses.
 */
package com.fendavo.sdk.domain.usecase.deposit

sealed class PassType {
    object Purchase : PassType()
    object Subscription : PassType()
}
