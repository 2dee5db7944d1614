/*
 * Maps each IntroCategory to a fixed IntroContent built once at file load, and exposes it through
 * an extension property so callers look up screen content by category alone. Each entry's title
 * icon comes from the category's own iconRes, so the two stay in step. Bullet lists differ in
 * length: four for HCOIN, three for HPOWER and COUPON.
 */
package com.fendavo.sdk.ui.deposit.intro

import androidx.compose.ui.graphics.Color

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.intro.IntroCategory

/**
 * Built eagerly from compile-time resource IDs and never changed after initialization; only COUPON
 * sets iconTint (to white), while the other entries leave it null.
 */
private val IntroContentCache: Map<IntroCategory, IntroContent> = mapOf(
    IntroCategory.HCOIN to IntroContent(
        titleRes = R.string.deposit_intro_hc_title,
        titleIconRes = IntroCategory.HCOIN.iconRes,
        bigIconRes = R.drawable.img_intro_hcoin,
        bullets = listOf(
            IntroBullet(
                R.string.deposit_intro_hc_text_01,
                R.string.deposit_intro_hc_text_01_a,
            ),
            IntroBullet(
                R.string.deposit_intro_hc_text_02,
                R.string.deposit_intro_hc_text_02_a,
            ),
            IntroBullet(
                R.string.deposit_intro_hc_text_03,
                R.string.deposit_intro_hc_text_03_a,
            ),
            IntroBullet(
                R.string.deposit_intro_hc_text_04,
                R.string.deposit_intro_hc_text_04_a,
            ),
        ),
    ),
    IntroCategory.HPOWER to IntroContent(
        titleRes = R.string.deposit_intro_hp_title,
        titleIconRes = IntroCategory.HPOWER.iconRes,
        bigIconRes = R.drawable.ic_hpower,
        bullets = listOf(
            IntroBullet(
                R.string.deposit_intro_hp_text_01,
                R.string.deposit_intro_hp_text_01_a,
            ),
            IntroBullet(
                R.string.deposit_intro_hp_text_02,
                R.string.deposit_intro_hp_text_02_a,
            ),
            IntroBullet(
                R.string.deposit_intro_hp_text_03,
                R.string.deposit_intro_hp_text_03_a,
            ),
        ),
    ),
    IntroCategory.COUPON to IntroContent(
        titleRes = R.string.deposit_intro_coupon_title,
        titleIconRes = IntroCategory.COUPON.iconRes,
        bigIconRes = R.drawable.icon_coupon,
        bullets = listOf(
            IntroBullet(
                R.string.deposit_intro_coupon_text_01,
                R.string.deposit_intro_coupon_text_01_a,
            ),
            IntroBullet(
                R.string.deposit_intro_coupon_text_02,
                R.string.deposit_intro_coupon_text_02_a,
            ),
            IntroBullet(
                R.string.deposit_intro_coupon_text_03,
                R.string.deposit_intro_coupon_text_03_a,
            ),
        ),
        iconTint = Color.White,
    ),
)

/**
 * getValue throws NoSuchElementException for a category with no entry, so every new IntroCategory
 * value needs a map entry before this property is read.
 */
internal val IntroCategory.content: IntroContent
    get() = IntroContentCache.getValue(this)
