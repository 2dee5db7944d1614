/*
 * Renders a rounded card row that shows an item picture, two amounts with unit labels, and a
 * quantity count. LandingPaymentItemCard builds the outer row and hands the picture to
 * ItemImageBox and the amounts to ItemValueColumn. ItemValueColumn builds one ItemValueRow per
 * amount, and each ItemValueRow uses ValueWithUnit for its text. No state is shared between them;
 * the only remembered value is the image request inside ItemImageBox. The two previews at the end
 * render the card with small and large amounts.
 */
package com.fendavo.sdk.ui.deposit.checkout.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight

/**
 * itemImageRes is required even when itemImageUrl is given, because it serves as the loading and
 * error picture. The outer row uses SpaceBetween, which pushes the quantity text to the end edge.
 * Its padding is uneven, with 20dp on the end side and 12dp elsewhere.
 */
@Composable
fun LandingPaymentItemCard(
    modifier: Modifier = Modifier,
    itemImageUrl: String? = null,
    @DrawableRes itemImageRes: Int,
    @DrawableRes decoImageRes: Int = R.drawable.bg_card_item_basic_deco,
    hcoinAmount: Long,
    hpowerAmount: Long,
    quantity: Int = 1,
    fillItemArea: Boolean = false,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(SdkColor.backgroundPageSubSurface)
            .padding(start = 12.dp, top = 12.dp, end = 20.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Either take the remaining width or keep the item area at its content width
        Row(
            modifier = if (fillItemArea) {
                // Weight is measured after the quantity text, so the item area takes whatever
                // width is left.
                Modifier.weight(1f)
            } else {
                // This is the default path, since fillItemArea is false, and the item area wraps
                // its content, leaving room for the quantity text.
                Modifier
            },
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ItemImageBox(
                itemImageUrl = itemImageUrl,
                itemImageRes = itemImageRes,
                decoImageRes = decoImageRes,
            )

            ItemValueColumn(
                hcoinAmount = hcoinAmount,
                hpowerAmount = hpowerAmount,
            )
        }

        // Plain string template, so a quantity of 3 reads "x 3"; zero or negative values are shown
        // as given.
        Text(
            text = "x $quantity",
            color = SdkColor.fontSecondary,
            style = SdkTypography.body1.withFullLineHeight(),
        )
    }
}

@Composable
private fun ItemImageBox(
    itemImageUrl: String?,
    @DrawableRes itemImageRes: Int,
    @DrawableRes decoImageRes: Int,
) {
    val imageShape = RoundedCornerShape(12.dp)

    // With an end offset of infinity, the vertical gradient spans the full 64dp height. The
    // primary colour at the top blends into the section colour by 55% of the height, and that
    // colour stays solid below.
    Box(
        modifier = Modifier
            .size(64.dp)
            .clip(imageShape)
            .background(
                Brush.linearGradient(
                    colorStops = arrayOf(
                        0f to SdkColor.primaryDefault,
                        0.55f to SdkColor.backgroundPageSection,
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(0f, Float.POSITIVE_INFINITY),
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first, so it lies behind the item image and fills the whole 64dp box.
        Image(
            painter = painterResource(decoImageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )

        val context = LocalContext.current
        // Keying on context, URL and resource means the request is rebuilt only when one of them
        // changes, not on every recomposition.
        val imageRequest = remember(context, itemImageUrl, itemImageRes) {
            // When itemImageUrl is null the request has no data and ends on its error path, so
            // itemImageRes is shown.
            ImageRequest.Builder(context)
                .data(itemImageUrl)
                .crossfade(true)
                .error(itemImageRes)
                .build()
        }

        // The loading and error slots both show the local drawable at the same 48dp, so the spot
        // is never blank. Centred in the 64dp box, it leaves an 8dp margin on each side where the
        // decoration and gradient show.
        SubcomposeAsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            loading = {
                Image(
                    painter = painterResource(itemImageRes),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                )
            },
            error = {
                Image(
                    painter = painterResource(itemImageRes),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                )
            },
        )
    }
}

@Composable
private fun ItemValueColumn(
    hcoinAmount: Long,
    hpowerAmount: Long,
) {
    // The fixed 100dp width, together with SpaceBetween in each row, lines up both values on the
    // same end edge.
    Column(
        modifier = Modifier.width(100.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ItemValueRow(
            iconRes = R.drawable.img_cela_hc_1,
            valueText = hcoinAmount.toString(),
            unit = "HC",
            unitColor = SdkColor.tertiaryDefault,
        )

        ItemValueRow(
            iconRes = R.drawable.img_pts_hpower,
            valueText = "+$hpowerAmount",
            unit = "HP",
            unitColor = SdkColor.accentDefault,
        )
    }
}

@Composable
private fun ItemValueRow(
    @DrawableRes iconRes: Int,
    valueText: String,
    unit: String,
    unitColor: androidx.compose.ui.graphics.Color,
) {
    // The icon sits at the start of the 100dp column and the value text at its end.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )

        ValueWithUnit(
            valueText = valueText,
            unit = unit,
            unitColor = unitColor,
        )
    }
}

@Composable
private fun ValueWithUnit(
    valueText: String,
    unit: String,
    unitColor: androidx.compose.ui.graphics.Color,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // alignByBaseline on both texts keeps the 14sp value and the 10sp unit on one baseline,
        // despite their different sizes.
        Text(
            text = valueText,
            modifier = Modifier.alignByBaseline(),
            color = SdkColor.fontPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )

        Text(
            text = unit,
            modifier = Modifier.alignByBaseline(),
            color = unitColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Renders on a 360dp-wide device with default arguments: quantity 1, the basic decoration, and the
 * content-width item area.
 */
@Preview(showBackground = true, device = "spec:width=360dp,height=780dp")
@Composable
private fun PreviewLandingPaymentItemCard() {
    HornySDKTheme {
        LandingPaymentItemCard(
            itemImageRes = R.drawable.img_cela_basic_3,
            hcoinAmount = 100,
            hpowerAmount = 10,
            modifier = Modifier.padding(16.dp),
        )
    }
}

@Preview(showBackground = true, device = "spec:width=360dp,height=780dp")
@Composable
private fun PreviewLandingPaymentItemCardLargeValues() {
    HornySDKTheme {
        LandingPaymentItemCard(
            itemImageRes = R.drawable.img_cela_basic_1,
            hcoinAmount = 2500000,
            hpowerAmount = 120,
            modifier = Modifier.padding(16.dp),
        )
    }
}
