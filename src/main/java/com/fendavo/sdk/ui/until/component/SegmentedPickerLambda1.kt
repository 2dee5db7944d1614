/*
 * Holds a composable that shows a SegmentedPicker over two invoice-type labels and keeps the
 * chosen index in local state, so each tap moves the selection.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

    internal val SegmentedPickerLambda1 = @Composable {
        val materialOptions = listOf("個人發票", "捐贈發票")
        // remember keeps the index across recompositions; it starts at 0, the first label, and
        // onSelect writes the tapped index back here.
        var materialSelected by remember { mutableStateOf(0) }
        // label returns each string unchanged, so the option text is shown as is.
        SegmentedPicker(
            modifier = Modifier.padding(8.dp),
            options = materialOptions,
            selectedIndex = materialSelected,
            onSelect = { materialSelected = it },
            label = { it },
            )
    }
