/*
 * Lays out a full-screen page with a navigation bar that stays above a scrolling list, where the
 * list's first item is a big title. The list's scroll state feeds a derived first-visible index,
 * which reaches the bar as a boolean.
 */
package com.fendavo.sdk.ui.portrait

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.theme.color10

@Composable
fun PortraitHeaderScrollLayout(
    header: HeaderContentProvider,
    paddingBigHead: Dp = 32.dp,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().background(color10).windowInsetsPadding(WindowInsets.displayCutout),
        contentAlignment = Alignment.TopStart
    ) {
        val state = rememberLazyListState()
        // derivedStateOf recomposes readers only when the index itself changes, not on every pixel
        // of scroll offset.
        val firstVisibleItemIndex by remember {
            derivedStateOf { state.firstVisibleItemIndex }
        }
        Column (
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // True while the title, item 0, is still the first visible item.
            header.NavigateBar(firstVisibleItemIndex == 0)
            // On wide screens, the list is capped at 500dp and centred by the Column.
            LazyColumn(
                modifier = Modifier.widthIn(max = 500.dp).padding(
                    horizontal = 20.dp
                ),
                state = state
            ) {
                item { header.BigTitle() }
                // The spacer is its own item at index 1, so the bar's flag turns false as soon as
                // the title has fully scrolled off.
                item { Spacer(Modifier.height(paddingBigHead)) }
                item { content() }
            }
        }
    }
}
