/*
 * Draws one tappable purchase card for a currency pack and reports the whole item to onClick when
 * any part of it is tapped. Items carrying PartyCardData are skipped and draw nothing. The card
 * stacks three layers in one Box: a decoration picked by CardItemType from the HC count, a
 * centered column with the pack image, the HC and HP amounts and a price pill, and an optional
 * bonus badge drawn last so it sits on top. The badge amount comes from
 * GetFeedbackFreeCurrencyAmountUseCase, which is asked only while the user is subscribed.
 */
package com.fendavo.sdk.ui.deposit.home

import android.graphics.Shader
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.domain.usecase.deposit.GetFeedbackFreeCurrencyAmountUseCase
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.util.Constants
import com.fendavo.sdk.ui.deposit.component.CardItemType
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Fixed edge length of the decoration image in the wide layout, pinned to the card's top-end
 * corner.
 */
private val WideVariantDecoSize = 140.dp

/**
 * Upper width bound for the HC/HP text column in the wide layout only.
 */
private val WideVariantContentMaxWidth = 120.dp

/**
 * 입금(HC) 상품 카드.
 *
 *  - 구독 중이고 피드백 보너스가 0 보다 크면 → 우상단 Bonus badge 표시.
 *  - 0 이하 → badge 미표시.
 *
 * 광선 배경 = primaryDefault 0% → backgroundPageSection 55% 선형 그라디언트.
 *  wide variant 는 213.19° 방향 shader, 그 외에는 우상단 → 좌하단 방향.
 *   shader p0 = center - dir * projection(w,h,angle), p1 = center + dir * projection.
 */
