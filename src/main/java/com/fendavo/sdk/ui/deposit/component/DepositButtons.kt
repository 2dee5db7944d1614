/*
 * Builds the pill-shaped buttons for the deposit UI in Compose. The primary and disabled buttons
 * both delegate to one private gradient pill, which differs only in brush, text colour and whether
 * a click handler is attached. The secondary button is an outlined pill and the chip is a filled
 * pill with optional icons. Every variant clips to CircleShape before drawing its background or
 * border, so fills and ripples stay inside the rounded outline, and applies clickable before
 * padding, so the padded area is part of the tap target.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkGradient
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * Active primary pill — same gradient container as disabled, only swaps the
 * brush and adds a click handler.
 */
@Composable
fun DepositPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    verticalPadding: Dp = 11.dp,
    textOffsetY: Dp = 0.dp,
) {
    // When enabled is false, onClick is not passed on, so the pill gets no click modifier at all
    // and taps on it do nothing.
    if (enabled) {
        DepositGradientButton(
            text = text,
            gradient = SdkGradient.depositButtonPrimary,
            onClick = onClick,
            modifier = modifier,
            textColor = SdkColor.fontPrimary,
            verticalPadding = verticalPadding,
            textOffsetY = textOffsetY,
        )
    } else {
        DepositDisabledButton(
            text = text,
            modifier = modifier,
            verticalPadding = verticalPadding,
            textOffsetY = textOffsetY,
        )
    }
}

/** Disabled pill (disabled gradient, no click). */
@Composable
fun DepositDisabledButton(
    text: String,
    modifier: Modifier = Modifier,
    verticalPadding: Dp = 11.dp,
    textOffsetY: Dp = 0.dp,
) {
    // A null onClick makes the gradient pill skip the clickable modifier, and the secondary font
    // colour marks the text as inactive.
    DepositGradientButton(
        text = text,
        gradient = SdkGradient.depositButtonDisabled,
        onClick = null,
        modifier = modifier,
        textColor = SdkColor.fontSecondary,
        verticalPadding = verticalPadding,
        textOffsetY = textOffsetY,
    )
}

/**
 * Outline button with a circular border and single-line text.
 */
@Composable
fun DepositSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color = SdkColor.primaryDefault,
    textColor: Color = SdkColor.primaryDefault,
    verticalPadding: Dp = 11.dp,
    horizontalPadding: Dp = 20.dp,
    textStyle: TextStyle = SdkTypography.title2,
) {
    // Clipping comes first so the clickable ripple is bounded by the circle shape. The border is
    // drawn on the same shape, and clickable sits before padding so the default 20dp by 11dp inset
    // is inside the touch area.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .border(1.dp, borderColor, CircleShape)
            .clickable(onClick = onClick)
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // With maxLines set to 1 and the default overflow of Text, long labels are cut off rather
        // than wrapped, so the pill keeps a single-line height.
        Text(text = text, color = textColor, maxLines = 1, style = textStyle)
    }
}

/** Small chip with optional leading and trailing icons. */
@Composable
fun DepositChipButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Int? = R.drawable.icon_star,
    trailingIcon: Int? = R.drawable.icon__chevron_right,
) {
    // The padding is fixed at 10dp by 4dp. spacedBy adds its 4dp only between children that are
    // actually emitted, so a missing icon leaves no stray gap.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(SdkColor.primaryDefault)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Passing null removes the icon. By default a star is shown before the text and a chevron
        // after it.
        if (leadingIcon != null) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the text.
            Icon(
                painter = painterResource(id = leadingIcon),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = SdkColor.fontPrimary,
            )
        }
        // The text uses the same fontPrimary colour as the icon tint, so the chip reads as one
        // colour on its primaryDefault fill.
        Text(text = text, color = SdkColor.fontPrimary, style = SdkTypography.body2)
        if (trailingIcon != null) {
            Icon(
                painter = painterResource(id = trailingIcon),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = SdkColor.fontPrimary,
            )
        }
    }
}

// ---------------------------------------------------------------------------
// internal gradient pill
// ---------------------------------------------------------------------------

@Composable
private fun DepositGradientButton(
    text: String,
    gradient: Brush,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    textColor: Color = SdkColor.fontPrimary,
    verticalPadding: Dp = 11.dp,
    textOffsetY: Dp = 0.dp,
) {
    // Only clickable when a handler is given.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(gradient)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(horizontal = 20.dp, vertical = verticalPadding),
        contentAlignment = Alignment.Center,
    ) {
        // offset moves only where the text is drawn, not its measured size. A textOffsetY of 2.dp
        // shifts the glyphs 2dp down while the pill keeps the height set by verticalPadding and
        // the title2 line.
        Text(
            text = text,
            modifier = Modifier.offset(y = textOffsetY),
            color = textColor,
            style = SdkTypography.title2,
        )
    }
}

/**
 * Renders each variant once with no-op handlers, so each button's layout can be checked without a
 * deposit flow.
 */
@Preview(name = "Deposit buttons - light", showBackground = true)
@Composable
private fun PreviewDepositButtons() {
    HornySDKTheme {
        // The 16dp padding and 8dp spacing only separate the sample buttons in the preview and do
        // not affect how they look in real screens.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            DepositPrimaryButton(text = "Deposit $100", onClick = {})
            DepositDisabledButton(text = "Deposit (unavailable)")
            DepositSecondaryButton(text = "Always intimate", onClick = {})
            DepositChipButton(text = "Plus", onClick = {})
        }
    }
}

/**
 * Shows the same column of four buttons as the light preview, under a second preview name.
 */
@Preview(name = "Deposit buttons - dark", showBackground = true)
@Composable
private fun PreviewDepositButtonsDark() {
    HornySDKTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            DepositPrimaryButton(text = "Deposit $100", onClick = {})
            DepositDisabledButton(text = "Deposit (unavailable)")
            DepositSecondaryButton(text = "Always intimate", onClick = {})
            DepositChipButton(text = "Plus", onClick = {})
        }
    }
}
