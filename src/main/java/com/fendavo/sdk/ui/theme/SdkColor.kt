/*
 * Maps semantic role names to colors. Most point at shared GlobalAppColors tokens, and the rest
 * are literal ARGB values. Several roles resolve to the same token, so editing that token in
 * GlobalAppColors recolors every role that points at it.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Единые semantic цвета для SDK.
 *
 * Часть значений берётся из глобальных токенов [GlobalAppColors].
 */
object SdkColor {

    // Primary
    val primaryDefault = GlobalAppColors.purple400
    val primaryDark = GlobalAppColors.purple600
    /**
     * primarySubtle and primaryGhost take the same token as primaryDefault, so all three render
     * identically until one is pointed elsewhere.
     */
    val primarySubtle = GlobalAppColors.purple400
    val primaryGhost = GlobalAppColors.purple400
    /**
     * primaryDisabled shares slate500 with fontTertiary, dividerDefault and neutral50.
     */
    val primaryDisabled = GlobalAppColors.slate500

    // Tertiary
    val tertiaryDefault = Color(0xFF64E9D6)

    // Accent
    val accentDefault = GlobalAppColors.pink400
    val accentDark = GlobalAppColors.pink600

    // Background
    val backgroundPageMain = GlobalAppColors.slate950
    val backgroundPageSection = Color(0xFF372B4B)
    val backgroundPageSubSurface = Color(0xFF231E2F)
    val neutral0 = Color(0xFFFFFFFF)
    val backgroundPageSurface = GlobalAppColors.slate900

    // Card
    val cardUnderlying = GlobalAppColors.slate950
    val cardBase = Color(0xFF231E2F)
    val colorBorder = GlobalAppColors.slate500

    // Brand hearts
    val brandHeartClassic = GlobalAppColors.pink400
    val brandHeartPrime = GlobalAppColors.purple400

    // State
    val stateWarning = Color(0xFFFF3C78)
    val stateWarningYellow = Color(0xFFFDE047)
    /**
     * This is the same literal as tertiaryDefault but a separate value, so changing one leaves the
     * other as it is.
     */
    val stateSuccess = Color(0xFF64E9D6)

    // Font
    val fontPrimary = Color(0xFFFFFFFF)
    val fontSecondary = GlobalAppColors.slate300
    val fontTertiary = GlobalAppColors.slate500
    val fontCaption = GlobalAppColors.slate200

    // Divider
    val dividerDefault = GlobalAppColors.slate500
    val dividerSubtle = GlobalAppColors.slate300

    // Neutral ladder
    val neutral50 = GlobalAppColors.slate500
    /**
     * neutral80 is the only literal in this ladder; neutral50 and neutral100 follow slate tokens.
     */
    val neutral80 = Color(0xFF3A3644)
    val neutral100 = GlobalAppColors.slate950

    // Party card
    /** Свечение заголовка карточки. */
    val partyCardTitleGlow = GlobalAppColors.lilacGlow
    /** Обводка заголовка активной карточки. */
    val partyCardTitleStrokeActive = Color(0xFF9F20AB)
    /** Обводка заголовка заблокированной карточки. */
    val partyCardTitleStrokeLocked = Color(0xFF8A29CA)
    /** Обводка заголовка в BottomSheet. */
    val partyCardBottomSheetTitleStroke = Color(0xFF8C55D9)
    /** Старт градиента плашки плана. */
    val partyCardPlanGradientStart = Color(0xFF664D8F)
    /** Фиолетовая тень карточки. */
    val partyCardShadowPurple = Color(0xFF5C3997)
    /** Средний цвет затемнения поверх портрета. */
    val partyCardPortraitOverlayMid = Color(0xFF2A2730)
    /** Текст пояснения в BottomSheet. */
    val partyCardBottomSheetInfoText = GlobalAppColors.slate300

    // Banner
    val bannerStoreEnd = Color(0xFF92167B)

    val transparent = Color(0x00FFFFFF)

    val scrimBlack = Color(0xFF000000)
}
