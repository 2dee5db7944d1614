/*
 * Draws a sample card for one membership level rule case (level up, keep or level down), with a
 * progress bar, a value readout, and a title with intro text under them.
 * MembershipLvRuleSampleCard stacks SubCard above TitleBlock, and SubCard stacks ProgressRow above
 * ValueDisplay. ProgressRow and ValueDisplay both take their numbers from ruleSampleValues, so the
 * bar fill and the printed values always agree. Every number comes from SAMPLE_KEEP_THRESHOLD,
 * SAMPLE_UP_THRESHOLD or the fixed level-down value. The three previews render each case inside
 * the theme.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.withFullLineHeight

/** KEEP 라벨의 가로 위치 — 행 폭 대비 비율. */
private val SAMPLE_KEEP_FRACTION: Float = 0.4f

/** 유지 기준값. */
private const val SAMPLE_KEEP_THRESHOLD = 120

/** 상승 기준값 — 진행 바의 최대치. */
private const val SAMPLE_UP_THRESHOLD = 300

/**
 * 등급 규칙 샘플 카드 — 서브 카드(진행 바 + 값 디스플레이) 아래에 케이스별 타이틀과 안내문을 보여 준다.
 */
@Composable
fun MembershipLvRuleSampleCard(
    type: RuleSampleType,
    modifier: Modifier = Modifier,
) {
    // The outer column has 24dp of bottom padding against SpacingSm on the other sides, and a 16dp
    // gap between the sub card and the title block.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .background(SdkColor.backgroundPageSection)
            .padding(
                start = SdkDimen.spacingSm,
                end = SdkDimen.spacingSm,
                top = SdkDimen.spacingSm,
                bottom = 24.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SubCard(type)
        TitleBlock(type)
    }
}

@Composable
private fun SubCard(type: RuleSampleType) {
    // End alignment pushes the narrower ValueDisplay row to the right edge, while ProgressRow
    // fills the full width anyway.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(SdkColor.backgroundPageSubSurface)
            .padding(start = 12.dp, top = 36.dp, end = 12.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.End,
    ) {
        ProgressRow(type)
        ValueDisplay(type)
    }
}

/** 단일 진행 바 + 라벨 1개. */
@Composable
private fun ProgressRow(type: RuleSampleType) {
    // The value is converted to Float before dividing, because integer division would round every
    // case below 300 down to 0. LEVEL_UP gives 300/300 = 1.0 (a full bar), KEEP gives 120/300 =
    // 0.4 and LEVEL_DOWN gives 50/300 ≈ 0.17. The KEEP result matches SAMPLE_KEEP_FRACTION, so the
    // KEEP chip centre lines up with the end of the fill.
    val progressFraction = ruleSampleValues(type).current.toFloat() / SAMPLE_UP_THRESHOLD
    // Only LEVEL_UP shows "UP". KEEP and LEVEL_DOWN both fall into else and show "KEEP".
    val chipLabel = when (type) {
        RuleSampleType.LEVEL_UP -> "UP"
        else -> "KEEP"
    }
    // The colour choice follows the label: accent for UP, primary for both KEEP cases.
    val chipBackground = when (type) {
        RuleSampleType.LEVEL_UP -> SdkColor.accentDefault
        else -> SdkColor.primaryDefault
    }
    // BoxWithConstraints is used so that maxWidth can be read for the KEEP chip offset. The 12dp
    // track is centred inside this 22dp row.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(22.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Because the row uses fillMaxWidth, maxWidth is the full width the row gets, and it is
        // the base for the KEEP offset.
        val rowWidth = maxWidth
        // 트랙 (height 12) — width 100%, 진행 부분 = progressFraction (gradient 채움).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
                .align(Alignment.Center)
                .clip(RoundedCornerShape(30.dp))
                .background(SdkColor.neutral50),
        ) {
            // The fill width is progressFraction of the track. The gradient stops sit at 20% and
            // 90% of the fill's own width, so the fill is solid primaryDark before 20% and solid
            // tertiaryDefault after 90%.
            Box(
                modifier = Modifier
                    .fillMaxWidth(progressFraction)
                    .fillMaxHeight()
                    .background(
                        Brush.horizontalGradient(
                            colorStops = *arrayOf(
                                0.2f to SdkColor.primaryDark,
                                0.9f to SdkColor.tertiaryDefault,
                            ),
                        ),
                    ),
            )
        }
        // UP: 행 우측 끝에 정렬.
        // KEEP: 행 폭의 SAMPLE_KEEP_FRACTION 지점에 라벨 중심을 둔다.
        if (type == RuleSampleType.LEVEL_UP) {
            // The UP chip sits at the right end of the row, which is where a full bar ends.
            ChipLabel(
                label = chipLabel,
                background = chipBackground,
                modifier = Modifier.align(Alignment.CenterEnd),
            )
        } else {
            // The chip starts at the row's start and is moved right by rowWidth × 0.4, so a 300dp
            // row gives 120dp. The layout block below then shifts it left by half its own width,
            // which puts the chip centre, not its left edge, at that point.
            ChipLabel(
                label = chipLabel,
                background = chipBackground,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset(x = rowWidth * SAMPLE_KEEP_FRACTION)
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // The chip reports its measured size unchanged, so its alignment and
                        // offset in the parent stay as they are and only where it is drawn
                        // changes.
                        layout(placeable.width, placeable.height) {
                            // A negative x places the chip half its width to the left. For
                            // example, an 80px chip is drawn starting at -40px, so its centre
                            // lands on the offset point.
                            placeable.place(-placeable.width / 2, 0)
                        }
                    },
            )
        }
    }
}

