/*
 * Shows a slider puzzle check: a picture with a colored, puzzle-shaped hole at a random spot, and
 * a loose piece cut from that same spot that the user drags back into place. PuzzleVerifyView
 * measures its own width, shows a prompt, and passes the width to PuzzlePiece in portrait; in
 * landscape, PuzzlePiece uses its fixed default width. PuzzlePiece derives every size from that
 * width and picks the image, target and start position inside a key, so a refresh rebuilds them
 * all. When a drag ends it calls the success or fail callback, and its refresh button starts a
 * countdown during which further refreshes are ignored.
 */
package com.fendavo.sdk.ui.verify

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.until.component.BodyMediumText
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.component.RefreshButton
import com.fendavo.sdk.ui.until.isPortrait
import kotlin.math.abs
import kotlin.math.max
import kotlin.random.Random
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import kotlinx.coroutines.delay

@Composable
fun PuzzleVerifyView(
    onVerificationSuccess: () -> Unit = {},
    onVerificationFail: () -> Unit = {},
) {

    // Starts at 0.dp and is set only after the Column is laid out, so the first portrait
    // composition passes width 0 and PuzzlePiece draws nothing until the measured width arrives.
    val widthDp = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { layout ->
                widthDp.value = with(density) { layout.size.width.toDp() }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        if (isPortrait()) LabelMediumText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 20.dp),
            text = stringResource(R.string.register_member_verify_puzzle_text)
        )
        else BodyMediumText(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 12.dp),
            text = stringResource(R.string.register_member_verify_puzzle_text)
        )

        // Portrait passes the measured width, converted from dp to a whole number. Landscape
        // leaves the width out, so PuzzlePiece falls back to its default of 452.
        if (isPortrait()) PuzzlePiece(
            onVerificationSuccess = onVerificationSuccess,
            onVerificationFail = onVerificationFail,
            width = widthDp.value.value.toInt()
        )
        else Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(22.dp))
            PuzzlePiece(
                onVerificationSuccess = onVerificationSuccess,
                onVerificationFail = onVerificationFail
            )
        }
    }
}

