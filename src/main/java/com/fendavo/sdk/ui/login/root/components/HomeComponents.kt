/*
 * The pieces of the login home screen: its full-size column and card, the logo header, the
 * sign-in buttons (one per OAuthType, or a given label and icon) and the footer of policy links.
 * Buttons hand their OAuthType back through onClick, so the layouts turn it into an action.
 */
package com.fendavo.sdk.ui.login.root.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.login.OAuthType
import com.fendavo.sdk.ui.theme.MyTypography

/** Full-size column that centres the landing card. */
@Composable
fun HomeColumn(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

/** Rounded card of the landing layout, at most 360dp wide, with the given inner padding. */
@Composable
fun HomeCard(padding: Dp, content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier = Modifier.widthIn(max = 360.dp).fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.background,
    ) {
        Column(
            modifier = Modifier.padding(padding),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content,
        )
    }
}

/** The SDK logo over the buttons. */
@Composable
fun LoginHomeHeader() {
    Image(
        painter = painterResource(R.drawable.ic_cela_logo),
        contentDescription = null,
        modifier = Modifier.size(width = 180.dp, height = 50.dp),
    )
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * Full-width pill with an icon and a label, by default those of type. color tints the press
 * ripple, borderColor (if any) draws an outline. onClick receives type.
 */
@Composable
fun HomeButton(
    type: OAuthType = OAuthType.HORNY,
    color: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    painter: Painter = painterResource(type.iconRes),
    text: String = type.text.asString(LocalContext.current),
    borderColor: Color? = null,
    onClick: (OAuthType) -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    TextButton(
        onClick = { onClick(type) },
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(100))
            .indication(interactionSource, ripple(bounded = true, color = color)),
        colors = colors,
        border = borderColor?.let { BorderStroke(1.dp, it) },
        interactionSource = interactionSource,
    ) {
        Icon(painter = painter, contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = MyTypography.fontFamilyNotoSans,
                letterSpacing = 0.45.sp,
            ),
        )
    }
}

/** The Qoo sign-in button: a HomeButton of the Qoo type whose icon keeps its own colours. */
@Composable
fun QooButton(
    type: OAuthType = OAuthType.QOO,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    onClick: (OAuthType) -> Unit,
) {
    HomeButton(type = type, colors = colors, onClick = onClick)
}

/** The three policy links under the buttons: privacy policy, terms of use and H-coin terms. */
@Composable
fun LoginHomeFooter(
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
    onHCoinTermsClick: () -> Unit,
) {
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        FooterLink(stringResource(R.string.member_privacy_policy_btn), onPrivacyPolicyClick)
        FooterLink(stringResource(R.string.member_term_user_btn), onTermsOfUseClick)
        FooterLink(stringResource(R.string.member_hcoin_terms_btn), onHCoinTermsClick)
    }
}

@Composable
private fun FooterLink(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(
            text = text,
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontFamily = MyTypography.fontFamilyNotoSans,
            ),
        )
    }
}
