/*
 * Numbered colour tokens of the SDK's page layouts (backgrounds, borders, labels) and the
 * getters the input fields read them through.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Container of an unselected option button. */
val color2 = Color(0xFF2A2535)

/** Border and label of an unselected option. */
val color3 = Color(0xFF8E8A99)

/** Fill of a selected option; also the press colour. */
val color4 = GlobalAppColors.purple400

/** Text on a selected option or a container. */
val color5 = Color(0xFFFFFFFF)

/** Highlighted words inside a message. */
val color6 = GlobalAppColors.pink400

/** Error border of a field. */
val color7 = Color(0xFFFF3C78)

/** Page background. */
val color10 = Color(0xFF1A1622)

/** Dividers, borders and hints in portrait. */
val color11 = Color(0xFF5A5566)

/** Disabled fill, borders and hints in landscape. */
val colorNoD2 = Color(0xFF77737F)

/** Scrim laid over the page behind a selector dialog. */
val selectorBg = Color(0xCC000000)

@Composable
fun getColor7(): Color = color7

@Composable
fun getColor11(): Color = color11

@Composable
fun getColorNoD2(): Color = colorNoD2
