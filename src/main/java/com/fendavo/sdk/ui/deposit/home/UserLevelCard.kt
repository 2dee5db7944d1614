/*
 * Draws a level and party-card status card in Jetpack Compose from plain values the caller passes
 * in: current and next HP, a PartyCardInfo, coin amounts, three epoch-millisecond times and a
 * PartyCardStatus. The status chooses the header, the corner icon and its click target, the hint
 * text, and whether the HP progress row appears. Most of the enabled or dimmed colors come from
 * status.isHolding(), while a few rows stay dimmed regardless. Every labelled value row goes
 * through ShowNumberData, and numbers are formatted with TextThousandNumberUseCase. The previews
 * render sample states under the SDK theme.
 */
package com.fendavo.sdk.ui.deposit.home

import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.Instant

import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.color3
import com.fendavo.sdk.ui.until.isPortrait

/**
 * Card with a status header, an optional HP progress row and five value rows. The three time
 * parameters default to 0 and are passed unchanged to the PartyCardInfo text helpers.
 * onPartyCardInfoClick fires only for NEVER and onLevelInfoClick only for SUBSCRIBED or PURCHASED,
 * both from the corner icon.
 */
@Composable
fun LandingUserLevelCard(
    nowHp: Int,
    nextHp: Int,
    // 當前紙卡信息
    playerLevel: PartyCardInfo,
    // 購買上線
    maximumPurchaseHCoin: Long,
    // 紙卡有效期限
    endTime: Long = 0,
    // 下次停止配發
    stopTime: Long = 0,
    // 下次配發時間
    nextTime: Long = 0,
    // 紙卡購買階段
    status: PartyCardStatus = PartyCardStatus.NEVER,
    onLevelInfoClick: () -> Unit = {},
    onPartyCardInfoClick: () -> Unit = {},
) {
    // The border is drawn in the background color, and the clip uses the same 12.dp shape so the
    // header's filled background is cut to the rounded corners instead of showing square edges.
    Column(
        modifier =
        Modifier
            .border(
                1.dp,
                MaterialTheme.colorScheme.background,
                RoundedCornerShape(12.dp),
            )
            .clip(
                RoundedCornerShape(12.dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The header strip fills the width with the background color, so it stays visible
                // inside the clipped outline.
                Box(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                ) {
                    // The header view takes weight(1f), so the 20.dp icon is pushed to the right
                    // end, while SpaceBetween keeps them apart when the header text is short.
                    Row(
                        modifier =
                        Modifier
                            .padding(
                                horizontal = 12.dp,
                                vertical = 8.dp,
                            )
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A NEVER status has no level to show, so it gets the plain no-level
                        // title. Every other status shows the level header, dimmed unless
                        // isHolding() is true.
                        when (status) {
                            PartyCardStatus.NEVER ->
                                NoLevelHeaderView(
                                    modifier = Modifier.weight(1f),
                                )
                            else ->
                                PlayerLevelHeaderView(
                                    modifier = Modifier.weight(1f),
                                    playerLevel = playerLevel,
                                    isSubscribed = status.isHolding(),
                                )
                        }
                        // EXPIRED shows the lock icon; every other status shows the question icon.
                        Image(
                            painter =
                            painterResource(
                                if (status == PartyCardStatus.EXPIRED) {
                                    com.fendavo.sdk.R.drawable.ic_cela_lock
                                } else {
                                    com.fendavo.sdk.R.drawable.ic_cela_question
                                },
                            ),
                            contentDescription = "level info",
                            modifier =
                            Modifier
                                .size(20.dp)
                                .clickable {
                                    // For EXPIRED the icon is still clickable but nothing happens,
                                    // because that case falls into the empty else branch.
                                    when (status) {
                                        PartyCardStatus.NEVER -> onPartyCardInfoClick()
                                        PartyCardStatus.SUBSCRIBED,
                                        PartyCardStatus.PURCHASED,
                                        -> onLevelInfoClick()
                                        else -> {}
                                    }
                                },
                        )
                    }
                }
                Column(modifier = Modifier.padding(12.dp)) {
                    // The hint appears only for NEVER and EXPIRED; the other statuses add nothing
                    // here, but the 10.dp spacer below is still added.
                    PartyCardHintView(accountType = status)
                    Spacer(modifier = Modifier.height(10.dp))
                    if (status != PartyCardStatus.NEVER) {
                        // The progress row is skipped for NEVER together with its trailing spacer.
                        // For example, level 11 or higher sets isMax, so the row shows a fixed
                        // string instead of "now/next" HP.
                        LevelUpView(
                            nowHp = nowHp,
                            nextHp = nextHp,
                            isSubNow = status.isHolding(),
                            isMax = playerLevel.level >= 11,
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }

                    // Feedback percentage row, where title, value and the "%" suffix all switch
                    // between full and dimmed color with isHolding().
                    ShowNumberData(
                        isTitleEnable = status.isHolding(),
                        title = stringResource(com.fendavo.sdk.R.string.deposit_level_percentage_text),
                        isLeftEnable = status.isHolding(),
                        leftText = TextThousandNumberUseCase().execute(playerLevel.feedbackPercentage),
                        isRightEnable = status.isHolding(),
                        rightText = "%",
                    )
                    Spacer(modifier = Modifier.height(10.dp))

                    // Quota row showing the purchase amount against the level's maxPurchaseHCoin.
                    // The "/max" part is always drawn in the dimmed color, and it is empty for
                    // NEVER because that status has no level cap to compare with.
                    ShowNumberData(
                        isTitleEnable = status.isHolding(),
                        title = stringResource(com.fendavo.sdk.R.string.deposit_level_season_quota_text),
                        isLeftEnable = status.isHolding(),
                        leftText = TextThousandNumberUseCase().execute(maximumPurchaseHCoin),
                        isRightEnable = false,
                        rightText =
                        if (status != PartyCardStatus.NEVER) {
                            "/" +
                                TextThousandNumberUseCase().execute(playerLevel.maxPurchaseHCoin)
                        } else {
                            ""
                        },
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    // The receivable amount is derived by getMaxReceiveHCoin from the same
                    // maximumPurchaseHCoin shown in the quota row, so both rows change together.
                    // The "/max" suffix follows the same rule as the quota row.
                    ShowNumberData(
                        isTitleEnable = status.isHolding(),
                        title = stringResource(com.fendavo.sdk.R.string.deposit_level_season_get_text),
                        isLeftEnable = status.isHolding(),
                        leftText =
                        TextThousandNumberUseCase().execute(
                            playerLevel.getMaxReceiveHCoin(
                                maximumPurchaseHCoin,
                            ),
                        ),
                        isRightEnable = false,
                        rightText =
                        if (status != PartyCardStatus.NEVER) {
                            "/" +
                                TextThousandNumberUseCase().execute(playerLevel.maxReceiveHCoin)
                        } else {
                            ""
                        },
                    )

                    // The time rows have no right-hand text. Their left text comes from the
                    // PartyCardInfo helpers, which turn the raw millisecond values into display
                    // strings.
                    Column(modifier = Modifier) {
                        Spacer(modifier = Modifier.height(10.dp))
                        ShowNumberData(
                            isTitleEnable = status.isHolding(),
                            title = stringResource(com.fendavo.sdk.R.string.deposit_partycard_end_time),
                            isLeftEnable = status.isHolding(),
                            leftText = PartyCardInfo.getEndTimeText(endTime),
                            isRightEnable = false,
                            rightText = "",
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // Only SUBSCRIBED passes true to getNextSendTimeText, so PURCHASED and
                        // EXPIRED are formatted as not subscribed even when stopTime and nextTime
                        // are set.
                        ShowNumberData(
                            isTitleEnable = status.isHolding(),
                            title = stringResource(com.fendavo.sdk.R.string.partycard_detail_text_01),
                            isLeftEnable = status.isHolding(),
                            leftText = PartyCardInfo.getNextSendTimeText(status == PartyCardStatus.SUBSCRIBED, stopTime, nextTime),
                            isRightEnable = false,
                            rightText = "",
                        )
                    }

                    Spacer(modifier = Modifier.height(6.dp))
                }
            }
        }
    }
}

/**
 * Maps a status to its one-line hint: NEVER shows the buy hint and EXPIRED shows the expired
 * notice.
 */
@Composable
fun PartyCardHintView(accountType: PartyCardStatus) {
    when (accountType) {
        PartyCardStatus.NEVER -> {
            NoLevelSubscriptionHint()
        }
        PartyCardStatus.EXPIRED -> {
            HasLevelSubscriptionHint()
        }
        // Active cards need no hint, so this branch draws nothing.
        PartyCardStatus.PURCHASED, PartyCardStatus.SUBSCRIBED -> {
        }
    }
}

/**
 * Expired-card notice, always shown in the onBackground color.
 */
@Composable
fun HasLevelSubscriptionHint() {
    Text(
        text = stringResource(id = com.fendavo.sdk.R.string.partycard_expired),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.displaySmall,
    )
}

/**
 * Prompt shown when no card has ever been bought.
 */
@Composable
fun NoLevelSubscriptionHint() {
    Text(
        text = stringResource(id = com.fendavo.sdk.R.string.deposit_level_buy_hint_text),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.displaySmall,
    )
}

/**
 * Level header row showing an optional badge image followed by "Lv.<level> <title>". When
 * isSubscribed is false, the image is drawn at half alpha and the text uses color3.
 */
@Composable
fun PlayerLevelHeaderView(
    modifier: Modifier = Modifier,
    playerLevel: PartyCardInfo,
    isSubscribed: Boolean,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An imageRes of -1 means there is no badge, so both the image and its 10.dp gap are
        // skipped and the text starts at the left edge.
        if (playerLevel.imageRes != -1) {
            // The badge is 40.dp in portrait and 30.dp otherwise, matching the 15.sp and 12.sp
            // text sizes below.
            Image(
                painter = painterResource(playerLevel.imageRes),
                contentDescription = "level image",
                modifier = Modifier.size(if (isPortrait()) 40.dp else 30.dp),
                alpha = if (isSubscribed) 1f else 0.5f,
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        // For level 3 this reads "Lv.3 " followed by the localized title string. The explicit
        // fontSize overrides the size from displaySmall.
        Text(
            text = "Lv.${playerLevel.level} ${stringResource(id = playerLevel.title)}",
            color =
                if (isSubscribed) {
                    MaterialTheme.colorScheme.onBackground
                } else {
                    color3
                },
            fontSize = if (isPortrait()) 15.sp else 12.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.displaySmall,
        )
    }
}

/**
 * Bold no-card title; the caller can change its color, and it defaults to onBackground.
 */
@Composable
fun NoLevelHeaderView(
    modifier: Modifier = Modifier,
    fontColor: Color = MaterialTheme.colorScheme.onBackground,
) {
    Text(
        text = stringResource(id = com.fendavo.sdk.R.string.partycard_nohave),
        modifier = modifier,
        color = fontColor,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.displaySmall,
    )
}

/**
 * HP progress row built on ShowNumberData. Title, left and right parts are all enabled together by
 * isSubNow.
 */
@Composable
fun LevelUpView(
    nowHp: Int,
    nextHp: Int,
    isSubNow: Boolean,
    isMax: Boolean,
) {
    // The title is built from two strings: every occurrence of the second one is removed from the
    // first, and the second is then appended in the secondary color.
    val originRes =
        stringResource(
            id =
            com.fendavo.sdk.R.string.level_description_text_10,
        )
    val targetRes =
        stringResource(id = com.fendavo.sdk.R.string.level_description_text_09)
    val targetColor = MaterialTheme.colorScheme.secondary
    val title =
        buildAnnotatedString {
            // For example, if originRes were "AB" and targetRes "B", the title becomes "A"
            // followed by a highlighted "B". If targetRes is not found, all of originRes is kept
            // and targetRes is still appended.
            append(originRes.replace(targetRes, ""))

            withStyle(style = SpanStyle(color = targetColor)) {
                append(targetRes)
            }
        }
    // At max level the left side shows a fixed string and the right side is empty. Otherwise it
    // shows, for example, "1,200" and "/5,000" for nowHp 1200 and nextHp 5000, assuming the
    // formatter inserts thousand separators.
    ShowNumberData(
        isTitleEnable = isSubNow,
        title = title,
        isLeftEnable = isSubNow,
        leftText =
        if (isMax) {
            stringResource(
                id =
                com.fendavo.sdk.R.string.level_description_text_20,
            )
        } else {
            TextThousandNumberUseCase().execute(nowHp)
        },
        isRightEnable = isSubNow,
        rightText =
        if (isMax) {
            ""
        } else {
            "/" + TextThousandNumberUseCase().execute(nextHp.toLong())
        },
    )
}

/**
 * Labelled value block: a title above a pill-shaped row with left and right text pushed apart.
 * Each part is drawn in onBackground when its flag is true and in color3 otherwise. isTitleEnable
 * and isRightEnable default to false, so callers must opt in to full color.
 */
@Composable
fun ShowNumberData(
    isTitleEnable: Boolean = false,
    title: Any,
    isLeftEnable: Boolean,
    leftText: String,
    isRightEnable: Boolean = false,
    rightText: String,
) {
    val leftColor =
        if (isLeftEnable) {
            MaterialTheme.colorScheme.onBackground
        } else {
            color3
        }
    val rightColor =
        if (isRightEnable) {
            MaterialTheme.colorScheme.onBackground
        } else {
            color3
        }
    val titleColor =
        if (isTitleEnable) {
            MaterialTheme.colorScheme.onBackground
        } else {
            color3
        }
    Column(
        modifier = Modifier,
    ) {
        // The title is typed as Any so both plain and styled strings can be passed. Any other type
        // draws no title, but the 5.dp spacer below is still added.
        when (title) {
            is String ->
                Text(
                    text = title,
                    color = titleColor,
                    style = MaterialTheme.typography.displaySmall,
                )
            is AnnotatedString ->
                Text(
                    text = title,
                    color = titleColor,
                    style = MaterialTheme.typography.displaySmall,
                )
        }
        Spacer(modifier = Modifier.height(5.dp))
        // RoundedCornerShape(100) is a percentage of the corners, so the row's ends are fully
        // rounded whatever its height.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.background,
                        shape = RoundedCornerShape(100),
                    )
                    .padding(vertical = 2.dp, horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The left text goes through TextThousandNumberUseCase().execute here, in addition to
            // any formatting the caller did first.
            Text(
                text = TextThousandNumberUseCase().execute(leftText),
                color = leftColor,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The right text is fixed at 12.sp, overriding the size from bodyMedium.
            Text(
                text = rightText,
                color = rightColor,
                fontSize = 12.sp,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Previews in night mode on a very tall device spec, so the whole card fits in one frame.
 */
@Preview(
    showBackground = true,
    name = "Horny-UserLevelCard",
    backgroundColor = 0xFF16161C,
    device = "spec:width=1080px,height=8000px,dpi=440",
    fontScale = 1.0f,
    uiMode = UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL,
)
@Composable
fun PreviewUserLevelCardSubNever() {
    HornySDKTheme {
        // NEVER state with no times given, so the time helpers receive their default of 0. The
        // largest Int and large Long values are fed in for the amounts.
        UserLevelCard(
            nowHp = Int.MAX_VALUE,
            nextHp = Int.MAX_VALUE,
            playerLevel = PartyCardInfo.DEFAULT,
            maximumPurchaseHCoin = Long.MAX_VALUE / 12,
            status = PartyCardStatus.NEVER,
        )
    }
}

@Preview(
    showBackground = true,
    name = "Horny-UserLevelCard",
    backgroundColor = 0xFF16161C,
    device = "spec:width=1080px,height=8000px,dpi=440",
    fontScale = 1.0f,
    uiMode = UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL,
)
@Composable
fun PreviewUserLevelCardNoSubAndHasHistory() {
    HornySDKTheme {
        // EXPIRED state, with the end time set to the moment the preview is rendered.
        UserLevelCard(
            nowHp = Int.MAX_VALUE,
            nextHp = Int.MAX_VALUE,
            playerLevel = PartyCardInfo.DEFAULT,
            endTime = Instant.now().toEpochMilli(),
            maximumPurchaseHCoin = Long.MAX_VALUE / 12,
            status = PartyCardStatus.EXPIRED,
        )
    }
}

@Preview(
    showBackground = true,
    name = "Horny-UserLevelCard",
    backgroundColor = 0xFF16161C,
    device = "spec:width=1080px,height=8000px,dpi=440",
    fontScale = 1.0f,
    uiMode = UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL,
)
@Composable
fun PreviewUserLevelCardSubNow() {
    HornySDKTheme {
        // SUBSCRIBED state, where the next-send text is formatted as subscribed.
        UserLevelCard(
            nowHp = Int.MAX_VALUE,
            nextHp = Int.MAX_VALUE,
            playerLevel = PartyCardInfo.DEFAULT,
            endTime = Instant.now().toEpochMilli(),
            maximumPurchaseHCoin = Long.MAX_VALUE / 12,
            status = PartyCardStatus.SUBSCRIBED,
        )
    }
}

@Preview(
    showBackground = true,
    name = "Horny-UserLevelCard",
    backgroundColor = 0xFF16161C,
    fontScale = 1.0f,
    uiMode = UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL,
)
@Composable
fun PreviewLandingUserLevelCardSubNow() {
    HornySDKTheme {
        // Renders LandingUserLevelCard itself in the SUBSCRIBED state on the default preview
        // device.
        LandingUserLevelCard(
            nowHp = Int.MAX_VALUE,
            nextHp = Int.MAX_VALUE,
            playerLevel = PartyCardInfo.DEFAULT,
            endTime = Instant.now().toEpochMilli(),
            maximumPurchaseHCoin = Long.MAX_VALUE / 12,
            status = PartyCardStatus.SUBSCRIBED,
        )
    }
}