@Composable
fun NewDepositItem(
    modifier: Modifier = Modifier,
    item: PurchaseItem,
    maximumPurchaseNtdAmount: Long,
    nowLevel: PartyCardInfo,
    nowUpgradeLevel: Int,
    isSubscribedNow: Boolean,
    isWideVariant: Boolean = false,
    onClick: (PurchaseItem) -> Unit = { },
) {
    // PartyCard 전용 아이템은 이 카드로 렌더하지 않는다.
    if (item.data is PurchaseItemData.PartyCardData) return

    // wide variant: 광선 그라디언트 각도 213.19° + end stop 0.55.
    val shaderBrush = if (isWideVariant) {
        // Gradient direction in degrees; sin and cos of it set both the direction vector and the
        // projection below.
        val baseGradientAngleDeg = 213.19
        // Gradient reaches backgroundPageSection at 55% of its length; the default clamp mode
        // holds that color for the rest.
        val endColorStop = 0.55f
        // Keyless remember builds the brush object once; createShader still runs for each new
        // size, so resizing is handled inside it.
        remember {
            object : ShaderBrush() {
                override fun createShader(size: Size): Shader {
                    val rad = Math.toRadians(baseGradientAngleDeg)
                    val dx = sin(rad).toFloat()
                    val dy = -cos(rad).toFloat()
                    // Half the length of the card's extent along the gradient direction, so from
                    // and to meet opposite edges. Example: a 200x100 card gives (|200*-0.547| +
                    // |100*-0.837|)/2 ≈ 96.6, so from ≈ (152.8, -30.8) and to ≈ (47.2, 130.8).
                    val projection = ((abs(size.width * sin(rad)) + abs(size.height * cos(rad))) / 2.0).toFloat()
                    val cx = size.width / 2f
                    val cy = size.height / 2f
                    return LinearGradientShader(
                        from = Offset(cx - dx * projection, cy - dy * projection),
                        to = Offset(cx + dx * projection, cy + dy * projection),
                        colors = listOf(SdkColor.primaryDefault, SdkColor.backgroundPageSection),
                        colorStops = listOf(0f, endColorStop),
                    )
                }
            }
        }
    } else {
        // Compose resolves infinite coordinates to the drawn size, so the gradient runs from the
        // top-right corner to the bottom-left corner whatever the card's size.
        Brush.linearGradient(
            0.0f to SdkColor.primaryDefault,
            0.55f to SdkColor.backgroundPageSection,
            start = Offset(Float.POSITIVE_INFINITY, 0f),
            end = Offset(0f, Float.POSITIVE_INFINITY),
        )
    }

    // Plain copies of the item fields that the layout below reads.
    val hc = item.hcCount
    val hp = item.hpower
    val price = item.price
    val imgUrl = item.storageImageUrl
    // Unsubscribed users always get 0, which hides the badge; the use case is created again on
    // every recomposition.
    val bonus = if (isSubscribedNow) {
        GetFeedbackFreeCurrencyAmountUseCase().execute(
            hc,
            nowUpgradeLevel,
            nowLevel,
            maximumPurchaseNtdAmount,
        )
    } else {
        0L
    }
    // Zero and negative results both count as no bonus.
    val hasBonus = bonus > 0L

    // HC 수량에 따른 장식 타입
    val itemType = CardItemType.fromHcCount(hc)

    // Child order sets drawing order: decoration at the back, content column over it, bonus badge
    // last and on top.
    androidx.compose.foundation.layout.Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(androidx.compose.foundation.shape.RoundedCornerShape(SdkDimen.radiusSection))
            .background(shaderBrush)
            .clickable { onClick(item) },
        contentAlignment = Alignment.TopStart,
    ) {
        // The wide layout pins a fixed 140dp decoration to the top end. Otherwise a full-width
        // square is shifted down by the type's own decoTopOffset.
        if (isWideVariant) {
            // wide variant: 장식 이미지 140dp 고정, 카드 우상단(TopEnd) overlay
            Image(
                painter = painterResource(itemType.decoRes),
                contentDescription = null,
                modifier = Modifier
                    .size(WideVariantDecoSize)
                    .align(Alignment.TopEnd),
                contentScale = ContentScale.FillBounds,
            )
        } else {
            // 1:1 정사각 장식 + 타입별 상단 offset
            Image(
                painter = painterResource(itemType.decoRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .offset(y = itemType.decoTopOffset)
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillBounds,
            )
        }
        // Inner padding reuses the corner radius value, and children are spaced 8dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SdkDimen.radiusSection),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
        // Fixed 90dp slot, so the pack image keeps the same footprint whatever its source size.
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .size(90.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Loads the remote storage image, and shows the item's bundled imageRes if loading
            // fails.
            AsyncImage(
                model = imgUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                error = painterResource(item.imageRes),
                contentScale = ContentScale.FillBounds,
            )
        }
        // Same 6dp side padding in both layouts; only the wide one caps the width at 120dp.
        Column(
            modifier = (if (isWideVariant) {
                Modifier
                    .widthIn(max = WideVariantContentMaxWidth)
                    .padding(horizontal = 6.dp)
            } else {
                Modifier
                    .padding(horizontal = 6.dp)
            }),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) { // title(HC)
            // SpaceBetween pushes the coin icon to the left edge and the amount to the right edge
            // of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                // 20dp box that keeps the icon slot the same size in both amount rows.
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier.size(20.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_pts_hcoin),
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.Center),
                        contentDescription = "HCoin",
                        contentScale = ContentScale.Fit
                    )
                }
                // Bottom alignment lines up the large number and the smaller unit label along
                // their lower edge.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // The HC count goes through the thousands formatter, and the trailing space
                    // separates it from the unit.
                    Text(
                        "${TextThousandNumberUseCase().execute(hc)} ",
                        style = SdkTypography.title2.copy(color = SdkColor.fontPrimary),
                    )
                    // 1dp bottom padding nudges the smaller title3 label up against the title2
                    // number.
                    Text(
                        "HC", style = SdkTypography.title3.copy(color = SdkColor.tertiaryDefault),
                        modifier = Modifier.padding(bottom = 1.dp)
                    )
                }
            }

            // title(HP, always show)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                // Matches the HC row's icon slot, so both rows start at the same x.
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier.size(20.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_pts_hpower),
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.Center),
                        contentDescription = "HPower",
                        contentScale = ContentScale.Fit
                    )
                }
                // Adds a 4dp minimum gap between the icon and the amount in the HP row.
                Spacer(modifier = Modifier.width(4.dp))
                // Same bottom alignment as the HC amount row.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // HP is shown raw with a "+ " prefix and no thousands formatting, unlike HC.
                    Text(
                        "+ $hp ",
                        style = SdkTypography.title2.copy(color = SdkColor.fontPrimary),
                    )
                    // HP unit uses accentDefault, while the HC unit uses tertiaryDefault.
                    Text(
                        "HP", style = SdkTypography.title3.copy(color = SdkColor.accentDefault),
                        modifier = Modifier.padding(bottom = 1.dp)
                    )
                }
            }
        }

            // Price pill is 36dp tall, full width, fully rounded via radiusCircle, and filled with
            // primaryDefault.
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .clip(RoundedCornerShape(SdkDimen.radiusCircle))
                    .background(SdkColor.primaryDefault),
                contentAlignment = Alignment.Center,
            ) {
                // The text is the dollarUnit constant, then "$ ", then the price run through the
                // thousands formatter.
                Text(
                    Constants.DepositUnit.dollarUnit + "$ ${TextThousandNumberUseCase().execute(price)}",
                    textAlign = TextAlign.Center,
                    style = SdkTypography.title2.copy(color = SdkColor.fontPrimary),
                )
            }
        } // Box 내부 Column 닫기

        // Only drawn when bonus > 0; as the last Box child it overlays the gradient and the
        // content column.
        if (hasBonus) {
            // 광선 배경 위 우상단 floating. accentDefault 알약 + Pt_Hcoin 18dp + bonus 텍스트.
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 12.dp, end = 12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Asymmetric padding, 10dp at the start and 6dp at the end, leaves tighter space
                // beside the trailing coin icon.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(SdkColor.accentDefault)
                        .padding(start = 10.dp, top = 2.dp, end = 6.dp, bottom = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // The two labels sit with no gap between them, so a bonus of 30 reads "Bonus+
                    // 30".
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Font size is forced to 10sp over body2, with a fixed 14sp line height.
                        Text(
                            text = "Bonus",
                            style = SdkTypography.body2.copy(
                                color = SdkColor.fontPrimary,
                                fontSize = 10.sp,
                            ),
                            lineHeight = 14.sp,
                        )
                        // Uses the raw Long value with no thousands formatting.
                        Text(
                            text = "+ $bonus",
                            style = SdkTypography.body2.copy(
                                color = SdkColor.fontPrimary,
                                fontSize = 10.sp,
                            ),
                            lineHeight = 14.sp,
                        )
                    }
                    // Decorative 18dp coin with no content description, following the bonus text.
                    Image(
                        painter = painterResource(R.drawable.img_pts_hcoin),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                    )

                }
            }
        }
    }
}

/**
 * Two previews render the same composable under the English and Korean locales at 200dp height.
 */
@Preview(locale = "en", showBackground = true, heightDp = 200)
@Preview(locale = "ko", showBackground = true, heightDp = 200)
@Composable
fun PreviewDepositNewItem() = HornySDKTheme {

}

/**
 * Fills PurchaseItem positionally in the order price, HC count, HP, bundled image and
 * AmountPackData, with defaults of "100", 100 and 20.
 */
private fun previewPurchaseItem(
    price: String = "100",
    hcCount: Int = 100,
    hpower: Int = 20,
): PurchaseItem = PurchaseItem(
    price,
    hcCount,
    hpower,
    R.drawable.img_cela_hc_1,
    PurchaseItemData.AmountPackData(previewAmountPack()),
)

/**
 * A minimal AmountPack holding a single PackContentItem and an empty map.
 */
private fun previewAmountPack(): AmountPack = AmountPack(
    1,
    "",
    listOf(PackContentItem(1, 1, 100)),
    emptyMap(),
)
