/*
 * The portrait page of one terms text: the header with its back action over the scrolling text,
 * in the portrait column width.
 */
package com.fendavo.sdk.ui.until.page.terms.portrait

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendavo.sdk.ui.theme.MyTypography
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface

@Composable
internal fun PortraitTerms(
    type: HeaderType,
    value: String,
    onBack: () -> Unit
) {
    HornySurface {
        // Any header action, back included, leaves the page through onBack.
        Header(type = type, onAction = { onBack() })
        LazyColumn(modifier = Modifier.widthIn(max = 500.dp).padding(horizontal = 20.dp)) {
            item {
                Text(
                    text = value,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 15.sp,
                        fontFamily = MyTypography.fontFamilyNotoSans,
                        fontWeight = FontWeight(300),
                        letterSpacing = 0.45.sp,
                    )
                )
            }
        }
    }
}
