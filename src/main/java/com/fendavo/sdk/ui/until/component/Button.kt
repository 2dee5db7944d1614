/*
 * Builds the SDK's pill-shaped Compose buttons: RoundedCornerShape(100) means 100 percent corners,
 * so every variant has fully round ends. Most variants wrap a material3 TextButton. They pass
 * onClick through debounceClick, so taps within one second are dropped, and they share a
 * remembered MutableInteractionSource with an indication modifier, so each button draws its own
 * bounded ripple colour. The Landing variants instead draw a plain Box with background and
 * clickable, with no debounce. ButtonView chooses a variant from a Button's type, and
 * RefreshButton switches between a countdown bubble and a refresh icon.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.Dimen
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.MyTypography
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.color4
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.isPortrait

/**
 * Landing 使用的圓角按鈕
 */
@Composable
fun NormalButtonLanding(
    modifier: Modifier = Modifier.widthIn(max = Dimen.normalButtonWidth),
    text: String,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = colorNoD2,
    disabledContainerColor: Color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f),
    disabledContentColor: Color = contentColor,
    enabled: Boolean = true,
    horizontalPadding: Dp = 16.dp,
    verticalPadding: Dp = 8.dp,
    onClick: () -> Unit
) {
    // Box has no enabled-state colouring of its own, so both colours are picked here; when enabled
    // is false, the disabled pair is shown and clickable(enabled = false) ignores taps.
    val backgroundColor = if (enabled) containerColor else disabledContainerColor
    val textColor = if (enabled) contentColor else disabledContentColor

    // Modifier order matters here. The caller's modifier comes first, so passing any modifier
    // replaces the default widthIn cap. clip precedes background and clickable, so the fill and
    // the press ripple stay inside the pill. padding comes last, so the padded margin is still
    // part of the tap target.
    Box(modifier = modifier
        .clip(RoundedCornerShape(100))
        .background(backgroundColor)
        .clickable(
            enabled = enabled,
            onClick = onClick
        )
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)) {
        // fillMaxWidth together with TextAlign.Center centres each wrapped line across the full
        // box width; Alignment.Center only settles the vertical position.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.Center),
            color = textColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Same drawing as NormalButtonLanding, but the default container is onPrimary. It exposes no
 * padding parameters, so the forwarded call falls back to the 16 dp horizontal and 8 dp vertical
 * defaults.
 */
@Composable
fun NegativeNormalButtonLanding(
    modifier: Modifier = Modifier.widthIn(max = Dimen.normalButtonWidth),
    text: String,
    containerColor: Color = MaterialTheme.colorScheme.onPrimary,
    contentColor: Color = colorNoD2,
    disabledContainerColor: Color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f),
    disabledContentColor: Color = contentColor,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Arguments are positional and must follow NormalButtonLanding's parameter order; onClick is
    // named because the two padding parameters sit between enabled and onClick.
    NormalButtonLanding(
        modifier,
        text,
        containerColor,
        contentColor,
        disabledContainerColor,
        disabledContentColor,
        enabled,
        onClick = onClick
    )
}

/**
 * Filled primary pill whose label is centred inside boxModifier, which defaults to fillMaxWidth. A
 * null textStyle falls back to a 15 sp bold Noto Sans style with 0.45 sp letter spacing.
 */
@Composable
fun NormalButton(
    modifier: Modifier = Modifier,
    boxModifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    textStyle: TextStyle? = null,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition; TextButton emits press interactions
    // into it and the indication below turns them into the color11 ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // clip runs before indication, so the ripple is cut to the pill outline instead of the
    // rectangular bounds.
    TextButton(
        onClick = debounceClick(onClick),
        modifier = modifier
            .clip(RoundedCornerShape(100))
            .indication(
                interactionSource, ripple(
                    bounded = true,
                    color = color11
                )
            ),
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledContainerColor = SdkColor.primaryDisabled,
            disabledContentColor = MaterialTheme.colorScheme.onPrimary
        ),
        contentPadding = contentPadding,
        interactionSource = interactionSource
    ) {
        Box(modifier = boxModifier) {
            Text(
                text = text,
                modifier = Modifier
                    .align(alignment = Alignment.Center),
                style = textStyle ?: TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = MyTypography.fontFamilyNotoSans,
                    letterSpacing = 0.45.sp,
                ),
            )
        }
    }
}

/**
 * Outlined variant with a transparent fill, a primary border of borderWidth and primary text;
 * pressColor tints the ripple, which defaults to primary at 30 percent alpha.
 */
