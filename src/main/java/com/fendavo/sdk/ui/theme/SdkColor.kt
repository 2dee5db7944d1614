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
    val PrimaryDefault = GlobalAppColors.purple400
    val PrimaryDark = GlobalAppColors.purple600
    /**
     * PrimarySubtle and PrimaryGhost take the same token as PrimaryDefault, so all three render
     * identically until one is pointed elsewhere.
     */
    val PrimarySubtle = GlobalAppColors.purple400
    val PrimaryGhost = GlobalAppColors.purple400
    /**
     * PrimaryDisabled shares slate500 with FontTertiary, DividerDefault and Neutral50.
     */
    val PrimaryDisabled = GlobalAppColors.slate500

    // Tertiary
    val TertiaryDefault = Color(0xFF64E9D6)

    // Accent
    val AccentDefault = GlobalAppColors.pink400
    val AccentDark = GlobalAppColors.pink600

    // Background
    val BackgroundPageMain = GlobalAppColors.slate950
    val BackgroundPageSection = Color(0xFF372B4B)
    val BackgroundPageSubSurface = Color(0xFF231E2F)
    val Neutral0 = Color(0xFFFFFFFF)

    // State
    val StateWarning = Color(0xFFFF3C78)
    val StateWarningYellow = Color(0xFFFDE047)
    /**
     * This is the same literal as TertiaryDefault but a separate value, so changing one leaves the
     * other as it is.
     */
    val StateSuccess = Color(0xFF64E9D6)

    // Font
    val FontPrimary = Color(0xFFFFFFFF)
    val FontSecondary = GlobalAppColors.slate300
    val FontTertiary = GlobalAppColors.slate500
    val FontCaption = GlobalAppColors.slate200

    // Divider
    val DividerDefault = GlobalAppColors.slate500
    val DividerSubtle = GlobalAppColors.slate300

    // Neutral ladder
    val Neutral50 = GlobalAppColors.slate500
    /**
     * Neutral80 is the only literal in this ladder; Neutral50 and Neutral100 follow slate tokens.
     */
    val Neutral80 = Color(0xFF3A3644)
    val Neutral100 = GlobalAppColors.slate950

    // Party card
    /** Свечение заголовка карточки. */
    val PartyCardTitleGlow = GlobalAppColors.lilacGlow
    /** Обводка заголовка активной карточки. */
    val PartyCardTitleStrokeActive = Color(0xFF9F20AB)
    /** Обводка заголовка заблокированной карточки. */
    val PartyCardTitleStrokeLocked = Color(0xFF8A29CA)
    /** Обводка заголовка в BottomSheet. */
    val PartyCardBottomSheetTitleStroke = Color(0xFF8C55D9)
    /** Старт градиента плашки плана. */
    val PartyCardPlanGradientStart = Color(0xFF664D8F)
    /** Фиолетовая тень карточки. */
    val PartyCardShadowPurple = Color(0xFF5C3997)
    /** Средний цвет затемнения поверх портрета. */
    val PartyCardPortraitOverlayMid = Color(0xFF2A2730)

    // Banner
    val BannerStoreEnd = Color(0xFF92167B)

    val Transparent = Color(0xFFFFFFFF)

    val ScrimBlack = Color(0xFF000000)
}
