/*
 * Builds the party-card level-info screen in Jetpack Compose. LevelInfoView puts a single item in
 * a LazyColumn so the content can scroll, and passes the state and the action callback down to
 * LevelInfoViewItem. TopSection places a member card beside a progress panel. BottomSection stacks
 * info cards, a reward banner and buttons, which share one remembered number formatter. Each child
 * gets the same onAction callback, so user events travel upward as LevelInfoAction values.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.partycard.LevelInfoAction
import com.fendavo.sdk.presentation.deposit.partycard.LevelInfoViewState
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkDimen
import java.text.NumberFormat
import java.util.Locale

@Composable
fun LevelInfoView(
    state: LevelInfoViewState,
    onAction: (LevelInfoAction) -> Unit = {},
) {
    // A lazy list with one item keeps the whole composition in a single scrollable entry, so
    // taller content still fits on small screens.
    LazyColumn {
        item{
            LevelInfoViewItem(state, onAction)
        }
    }
}

@Composable
internal fun TopSection(
    levelInfo: LevelInfo,
    email: String,
    avatarImageUrl: String,
    avatarFrameUrl: String,
    status: PartyCardStatus,
    onAction: (LevelInfoAction) -> Unit,
) {
    // Clip comes before padding, so the rounded shape cuts the row's full bounds. The 4.dp inset
    // sits inside that shape, and ProgressSection's weight(1f) takes whatever width the card and
    // the 30.dp gap leave.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(30.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // 左侧会员卡
        MemberCardSection(levelInfo, email, avatarImageUrl, avatarFrameUrl, onAction)

        // 右侧进度
        ProgressSection(
            modifier = Modifier.weight(1f),
            info = levelInfo,
            isPurchased = status.isHolding(),
        )
    }
}

@Composable
internal fun BottomSection(
    levelInfo: LevelInfo,
    rewardHc: Int,
    rewardHp: Int,
    status: PartyCardStatus,
    priceAmount: String,
    priceUnitValue: Int,
    onAction: (LevelInfoAction) -> Unit,
) {
    // remember keeps one formatter across recompositions. The default locale is read only at first
    // composition, so a later locale change takes effect only after this composable re-enters
    // composition.
    val format = remember { NumberFormat.getNumberInstance(Locale.getDefault()) }

    Column(
        modifier = Modifier.padding(bottom = SdkDimen.layoutMarginVertical),
        verticalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
        horizontalAlignment = Alignment.Start
    ) {
        // 信息卡片行
        InfoCardsRow(
            info = levelInfo,
            status = status,
            priceAmount = priceAmount,
            priceUnitValue = priceUnitValue,
            format = format,
            onAction = onAction,
        )

        // 奖励横幅
        RewardBanner(rewardHc, rewardHp, status, levelInfo.stopTime, levelInfo.nextTime, format)

        // 底部按钮区
        BottomButtonsRow(onAction)
    }
}

// --- Previews ---

@Preview
@Composable
private fun PreviewLevelInfoView() {
    HornySDKTheme {
        // The state comes from constructor defaults alone.
        val fakeState = LevelInfoViewState(

        )

        LevelInfoView(state = fakeState)
    }
}

@Preview
@Composable
private fun PreviewLevelInfoViewPurchased() {
    HornySDKTheme {
        val fakeState = LevelInfoViewState(

        )
        LevelInfoView(state = fakeState)
    }
}

@Preview
@Composable
private fun PreviewLevelInfoViewExpired() {
    HornySDKTheme {
        val fakeState = LevelInfoViewState(

        )
        LevelInfoView(state = fakeState)
    }

}