@Composable
fun HoloButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    borderWidth: Dp = 2.dp,
    pressColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
    style: TextStyle = MaterialTheme.typography.labelMedium,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val shape = RoundedCornerShape(100)
    // The stroke always uses the full primary colour; the enabled flag changes only the container
    // and content colours passed below.
    val borderStroke =
        BorderStroke(borderWidth, MaterialTheme.colorScheme.primary)

    // The four positional colours map in order to container, content, disabled container and
    // disabled content. Transparent copied to alpha 0.7 still has a zero alpha, because copy
    // replaces the alpha channel.
    TextButton(
        onClick = debounceClick(onClick),
        modifier = modifier
            .clip(RoundedCornerShape(100))
            .indication(
                interactionSource, ripple(
                    bounded = true,
                    color = pressColor
                )
            ),
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.textButtonColors(
            Color.Transparent,
            MaterialTheme.colorScheme.primary,
            Color.Transparent.copy(alpha = 0.7f),
            MaterialTheme.colorScheme.primary.copy(alpha = 0.7f)
        ),
        border = borderStroke,
        contentPadding = contentPadding,
        interactionSource = interactionSource
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The explicit primary colour overrides the content colour that TextButton provides,
            // so the label keeps full primary in both states.
            Text(
                text = text,
                modifier = Modifier
                    .align(alignment = Alignment.Center),
                color = MaterialTheme.colorScheme.primary,
                style = style
            )
        }
    }
}

/**
 * Always built with enabled = false, so only the disabled colour slots take effect: colorNoD2 fill
 * with surface-coloured text. No interaction source or ripple is attached.
 */
@Composable
fun DisabledButton(
    modifier: Modifier = Modifier,
    boxModifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    onClick: () -> Unit
) {
    TextButton(
        onClick = debounceClick(onClick),
        modifier = modifier
            .clip(RoundedCornerShape(100)),
        enabled = false,
        colors = ButtonDefaults.textButtonColors(
            colorNoD2,
            MaterialTheme.colorScheme.surface,
            colorNoD2,
            MaterialTheme.colorScheme.surface
        ),
        contentPadding = contentPadding
    ) {
        Box(modifier = boxModifier) {
            Text(
                text = text,
                modifier = Modifier
                    .align(alignment = Alignment.Center),
                style = MaterialTheme.typography.labelMedium,
                fontFamily = MyTypography.fontFamilyNotoSans,
                letterSpacing = 0.45.sp,
            )
        }
    }
}

/**
 * Fixed 40 dp tall color11 pill with the label at the start and a small triangle icon at the end.
 */
@Composable
fun SelectorButton(
    modifier: Modifier = Modifier,
    boxModifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // height is applied before clip, so the pill rounding is computed on the 40 dp height.
    TextButton(
        onClick = debounceClick(onClick),
        modifier = modifier
            .height(40.dp)
            .clip(RoundedCornerShape(100))
            .indication(
                interactionSource, ripple(
                    bounded = true,
                    color = color11
                )
            ),
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(
            containerColor = color11,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledContainerColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f),
            disabledContentColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f)
        ),
        contentPadding = contentPadding,
        interactionSource = interactionSource
    ) {
        // SpaceBetween pushes the text to the start and the icon to the end only across the width
        // boxModifier gives the Row. With the default fillMaxWidth, they sit at opposite edges.
        Row(modifier = boxModifier, Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text(
                text = text,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = MyTypography.fontFamilyNotoSans,
                letterSpacing = 0.45.sp,
            )

            // The drawable is drawn at 10 dp and turned 270 degrees; a null contentDescription
            // leaves it out of accessibility.
            Image(
                painter = painterResource(id = R.drawable.ic_cela_triangle),
                contentDescription = null,
                modifier = Modifier
                    .size(10.dp)
                    .rotate(270f)
            )
        }
    }
}

/**
 * General variant where the caller supplies ButtonColors, a border colour, a ripple colour and an
 * optional leading icon.
 */
@Composable
fun CommonButton(
    modifier: Modifier = Modifier,
    text: String,
    imagePainter: Painter? = null,
    pressColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    borderColor: Color = Color.Transparent,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The 2 dp border is always drawn along the same pill shape; with the default Transparent
    // colour it is invisible.
    TextButton(
        onClick = debounceClick(onClick),
        modifier = modifier
            .border(2.dp, color = borderColor, shape = RoundedCornerShape(100))
            .clip(RoundedCornerShape(100))
            .indication(
                interactionSource, ripple(
                    bounded = true,
                    color = pressColor
                )
            ),
        enabled = enabled,

        colors = colors,
        interactionSource = interactionSource
    ) {
        // Box stacks its children. The icon sits at CenterStart while the text is centred on the
        // full width, so the text stays centred whether or not an icon is present. On a narrow
        // button the two can overlap.
        Box(modifier = Modifier.fillMaxWidth()) {
            imagePainter?.let { painter ->
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp, 26.dp)
                        .align(Alignment.CenterStart)
                )
            }

            Text(
                text = text,
                modifier = Modifier
                    .align(alignment = Alignment.Center),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = MyTypography.fontFamilyNotoSans,
                letterSpacing = 0.45.sp,
            )
        }
    }
}

/**
 * Same frame as CommonButton, but the centre holds a 138 by 15 dp image in place of text; either
 * painter may be null, leaving that slot empty.
 */
