/*
 * Shared empty action returned whenever no info click applies.
 */
@file:JvmName("DepositHeaderControllerKt")

package com.fendavo.sdk.ui.deposit

internal val NoOpInfoClick: () -> Unit = {}
