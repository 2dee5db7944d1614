/*
 * Lays out the membership level details in a landscape and a portrait variant. Each is a
 * scrollable column that starts with the level button row and ends with the same footer bullet.
 * Only the button row gets onSelectLevel, so a tap reports a level upward, and the caller must
 * pass it back as selectedLevel for the other sections to redraw. Landscape shows a top row and a
 * rule card, while portrait groups an avatar card, a reward row and a rule card in an inner
 * column.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.ui.deposit.component.DepositBulletRow
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography

@Composable
fun MembershipLvDetailsContent(
    currentLevel: PartyCardInfo,
    selectedLevel: PartyCardInfo,
    onSelectLevel: (PartyCardInfo) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Scrolling comes before the bottom padding, so the padding sits inside the scrolled content
    // and the last item can scroll clear of the bottom edge.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = SdkDimen.layoutMarginVertical),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Only this row gets currentLevel and the callback; the sections below read selectedLevel
        // alone.
        MembershipLvButtonRow(
            currentLevel = currentLevel,
            selectedLevel = selectedLevel,
            onSelectLevel = onSelectLevel,
            modifier = Modifier.fillMaxWidth(),
        )
        MembershipLvDetailsTopRow(
            selectedLevel = selectedLevel,
            modifier = Modifier.fillMaxWidth(),
        )
        MembershipLvRuleCard(
            selectedLevel = selectedLevel,
            modifier = Modifier.fillMaxWidth(),
        )
        // Landscape draws the footer in title2, portrait in title3.
        DetailsBottomBullet(textStyle = SdkTypography.title2)
    }
}

/**
 * The text style is the only thing that differs between the two layouts' footers.
 */
@Composable
private fun DetailsBottomBullet(textStyle: TextStyle) {
    DepositBulletRow(
        modifier = Modifier.padding(start = 4.dp),
    ) {
        // weight(1f) gives the text the width left after the bullet, so long text wraps inside the
        // row.
        Text(
            text = stringResource(R.string.deposit_lvl_detail_text_15),
            modifier = Modifier.weight(1f),
            color = SdkColor.fontSecondary,
            style = textStyle,
        )
    }
}

@Composable
fun PortraitMembershipLvDetailsContent(
    currentLevel: PartyCardInfo,
    selectedLevel: PartyCardInfo,
    onSelectLevel: (PartyCardInfo) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Portrait uses a wider 20dp gap and its own bottom margin.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = SdkDimen.layoutMarginVerticalPortrait),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        MembershipLvButtonRow(
            currentLevel = currentLevel,
            selectedLevel = selectedLevel,
            onSelectLevel = onSelectLevel,
            modifier = Modifier.fillMaxWidth(),
        )
        // The cards share a gapCard spacing, kept apart from the 20dp gap that separates them from
        // the button row.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
        ) {
            PortraitMembershipLvAvatarCard(
                selectedLevel = selectedLevel,
                modifier = Modifier.fillMaxWidth(),
            )
            PortraitMembershipLvRewardRow(
                selectedLevel = selectedLevel,
                modifier = Modifier.fillMaxWidth(),
            )
            PortraitMembershipLvRuleCard(
                selectedLevel = selectedLevel,
                modifier = Modifier.fillMaxWidth(),
            )
            DetailsBottomBullet(textStyle = SdkTypography.title3)
        }
    }
}

@Preview(name = "Details Content - Landscape", widthDp = 917)
@Composable
private fun PreviewMembershipLvDetailsContent() {
    HornySDKTheme {
        // The same level is passed as current and selected, so the preview shows the member
        // viewing their own level.
        MembershipLvDetailsContent(PartyCardInfo.LEVEL_1, PartyCardInfo.LEVEL_1, {})
    }
}

@Preview(name = "Details Content - Portrait", widthDp = 411, heightDp = 835)
@Composable
private fun PreviewPortraitMembershipLvDetailsContent() {
    HornySDKTheme {
        PortraitMembershipLvDetailsContent(PartyCardInfo.LEVEL_1, PartyCardInfo.LEVEL_1, {})
    }
}
