/*
 * Shows a block of terms text under a header with a back action, inside the SDK's surface and
 * landing column; the preview renders the Terms screen for the TOS type inside HornySDKTheme.
 */
package com.fendavo.sdk.ui.until.page.terms.landing

import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.MyTypography
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LandingColumn
import com.fendavo.sdk.ui.until.page.terms.Terms

@Composable
internal fun LandingTerms(
    type: HeaderType,
    value: String,
    onBack: () -> Unit
) {

    HornySurface {

        // The back lambda forwards to onBack each time the header's back action fires, so the
        // caller decides what leaving the screen does.
        Header(type = type, onAction = { onBack() })

        LandingColumn {

            // The whole text is a single item, so the list only makes long terms scrollable; the
            // full string is still composed at once.
            LazyColumn {
                item {
                    // Colour comes from the current MaterialTheme's onBackground, so it follows
                    // the enclosing theme; weight 300 is the light weight.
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
}

@SuppressLint("ViewModelConstructorInComposable")
@Preview(showBackground = true)
@Composable
fun PreviewTermsTOS() {
    HornySDKTheme { Terms(type = TermsType.TOS) }
}
