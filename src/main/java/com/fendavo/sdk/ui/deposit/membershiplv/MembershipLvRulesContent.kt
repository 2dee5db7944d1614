/*
 * Renders the membership level rules body in two layouts that stack the same pieces inside a
 * vertically scrolled column: a two-line stroked intro, three sample cards, then the rule bullets.
 * The landscape variant splits the row width evenly among the cards. The portrait variant gives
 * the cards a fixed width in a horizontally scrolled row and draws a custom progress bar beneath
 * it. The pager creates one horizontal ScrollState and passes it to the bar, which reads value and
 * maxValue on each recomposition to size and place its thumb.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.deposit.component.DepositBulletRow
import com.fendavo.sdk.ui.deposit.partycard.StrokedTitleText
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * List order is the display order of the bullets, so a new rule appears once its id is added here.
 * An empty list renders an empty column without error.
 */
private val RULE_TEXT_RES_IDS = listOf(
    R.string.deposit_lvl_rule_text_01,
    R.string.deposit_lvl_rule_text_02,
    R.string.deposit_lvl_rule_text_03,
    R.string.deposit_lvl_rule_text_04,
    R.string.deposit_lvl_rule_text_05,
    R.string.deposit_lvl_rule_text_06,
    R.string.deposit_lvl_rule_text_07,
    R.string.deposit_lvl_rule_text_08,
    R.string.deposit_lvl_rule_text_09,
)

/**
 * 레벨 규칙 본문.
 *
 * - 상단 안내문 2줄
 * - 레벨 예시 카드 3종
 * - 레벨 규칙 bullet 목록
 */
@Composable
fun MembershipLvRulesContent(
    modifier: Modifier = Modifier,
) {
    // Each public entry point remembers its own state, so the two layouts never share a scroll
    // position.
    val scroll = rememberScrollState()
    // verticalScroll is applied before padding, so the bottom margin belongs to the scrolled
    // content. It appears only when the column is scrolled to its end, not as a fixed inset.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scroll)
            .padding(bottom = SdkDimen.layoutMarginVertical),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        IntroHeader(
            modifier = Modifier.fillMaxWidth(),
        )

        // The cards here shrink with the screen width instead of scrolling, unlike the portrait
        // pager.
        SampleCardRow(modifier = Modifier.fillMaxWidth())

        RuleBulletList(
            style = SdkTypography.title2,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * 세로 레이아웃 규칙 본문.
 * 샘플 카드 3개를 가로 스크롤로 보여주고, [RuleBulletList] 는
 * 부모 컬럼 폭 끝까지 확장된다.
 */
@Composable
fun PortraitMembershipLvRulesContent(
    modifier: Modifier = Modifier,
) {
    val scroll = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scroll)
            .padding(bottom = SdkDimen.layoutMarginVerticalPortrait),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Portrait passes a 3.dp stroke instead of the default 6.dp and adds a 4.dp side inset.
        IntroHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            strokeWidth = 3.dp,
        )

        // 샘플 카드는 고정 폭으로만 노출.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            PortraitSampleCardPager(modifier = Modifier.fillMaxWidth())

            // Portrait overrides all three spacings: an 8.dp indent, an 8.dp dot gap and a 10.dp
            // row gap, against defaults of 0, 4 and 6.
            RuleBulletList(
                style = SdkTypography.title3,
                modifier = Modifier.fillMaxWidth(),
                itemIndent = 8.dp,
                dotSpacing = 8.dp,
                itemSpacing = 10.dp,
            )
        }
    }
}

/**
 * When the column is narrower than three 180.dp cards plus two gapCard gaps, the row overflows and
 * the bar's thumb becomes shorter than its track.
 */
private val PORTRAIT_SAMPLE_CARD_WIDTH = 180.dp
private val PORTRAIT_SCROLL_BAR_HEIGHT = 3.dp

/**
 * 세로 규칙 컬럼 용 샘플 카드 페이저. 3장 카드 중 일부만 노출 →
 * 카드 자체만 좌우 스와이프로 탐색. 하단에 scroll progress bar 를
 * 얹어 남은 슬라이드 양을 암시.
 */
