/*
 * Draws a full-width row with a small checkbox followed by a text label. It keeps no state of its
 * own, so the caller must pass the new value back in through isChecked, or the box never changes.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.ui.theme.SdkColor

@Composable
fun TextCheckBox(
    text: String,
    isChecked: Boolean,
    onEnableChange: ((Boolean) -> Unit) = {}
) {
    // The whole row is clickable, so a tap on the label toggles the box as well; like the checkbox
    // handler, it reports the inverse of isChecked, so an unchecked row reports true.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onEnableChange(!isChecked) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 14 dp box sets the checkbox's space in the row, and scale(0.7f) shrinks only
        // its drawing, around the center.
        Box(
            modifier = Modifier.size(14.dp),
            contentAlignment = Alignment.Center
        ) {
            Checkbox(
                checked = isChecked,
                onCheckedChange = { onEnableChange(!isChecked) },
                modifier = Modifier.scale(0.7f),
                colors = CheckboxDefaults.colors(
                    checkedColor = SdkColor.primaryDefault,
                    uncheckedColor = SdkColor.fontSecondary,
                    checkmarkColor = SdkColor.fontPrimary,
                )
            )

        }
        Spacer(modifier = Modifier.width(8.dp))
        DisplayText(
            color = MaterialTheme.colorScheme.onBackground,
            text = text
        )
    }
}