@Composable
private fun PuzzlePiece(
    imageResArray: Array<Int> = arrayOf(
        R.drawable.img_cela_ph_robot_1,
        R.drawable.img_cela_ph_robot_2,
        R.drawable.img_cela_ph_robot_3
    ),
    onVerificationSuccess: () -> Unit = {},
    onVerificationFail: () -> Unit = {},
    width: Int = if (isPortrait()) 320 else 452,
) {
    // Skips everything, including the refresh button, until a real width is known.
    if (width == 0) return

    val density = LocalDensity.current

    // All sizes scale with width and are truncated to whole dp. For example, width 320 gives
    // height 180, blockSize 36 and tab size 14.
    val height = (width / 1.77).toInt()
    val blockSize = (width / 8.88).toInt()
    val blockTabSize = (width / 22.85).toInt()
    val shape = PuzzlePieceShape(
        blockSize = blockSize.dp,
        tabSize = blockTabSize.dp
    )

    val refreshVerifyView = remember { mutableIntStateOf(0) }

    // countDown holds the number the refresh button shows. isCountingDown both starts the loop
    // below and blocks refresh clicks while it is true.
    val countDown = remember { mutableIntStateOf(0) }
    val isCountingDown = remember { mutableStateOf(false) }
    // Keyed on the flag, so the effect restarts only when the flag changes. Setting it to true
    // counts 9 down to 0 with a one-second pause after each step (about ten seconds in total),
    // then clears the flag.
    LaunchedEffect(isCountingDown.value) {
        if (!isCountingDown.value) return@LaunchedEffect
        for (i in 9 downTo 0) {
            countDown.intValue = i
            delay(1000)
        }
        isCountingDown.value = false
    }

    // Throws IllegalArgumentException for very small widths. For example, width 1 truncates both
    // height and blockSize to 0, so the check fails.
    require(width > blockSize && height > blockSize) {
        "Block size must be smaller than width and height."
    }

    // Changing refreshVerifyView throws away every remember inside this block, so the next
    // composition picks a new image, target, start position and colors.
    key(refreshVerifyView.intValue) {

        val imageRes = remember { imageResArray.random() }
        // Scales the resource to width by height pixels, treating the dp counts as pixel counts.
        // The crop below therefore works in that same grid.
        val imageBitmap = Bitmap.createScaledBitmap(
            ImageBitmap.imageResource(imageRes).asAndroidBitmap(),
            width,
            height,
            false
        ).asImageBitmap()

        // startX and startY are the target corner in dp. max(1, ...) keeps the upper bound of
        // nextInt above its lower bound of 0.
        val startX = remember { Random.nextInt(0, max(1, width - blockSize)) }
        val startY = remember { Random.nextInt(0, max(1, height - blockSize)) }

        // The draggable piece's start position is stored in pixels (a random dp value times
        // density), because drag amounts arrive in pixels.
        val xOffset = remember { mutableFloatStateOf(Random.nextInt(0, width - blockSize) * density.density) }
        val yOffset = remember { mutableFloatStateOf(Random.nextInt(0, height - blockSize) * density.density) }

        val randomColors = remember {
            List(3) {
                Color(
                    Random.nextFloat(),
                    Random.nextFloat(),
                    Random.nextFloat(),
                    alpha = 1f
                )
            }.let { colors ->
                if (colors.distinct().size <= 1) {
                    listOf(Color.Black, Color.White)
                } else {
                    colors
                }
            }
        }

        val blockSizePx = with(density) { blockSize.dp.toPx() }
        val widthPx = with(density) { width.dp.toPx() }
        val heightPx = with(density) { height.dp.toPx() }

        val imageWidth = imageBitmap.width
        val imageHeight = imageBitmap.height
        // The bitmap is width by height pixels while the box is widthPx by heightPx, so with
        // density 2.75 both ratios are 2.75. scaleFactor is then 2.75, and both centering offsets
        // come out as 0.
        val scaleFactor = max(widthPx / imageWidth, heightPx / imageHeight)

        val offsetX = (imageWidth * scaleFactor - widthPx) / 2
        val offsetY = (imageHeight * scaleFactor - heightPx) / 2

        // Cut the block at the target position out of the scaled image
        val pieceBitmap = remember(imageBitmap) {
            val dpToPx = with(density) { 1.dp.toPx() }
            val croppedBlock = Bitmap.createBitmap(
                imageBitmap.asAndroidBitmap(),
                ((startX * dpToPx + offsetX) / scaleFactor).toInt().coerceAtLeast(0),
                ((startY * dpToPx + offsetY) / scaleFactor).toInt().coerceAtLeast(0),
                ((dpToPx * blockSize) / scaleFactor).toInt().coerceAtMost(imageWidth - ((startX * dpToPx + offsetX) / scaleFactor).toInt()),
                ((dpToPx * blockSize) / scaleFactor).toInt().coerceAtMost(imageHeight - ((startY * dpToPx + offsetY) / scaleFactor).toInt())
            )
            croppedBlock.asImageBitmap()
        }

        // Tolerance in dp, applied to each axis separately when the drag ends.
        val tolerance = 4.5f

        Box(
            modifier = Modifier
                .width(width.dp)
                .height(height.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                modifier = Modifier.matchParentSize(),
                painter = painterResource(id = imageRes),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                alpha = .8f
            )

            // Marks the target with a gradient in the puzzle shape at (startX, startY). It is
            // drawn before the piece, so the piece appears on top of it.
            Box(
                modifier = Modifier
                    .offset(startX.dp, startY.dp)
                    .size(blockSize.dp)
                    .clip(shape)
                    .background(
                        brush = Brush.linearGradient(
                            colors = randomColors,
                            start = Offset(0f, 0f),
                            end = Offset(blockSizePx, blockSizePx),
                            tileMode = TileMode.Clamp
                        )
                    ),
            )

            Box(
                modifier = Modifier
                    .offset {
                        // Converts the pixel offset to dp and rounds it back to whole pixels.
                        // Reading the state inside this lambda moves the piece without
                        // recomposing.
                        IntOffset(
                            x = with(density) { xOffset.floatValue.toDp().roundToPx() },
                            y = with(density) { yOffset.floatValue.toDp().roundToPx() }
                        )
                    }
                    .size(blockSize.dp)
                    .clip(shape)
                    .border(1.5.dp, Color.White, shape)
                    .pointerInput(Unit) {
                        detectDragGestures(
                            onDragEnd = {
                                val droppedX = xOffset.floatValue.toDp().value
                                val droppedY = yOffset.floatValue.toDp().value
                                if (abs(droppedX - startX) <= tolerance && abs(droppedY - startY) <= tolerance) {
                                    onVerificationSuccess()
                                } else {
                                    onVerificationFail()
                                }
                            },
                            onDrag = { change, dragAmount ->
                                change.consume()
                                xOffset.floatValue = (xOffset.floatValue + dragAmount.x)
                                    .coerceIn(0f, with(density) { (width - blockSize).dp.toPx() })
                                yOffset.floatValue = (yOffset.floatValue + dragAmount.y)
                                    .coerceIn(0f, with(density) { (height - blockSize).dp.toPx() })
                            }
                        )
                    },
            ) {

                Image(
                    bitmap = pieceBitmap,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }

    // Sits outside the key block, so a refresh keeps the button and its countdown state.
    return AnimatedVisibility(visible = true) {

        // The lambda is created once, but it reads state at click time. While counting it does
        // nothing. Otherwise it bumps the key to redraw the puzzle and starts the countdown.
        val onRefreshClick = remember {

            {
                when (isCountingDown.value) {
                    true -> null
                    false -> {
                        refreshVerifyView.intValue += 1
                        isCountingDown.value = true
                    }
                }
                Unit
            }
        }

        // Receives the counting flag and the remaining seconds, so the button can show the
        // countdown.
        RefreshButton(
            isCountingDown = isCountingDown.value,
            countDown = countDown.intValue,
            onClick = onRefreshClick
        )
    }
}

/**
 * Renders the view with its default no-op callbacks.
 */
@Composable
fun PuzzleVerifyViewPreview() {

    PuzzleVerifyView()
}
