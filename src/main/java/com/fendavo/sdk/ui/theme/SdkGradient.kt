/*
 * Builds the SDK's shared Compose brushes. Fixed horizontal and vertical gradients are kept as
 * values, while the two card brushes are computed from a size because a linear gradient's
 * endpoints are absolute pixels. Those functions must be given the size of the area being filled.
 * In a vertical gradient, the area above the first stop repeats the first color, so the PartyCard
 * plates keep their first, zero-alpha color over the upper 40%.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Единые brush/gradient для SDK.
 */
object SdkGradient {
    /**
     * With no startX or endX, the gradient spans the full width of the filled area, and the three
     * colors sit at 0, 0.5 and 1 of it.
     */
    val bannerStoreGradient: Brush = Brush.horizontalGradient(
        listOf(
            SdkColor.bannerStoreEnd,
            Color(0xFF5F378F),
            GlobalAppColors.purple400,
        ),
    )

    /** Плашка тарифа активной пары: verticalGradient. */
    val partyCardActiveGradient: Brush = Brush.verticalGradient(
        colorStops = arrayOf(
            0.40f to Color(0x00FAADEE),
            0.60f to GlobalAppColors.hotPink600,
            0.81f to GlobalAppColors.navyCard,
            1.00f to GlobalAppColors.violetDeep,
        ),
    )

    /** Плашка тарифа у «заперта» пары: verticalGradient. */
    val partyCardLockedGradient: Brush = Brush.verticalGradient(
        colorStops = arrayOf(
            0.40f to Color(0x00CDB2FF),
            0.50f to GlobalAppColors.violetLight.copy(alpha = 0.6f),
            0.60f to GlobalAppColors.violetMid,
            1.00f to GlobalAppColors.navyDark,
        ),
    )

    /** Фон страницы party-card. */
    val partyCardPageGradient: Brush = Brush.verticalGradient(
        colorStops = arrayOf(
            0.00f to GlobalAppColors.slate950.copy(alpha = 0.15f),
            1.00f to GlobalAppColors.zinc700,
        ),
    )

    /**
     * Фон страницы party-card в портретном режиме.
     */
    val partyCardPortraitPageGradient: Brush = Brush.verticalGradient(
        colorStops = arrayOf(
            0.00f to SdkColor.backgroundPageMain,
            1.00f to GlobalAppColors.slate700,
        ),
    )

    /** CTA Deposit: linearGradient Blue Ribbon 400 → Tertiary Default. */
    val depositButtonPrimary: Brush = Brush.horizontalGradient(
        listOf(
            GlobalAppColors.blueRibbon400,
            SdkColor.tertiaryDefault,
        ),
    )

    /** CTA Deposit: linearGradient Blue Ribbon 600 → Teal 300. */
    val depositButtonDisabled: Brush = Brush.horizontalGradient(
        listOf(
            GlobalAppColors.blueRibbon600,
            GlobalAppColors.teal300,
        ),
    )

    /**
     * CTA подписки: те же цвета, что у [depositButtonPrimary].
     */
    val subscriptionCtaGradient: Brush = Brush.horizontalGradient(
        listOf(
            GlobalAppColors.blueRibbon400,
            SdkColor.tertiaryDefault,
        ),
    )

    /**
     * Фон карточек: диагональный linear gradient от top-right к середине нижнего края.
     */
    fun subscriptionCardBrush(size: Size): Brush {
        // The gradient starts at the top-right corner and ends at the middle of the bottom edge;
        // for a 200 by 100 card that runs from (200, 0) to (100, 100).
        val startX = size.width
        val startY = 0f
        val endX = size.width * 0.5f
        val endY = size.height

        return Brush.linearGradient(
            colorStops = arrayOf(
                0.00f to SdkColor.primaryDefault,
                1.00f to SdkColor.backgroundPageSection,
            ),
            start = Offset(startX, startY),
            end = Offset(endX, endY),
        )
    }

    /**
     * Портретный режим: линейный градиент под углом 195.69° через центр,
     * длина — проекция размера на направление градиента.
     */
    fun portraitSubscriptionCardBrush(size: Size): Brush {
        val angle = 195.69
        // The angle is measured clockwise from straight up, with y growing downward, so dx = sin
        // and dy = -cos. 195.69° gives about (-0.270, 0.963), which points down and slightly left.
        val rad = Math.toRadians(angle)
        val dx = kotlin.math.sin(rad).toFloat()
        val dy = -kotlin.math.cos(rad).toFloat()

        // This is the length of the box projected onto that direction, so the gradient line
        // reaches the far corners; a 300 by 200 card gives 300*0.270 + 200*0.963 ≈ 273.7.
        val projectedLength = kotlin.math.abs(size.width * dx) + kotlin.math.abs(size.height * dy)
        val center = Offset(size.width / 2f, size.height / 2f)
        val delta = Offset(
            x = dx * projectedLength / 2f,
            y = dy * projectedLength / 2f,
        )

        // Continuing that example, a center of (150, 100) and a delta of about (-37.0, 131.7) give
        // a start of (187.0, -31.7) and an end of (113.0, 231.7). Past the 0.55 stop, the last 45%
        // of the line stays backgroundPageSection.
        return Brush.linearGradient(
            colorStops = arrayOf(
                0.00f to SdkColor.primaryDefault,
                0.55f to SdkColor.backgroundPageSection,
            ),
            start = center - delta,
            end = center + delta,
        )
    }
}