@Composable
fun ImageButton(
    modifier: Modifier = Modifier,
    imagePainter: Painter? = null,
    textImagePainter: Painter? = null,
    pressColor: Color = color4.copy(alpha = 0.2f),
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    borderColor: Color = Color.Transparent,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    TextButton(
        onClick = debounceClick(onClick),
        modifier = modifier
            .border(2.dp, color = borderColor, shape = RoundedCornerShape(100))
            .clip(RoundedCornerShape(100))
            .indication(
                interactionSource, ripple(
                    bounded = true,
                    color = pressColor
                )
            ),
        enabled = enabled,
        colors = colors,
        interactionSource = interactionSource
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            imagePainter?.let { painter ->
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp, 26.dp)
                        .align(Alignment.CenterStart),
                )
            }

            textImagePainter?.let { painter ->
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(138.dp, 15.dp)
                        .align(Alignment.Center),
                )
            }
        }
    }
}

/** 在 debouncePeriod 毫秒內忽略重複點擊 */
@Composable
private fun debounceClick(
    onClick: () -> Unit,
    debouncePeriod: Long = 1_000L,
    enableDebounce: Boolean = true,
): () -> Unit {
    // Remembered per call site, so each button keeps its own timer. Starting at 0 lets the first
    // tap through. Example with the 1000 ms period: a tap at t fires, a tap at t+400 is dropped
    // (400 < 1000) and a tap at t+1000 fires (1000 >= 1000). Dropped taps never move the
    // timestamp.
    var lastClickTimestamp by remember { mutableStateOf(0L) }
    // A fresh lambda is returned on every recomposition, but it reads and writes the remembered
    // state, so the timing carries across recompositions.
    return {
        if (enableDebounce) {
            val currentTimestamp = System.currentTimeMillis()
            if (currentTimestamp - lastClickTimestamp >= debouncePeriod) {
                lastClickTimestamp = currentTimestamp
                onClick()
            }
        } else {
            onClick()
        }
    }
}

/** 統一的按鈕組件 */
@Composable
fun ButtonView(
    modifier: Modifier = Modifier,
    button: Button,
) {
    // LocalContext is read so that button.text can be resolved into a displayable String.
    val context = LocalContext.current
    val text = button.text.asString(context)

    // Only Normal, Holo and Neg are mapped; any other type hits the else branch and emits nothing.
    // Each onClick lambda calls button.onClick() at tap time.
    when (button.type) {
        ButtonType.Normal -> NormalButton(
            modifier = modifier,
            text = text,
            enabled = button.isEnable,
            onClick = { button.onClick() },
        )

        ButtonType.Holo -> HoloButton(
            modifier = modifier,
            text = text,
            enabled = button.isEnable,
            onClick = { button.onClick() },
        )

        // Neg uses the Landing drawing, so its taps are not debounced, unlike the Normal and Holo
        // paths.
        ButtonType.Neg -> NegativeNormalButtonLanding(
            modifier = modifier,
            text = text,
            enabled = button.isEnable,
            onClick = { button.onClick() },
        )

        else -> {}
    }
}

/**
 * The default padding is evaluated from orientation on each composition: 36 dp in portrait and 11
 * dp otherwise, unless the caller passes its own.
 */
@Composable
fun RefreshButton(
    isCountingDown: Boolean,
    countDown: Int,
    padding: Dp = if (isPortrait()) 36.dp else 11.dp,
    onClick: () -> Unit
) {
    // Size and drawable both follow isPortrait(): a 36 dp portrait asset, or a 22 dp icon
    // otherwise.
    val imgSize = if (isPortrait()) 36.dp else 22.dp
    val imgRes = if (isPortrait()) R.drawable.btn_cela_refresh_p else R.drawable.ic_cela_refresh

    Box(modifier = Modifier.padding(padding)) {
        if (isCountingDown) { // 倒數計時完成之前顯示 Timer
            // The bubble has no click handler, so taps are impossible while counting down. It
            // shows whatever countDown holds, so the caller decides when to flip isCountingDown
            // back.
            Box(
                modifier = Modifier
                    .size(imgSize)
                    .clip(CircleShape)
                    .background(color = colorNoD2),
                contentAlignment = Alignment.Center
            ) {
                DisplayText(text = countDown.toString())
            }
        } else {
            // Plain clickable with no debounce, so rapid taps on the icon each reach onClick.
            Image(
                painter = painterResource(id = imgRes),
                contentDescription = "刷新CF",
                modifier = Modifier
                    .size(imgSize)
                    .clickable { onClick() }
            )
        }
    }
}

/**
 * Previews wrapped in HornySDKTheme render with the SDK theme; the others use MaterialTheme's
 * default colour scheme.
 */
@Preview
@Composable
fun PreviewNormalButton() {
    NormalButton(text = "普通按鈕") { }
}

@Preview
@Composable
fun PreviewHoloButton() {
    HornySDKTheme {
        HoloButton(text = "描邊按鈕") { }
    }
}

@Preview
@Composable
fun PreviewCommonButton() {
    CommonButton(text = "通用按鈕", imagePainter = null) { }
}

@Preview
@Composable
fun PreviewDisabledButton() {
    HornySDKTheme {
        DisabledButton(text = "不能點按鈕") { }
    }
}

@Preview
@Composable
fun PreviewSelectorButton() {
    HornySDKTheme {
        SelectorButton(text = "道具") { }
    }
}
