/*
 * Wraps each DepositFAQCards content block in a keyed composable lambda instance and keeps it on a
 * single object, so every caller reuses the same instance instead of building a new lambda. Card
 * bodies take their nested pieces from here. For example, DepositFAQCardsLambda8 passes lambda15
 * to DepositBulletRow, and lambda15 runs DepositFAQCardsLambda7. Field numbers do not follow block
 * numbers (lambda2 wraps DepositFAQCardsLambda12, lambda10 wraps DepositFAQCardsLambda2), so find
 * a block by its block argument, not by its field name.
 */
package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each field is initialised once, when the object is first accessed, and is never reassigned.
 * Every reference to a field therefore gets the same instance, so the parameter stays equal across
 * recompositions. Each field's declared receiver matches the block it wraps: ColumnScope for card
 * bodies, RowScope for bullet-row content, and no receiver for lambda4 and lambda18.
 */
object DepositFAQCardsSingletons {
    /**
     * composableLambdaInstance returns a ComposableLambda, which is cast to the function type with
     * the matching receiver. The key labels the group the content is composed under, so every
     * field keeps its own distinct key. tracked is false because the wrapped block is a fixed
     * value with nothing captured, so the instance never has a new block to swap in and does not
     * need to record where it was invoked.
     */
    internal val lambda1: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = 873644215,
        tracked = false,
        block = DepositFAQCardsLambda1
    ) as @Composable ColumnScope.() -> Unit
    // Lambda #2
    internal val lambda2: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 1590646518,
        tracked = false,
        block = DepositFAQCardsLambda12
    ) as @Composable RowScope.() -> Unit
    // Lambda #3
    internal val lambda3: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = 344725176,
        tracked = false,
        block = DepositFAQCardsLambda15
    ) as @Composable ColumnScope.() -> Unit
    // Lambda #4
    internal val lambda4: @Composable () -> Unit = composableLambdaInstance(
        key = 1600743431,
        tracked = false,
        block = DepositFAQCardsLambda16
    ) as @Composable () -> Unit
    // Lambda #5
    internal val lambda5: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 1061727479,
        tracked = false,
        block = DepositFAQCardsLambda17
    ) as @Composable RowScope.() -> Unit
    // Lambda #6
    internal val lambda6: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = -184193863,
        tracked = false,
        block = DepositFAQCardsLambda18
    ) as @Composable ColumnScope.() -> Unit
    // Lambda #7
    internal val lambda7: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = -1747247828,
        tracked = false,
        block = DepositFAQCardsLambda19
    ) as @Composable RowScope.() -> Unit
    // Lambda #8
    internal val lambda8: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = -713112902,
        tracked = false,
        block = DepositFAQCardsLambda20
    ) as @Composable ColumnScope.() -> Unit
    // Lambda #9
    internal val lambda9: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = -1242031941,
        tracked = false,
        block = DepositFAQCardsLambda21
    ) as @Composable ColumnScope.() -> Unit
    // Lambda #10
    internal val lambda10: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = -1770950980,
        tracked = false,
        block = DepositFAQCardsLambda2
    ) as @Composable ColumnScope.() -> Unit
    // Lambda #11
    internal val lambda11: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = 1995097277,
        tracked = false,
        block = DepositFAQCardsLambda3
    ) as @Composable ColumnScope.() -> Unit
    // Lambda #12
    internal val lambda12: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 432043312,
        tracked = false,
        block = DepositFAQCardsLambda4
    ) as @Composable RowScope.() -> Unit
    // Lambda #13
    internal val lambda13: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 2047059879,
        tracked = false,
        block = DepositFAQCardsLambda5
    ) as @Composable RowScope.() -> Unit
    // Lambda #14
    internal val lambda14: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = 1466178238,
        tracked = false,
        block = DepositFAQCardsLambda6
    ) as @Composable ColumnScope.() -> Unit
    // Lambda #15
    internal val lambda15: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = -96875727,
        tracked = false,
        block = DepositFAQCardsLambda7
    ) as @Composable RowScope.() -> Unit
    // Lambda #16
    internal val lambda16: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = 937259199,
        tracked = false,
        block = DepositFAQCardsLambda8
    ) as @Composable ColumnScope.() -> Unit
    // Lambda #17
    internal val lambda17: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = -2109025067,
        tracked = false,
        block = DepositFAQCardsLambda9
    ) as @Composable ColumnScope.() -> Unit
    // Lambda #18
    internal val lambda18: @Composable () -> Unit = composableLambdaInstance(
        key = -853006812,
        tracked = false,
        block = DepositFAQCardsLambda10
    ) as @Composable () -> Unit
    // Lambda #19
    internal val lambda19: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = -1392022764,
        tracked = false,
        block = DepositFAQCardsLambda11
    ) as @Composable RowScope.() -> Unit
    // Lambda #20
    internal val lambda20: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = 1657023190,
        tracked = false,
        block = DepositFAQCardsLambda13
    ) as @Composable ColumnScope.() -> Unit
    // Lambda #21
    internal val lambda21: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        key = 1128104151,
        tracked = false,
        block = DepositFAQCardsLambda14
    ) as @Composable ColumnScope.() -> Unit
}