@Composable
private fun PortraitSampleCardPager(modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // height(IntrinsicSize.Min) bounds the row to its tallest card. fillMaxHeight on each card
        // then gives all three cards the same height even though the enclosing column scrolls
        // vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
            verticalAlignment = Alignment.Top,
        ) {
            // The order LEVEL_UP, KEEP, LEVEL_DOWN matches SampleCardRow, so both layouts show the
            // cards in the same sequence.
            listOf(
                RuleSampleType.LEVEL_UP,
                RuleSampleType.KEEP,
                RuleSampleType.LEVEL_DOWN,
            ).forEach { type ->
                MembershipLvRuleSampleCard(
                    type = type,
                    modifier = Modifier
                        .width(PORTRAIT_SAMPLE_CARD_WIDTH)
                        .fillMaxHeight(),
                )
            }
        }
        // The bar reads the same scrollState the row writes, so it recomposes as the cards are
        // swiped.
        PortraitSampleScrollBar(
            scrollState = scrollState,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Draws a rounded track with a thumb whose width is the visible fraction of the row and whose
 * offset is the scrolled fraction.
 */
@Composable
private fun PortraitSampleScrollBar(
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    // 트랙 총길이 = 뷰포트 + [ScrollState.maxValue] (= 스크롤 가능 거리).
    // 썸의 폭과 위치는 트랙 총길이에 대한 비율로 계산.
    BoxWithConstraints(
        modifier = modifier.height(PORTRAIT_SCROLL_BAR_HEIGHT),
    ) {
        // 트랙 — 가로 전체를 덮는 라운드 bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(SdkDimen.radiusCircle))
                .background(SdkColor.neutral80),
        )
        // 썸 — track 과 동일한 [PORTRAIT_SCROLL_BAR_HEIGHT] 높이.
        val totalTrackPx = constraints.maxWidth + scrollState.maxValue
        // The total is zero only when the bar has no width and nothing scrolls. Skipping the thumb
        // then avoids dividing zero by zero.
        if (totalTrackPx > 0) {
            // Worked example: a 300px viewport with maxValue 300 gives a total of 600, so the
            // thumb covers half the track. When everything fits, maxValue is 0 and the thumb fills
            // the track.
            val thumbWidth = maxWidth *
                (constraints.maxWidth.toFloat() / totalTrackPx.toFloat())
            // Continuing the example: at value 300 the offset is half the track, so the thumb's
            // right edge meets the track's end. The ratio is unitless, so scaling Dp maxWidth by
            // pixel values stays consistent.
            val offsetX = maxWidth *
                (scrollState.value.toFloat() / totalTrackPx.toFloat())
            // Declared after the track in the same box, so it draws on top. Both start at the left
            // edge, and only the offset moves the thumb.
            Box(
                modifier = Modifier
                    .offset(x = offsetX)
                    .width(thumbWidth)
                    .height(PORTRAIT_SCROLL_BAR_HEIGHT)
                    .clip(RoundedCornerShape(SdkDimen.radiusCircle))
                    .background(SdkColor.neutral50),
            )
        }
    }
}

/** 규칙 bullet 목록 레이아웃. 가로/세로 레이아웃 양쪽이 공유. */
@Composable
private fun RuleBulletList(
    style: androidx.compose.ui.text.TextStyle,
    modifier: Modifier = Modifier,
    itemIndent: androidx.compose.ui.unit.Dp = 0.dp,
    dotSpacing: androidx.compose.ui.unit.Dp = 4.dp,
    itemSpacing: androidx.compose.ui.unit.Dp = 6.dp,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each id is resolved through stringResource during composition, so the text follows the
        // current locale and configuration.
        RULE_TEXT_RES_IDS.forEach { id ->
            DepositBulletRow(
                modifier = Modifier.padding(start = itemIndent),
                horizontalSpacing = dotSpacing,
            ) {
                // weight(1f) lets the text take the space left after the dot and gap in the bullet
                // row's scope, so long rules wrap within the row.
                Text(
                    text = stringResource(id),
                    style = style,
                    color = SdkColor.fontSecondary,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * 상단 안내문 2 줄. 레이아웃 간 스타일을 맞추기 위해 가로/세로가
 * 같은 함수를 공유.
 */
@Composable
private fun IntroHeader(
    modifier: Modifier = Modifier,
    strokeWidth: androidx.compose.ui.unit.Dp = 6.dp,
) {
    // Both layouts call this function with only the stroke width and modifier differing, which
    // keeps the title styling identical.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The first line highlights two substrings, passed as a list, in tertiaryDefault.
        StrokedTitleText(
            textRes = R.string.deposit_lvl_rule_intro_01,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            textStyle = SdkTypography.title1,
            highlightResIds = listOf(
                R.string.deposit_lvl_rule_intro_01_a,
                R.string.deposit_lvl_rule_intro_01_b,
            ),
            highlightColor = SdkColor.tertiaryDefault,
            strokeWidth = strokeWidth.value,
        )
        // The second line highlights a single substring through the single-resource parameter.
        StrokedTitleText(
            textRes = R.string.deposit_lvl_rule_intro_02,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            textStyle = SdkTypography.title1,
            highlightRes = R.string.deposit_lvl_rule_intro_02_a,
            highlightColor = SdkColor.tertiaryDefault,
            strokeWidth = strokeWidth.value,
        )
    }
}

@Composable
private fun SampleCardRow(modifier: Modifier = Modifier) {
    // Same intrinsic-height rule as the portrait row: all cards match the tallest. Here weight(1f)
    // also divides the width equally.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
        verticalAlignment = Alignment.Top,
    ) {
        MembershipLvRuleSampleCard(
            type = RuleSampleType.LEVEL_UP,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        )
        MembershipLvRuleSampleCard(
            type = RuleSampleType.KEEP,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        )
        MembershipLvRuleSampleCard(
            type = RuleSampleType.LEVEL_DOWN,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        )
    }
}

/**
 * Previews the landscape layout in the light theme only.
 */
@Preview
@Composable
private fun PreviewMembershipLvRulesContent() {
    HornySDKTheme(darkTheme = false) {
        MembershipLvRulesContent()
    }
}

/**
 * Previews the portrait layout in the light theme. Its pager scroll bar appears only when the
 * preview width is too narrow for all three cards.
 */
@Preview
@Composable
private fun PreviewPortraitMembershipLvRulesContent() {
    HornySDKTheme(darkTheme = false) {
        PortraitMembershipLvRulesContent()
    }
}