/**
 * The 1000dp corner radius is far larger than the chip height, so the ends are fully rounded
 * whatever the label length.
 */
@Composable
private fun ChipLabel(
    label: String,
    background: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(1000.dp))
            .background(background)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = SdkTypography.body2.withFullLineHeight(),
            color = SdkColor.fontPrimary,
        )
    }
}

/** 값 디스플레이 — 아이콘 + (현재 / 기준) + 단위 문구. 현재값 색상은 기준 도달 여부에 따라 다르다. */
@Composable
private fun ValueDisplay(type: RuleSampleType) {
    // These are the same values ProgressRow uses, so the readout matches the bar fill.
    val values = ruleSampleValues(type)
    val numericStyle = SdkTypography.title3
    val annotatedNumeric = buildAnnotatedString {
        // Only the current value changes colour: fontPrimary when values.reached is true,
        // neutral50 when it is not.
        withStyle(SpanStyle(color = if (values.reached) SdkColor.fontPrimary else SdkColor.neutral50)) {
            append(values.current.toString())
        }
        // The space, slash and maximum are separate spans so the slash can take the secondary
        // colour. LEVEL_DOWN, for example, reads "50 / 120".
        withStyle(SpanStyle(color = SdkColor.fontPrimary)) { append(" ") }
        withStyle(SpanStyle(color = SdkColor.fontSecondary)) { append("/") }
        withStyle(SpanStyle(color = SdkColor.fontPrimary)) { append(" ${values.displayMax}") }
    }
    // Bottom alignment applies to the row as a whole, but the icon overrides it with centre
    // alignment. The two texts align by baseline, so the title3 number and the body2 unit share
    // one baseline.
    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // A null contentDescription makes the icon decorative, so accessibility services skip it.
        Image(
            painter = painterResource(R.drawable.img_pts_hpower),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .align(Alignment.CenterVertically),
        )
        Text(
            text = annotatedNumeric,
            style = numericStyle,
            modifier = Modifier.alignByBaseline(),
        )
        Text(
            text = stringResource(R.string.deposit_lvl_detail_text_10),
            style = SdkTypography.body2,
            color = SdkColor.accentDefault,
            modifier = Modifier.alignByBaseline(),
        )
    }
}

/** 타이틀 블록 — 제목 + 안내문. */
@Composable
private fun TitleBlock(type: RuleSampleType) {
    // The when has no else branch, so adding a RuleSampleType value needs a new title/intro pair
    // here.
    val (titleRes, introRes) = when (type) {
        RuleSampleType.LEVEL_UP -> R.string.deposit_lvl_up to R.string.deposit_lvl_rule_intro_03
        RuleSampleType.KEEP -> R.string.deposit_lvl_keep to R.string.deposit_lvl_rule_intro_04
        RuleSampleType.LEVEL_DOWN -> R.string.deposit_lvl_down to R.string.deposit_lvl_rule_intro_05
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(
            text = stringResource(titleRes),
            style = SdkTypography.title3,
            color = SdkColor.fontPrimary,
        )
        // Full width plus centred text keeps an intro that wraps onto several lines centred under
        // the title.
        Text(
            text = stringResource(introRes),
            style = SdkTypography.body1,
            color = SdkColor.fontSecondary,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    }
}

/** 케이스별 샘플 수치 — 현재값과 표시 기준값. */
private fun ruleSampleValues(type: RuleSampleType): RuleSampleValues = when (type) {
    // LEVEL_UP reads 300 / 300, with the current value at the up threshold.
    RuleSampleType.LEVEL_UP -> RuleSampleValues(current = SAMPLE_UP_THRESHOLD, displayMax = SAMPLE_UP_THRESHOLD)
    // KEEP reads 120 / 120, with the current value at the keep threshold.
    RuleSampleType.KEEP -> RuleSampleValues(current = SAMPLE_KEEP_THRESHOLD, displayMax = SAMPLE_KEEP_THRESHOLD)
    // LEVEL_DOWN uses 50, which is below the keep threshold of 120, against that threshold as its
    // maximum.
    RuleSampleType.LEVEL_DOWN -> RuleSampleValues(current = 50, displayMax = SAMPLE_KEEP_THRESHOLD)
}

/**
 * Each preview wraps the card in the SDK theme, because the card reads its colours, dimensions and
 * typography from theme objects.
 */
@Preview
@Composable
private fun PreviewLevelUp() {
    HornySDKTheme {
        MembershipLvRuleSampleCard(type = RuleSampleType.LEVEL_UP)
    }
}

@Preview
@Composable
private fun PreviewKeep() {
    HornySDKTheme {
        MembershipLvRuleSampleCard(type = RuleSampleType.KEEP)
    }
}

@Preview
@Composable
private fun PreviewLevelDown() {
    HornySDKTheme {
        MembershipLvRuleSampleCard(type = RuleSampleType.LEVEL_DOWN)
    }
}
