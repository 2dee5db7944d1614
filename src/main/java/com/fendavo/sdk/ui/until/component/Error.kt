/*
 * Shows a small error message in the theme's error colour, in 12 sp Noto Sans at normal weight,
 * with the alignment chosen by the caller.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendavo.sdk.ui.theme.MyTypography

/**
 * Passing a modifier replaces the default full width and 12 dp side padding, so a caller who still
 * wants them must add them again.
 */
@Composable
fun ErrorHintText(
    modifier: Modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
    text: String,
    textAlign: TextAlign = TextAlign.Start,
) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = MaterialTheme.colorScheme.error,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            fontFamily = MyTypography.fontFamilyNotoSans,
            textAlign = textAlign,
        )
    )
}
