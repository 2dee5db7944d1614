/*
 * Builds the portrait header of a party-card member benefit screen: a centered avatar, a level
 * line, the email and a level-overview chip, followed by a progress section.
 * PortraitMemberBenefitTopContent stacks PortraitMemberCardSection above ProgressSection and
 * forwards the caller's onAction, so a chip tap reaches the caller as OnClickLevelOverview. The
 * card status goes down only as a holding flag. The previews render the header with sample
 * LevelInfo entries, statuses and email lengths, at full width and at 280 dp.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitAction
import com.fendavo.sdk.ui.deposit.component.DepositChipButton
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * The caller's modifier applies only to the outer column, which always fills the width and puts 20
 * dp between the card section and the progress section. onAction defaults to a no-op, so callers
 * that ignore clicks, like the previews, can omit it.
 */
@Composable
internal fun PortraitMemberBenefitTopContent(
    levelInfo: LevelInfo,
    email: String,
    avatarImageUrl: String,
    avatarFrameUrl: String,
    status: PartyCardStatus,
    modifier: Modifier = Modifier,
    onAction: (PartyCardMemberBenefitAction) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // ProgressSection receives only the boolean from status.isHolding. Any data carried by a
        // status is not passed into this layout.
        PortraitMemberCardSection(levelInfo, email, avatarImageUrl, avatarFrameUrl, onAction)
        ProgressSection(Modifier.fillMaxWidth(), levelInfo, status.isHolding)
    }
}
/**
 * Takes no modifier, so it always fills the width and centers its children. The 4 dp spacing
 * separates the avatar from the block of level text, email and chip.
 */
@Composable
internal fun PortraitMemberCardSection(
    levelInfo: LevelInfo,
    email: String,
    avatarImageUrl: String,
    avatarFrameUrl: String,
    onAction: (PartyCardMemberBenefitAction) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The two sizes are fixed here, so every caller gets the same avatar dimensions. Both URLs
        // are passed through unchanged.
        AvatarWithFrame(avatarImageUrl, avatarFrameUrl, 120.dp, 91.dp)

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // An imageRes of -1 means there is no level icon. The Image is then skipped
                    // entirely and no space is reserved, so the row holds only the text.
                    if (levelInfo.level.imageRes != -1) {
                        Image(
                            painter = painterResource(levelInfo.level.imageRes),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                        )
                    }
                    // The level number and the resolved title string are joined with two spaces.
                    // For example, level 3 with a title resolving to "Gold" shows "LV.3  Gold".
                    // The "LV." prefix is not a resource, so it stays the same in every locale.
                    Text(text = "LV." + levelInfo.level.level + "  " + stringResource(levelInfo.level.title), color = SdkColor.fontPrimary, style = SdkTypography.title3)
                }

                // The fixed 22 dp height keeps the email row the same height whatever the text.
                // With maxLines = 1 and an ellipsis, a long address is cut short instead of
                // wrapping and pushing the chip down.
                Box(modifier = Modifier.height(22.dp), contentAlignment = Alignment.Center) {
                    Text(
                        text = email,
                        color = SdkColor.fontTertiary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = SdkTypography.body1,
                    )
                }
            }

            // Keying remember on onAction keeps the same lambda instance across recompositions
            // while the caller passes the same onAction. This avoids handing DepositChipButton a
            // new onClick every time. A new onAction produces a new lambda.
            val onClick = remember(onAction) {
                { onAction(PartyCardMemberBenefitAction.OnClickLevelOverview) }
            }
            DepositChipButton(stringResource(R.string.deposit_benefit_lvl_btn), onClick = onClick)
        }
    }
}

/**
 * Shows the holding status with preview[1] at full width inside 16 dp padding.
 */
@Preview
@Composable
private fun PreviewPortraitMemberBenefitTopContentHolding() {
    HornySDKTheme {
        Surface(color = SdkColor.cardUnderlying, modifier = Modifier.fillMaxSize()) {
            Surface(
                color = SdkColor.cardBase,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) {
                PortraitMemberBenefitTopContent(
                    levelInfo = LevelInfo(),
                    status = PartyCardStatus.PURCHASED,
                    email = "player001@mail.example",
                    avatarImageUrl = "avatar_image_url",
                    avatarFrameUrl = "",
                )
            }
        }
    }
}

/**
 * Shows a below-keep status at 280 dp. The "$12.00" amount is not displayed by this header, since
 * only isHolding() reaches ProgressSection.
 */
@Preview
@Composable
private fun PreviewPortraitMemberBenefitTopContentBelowKeep() {
    HornySDKTheme {
        Surface(color = SdkColor.cardUnderlying, modifier = Modifier.fillMaxSize()) {
            Surface(
                color = SdkColor.cardBase,
                modifier = Modifier
                    .width(280.dp)
                    .fillMaxHeight()
                    .padding(16.dp),
            ) {
                PortraitMemberBenefitTopContent(
                    levelInfo = LevelInfo(),
                    status = PartyCardStatus.PURCHASED,
                    email = "player002@mail.example",
                    avatarImageUrl = "avatar_image_url",
                    avatarFrameUrl = "",
                )
            }
        }
    }
}

/**
 * Shows the expired status with preview[4]. This and the next preview index 4, so
 * LevelInfo.preview must hold at least five entries.
 */
@Preview
@Composable
private fun PreviewPortraitMemberBenefitTopContentExpired() {
    HornySDKTheme {
        Surface(color = SdkColor.cardUnderlying, modifier = Modifier.fillMaxSize()) {
            Surface(
                color = SdkColor.cardBase,
                modifier = Modifier
                    .width(280.dp)
                    .fillMaxHeight()
                    .padding(16.dp),
            ) {
                PortraitMemberBenefitTopContent(
                    status = PartyCardStatus.EXPIRED,
                    levelInfo = LevelInfo(),
                    email = "player003@mail.example",
                    avatarImageUrl = "avatar_image_url",
                    avatarFrameUrl = "",
                )
            }
        }
    }
}

/**
 * Checks that a long email is truncated with an ellipsis at 280 dp rather than widening or
 * wrapping the layout.
 */
@Preview
@Composable
private fun PreviewPortraitMemberBenefitTopContentLongEmail() {
    HornySDKTheme {
        Surface(color = SdkColor.cardUnderlying, modifier = Modifier.fillMaxSize()) {
            Surface(
                color = SdkColor.cardBase,
                modifier = Modifier
                    .width(280.dp)
                    .fillMaxHeight()
                    .padding(16.dp),
            ) {
                PortraitMemberBenefitTopContent(
                    status = PartyCardStatus.PURCHASED,
                    levelInfo = LevelInfo(),
                    email = "a-very-long-sample-address-for-layout-testing@mail.example",
                    avatarImageUrl = "avatar_image_url",
                    avatarFrameUrl = "",
                )
            }
        }
    }
}
