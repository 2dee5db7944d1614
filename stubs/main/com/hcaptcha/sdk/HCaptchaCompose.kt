/*
 * Stand-in for the hCaptcha Android SDK, which no registry here serves: instead of the challenge
 * it shows a box with the word "hCaptcha", and a press on it answers success with a fresh token.
 */
package com.hcaptcha.sdk

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.UUID

@Composable
fun HCaptchaCompose(config: HCaptchaConfig, onResult: (HCaptchaResponse) -> Unit) {
    Text(
        text = "hCaptcha",
        modifier = Modifier
            .border(1.dp, Color.Gray)
            .clickable { onResult(HCaptchaResponse.Success(UUID.randomUUID().toString())) }
            .padding(16.dp),
    )
}
