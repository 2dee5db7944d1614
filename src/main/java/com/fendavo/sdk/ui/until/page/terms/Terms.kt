/*
 * Shows one of three legal texts, picked by TermsType, as a full page whose layout follows the
 * screen orientation. Terms checks the orientation and hands off to TermsPortrait or TermsLanding.
 * Each of those maps the type to a header entry and a text builder, then calls its page
 * composable. The builders read string resources inside composition and join them in list order.
 * onBack goes through unchanged to whichever page is shown.
 */
package com.fendavo.sdk.ui.until.page.terms

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.page.terms.landing.LandingTerms
import com.fendavo.sdk.ui.until.page.terms.portrait.PortraitTerms

@Composable
fun Terms(
    type: TermsType,
    onBack: () -> Unit = {}
) {
    // Orientation is read on every composition, so the branch below follows its current value.
    // Both branches get the same type and onBack, so only the page layout differs.
    val isPortrait = isPortrait()

    return if (isPortrait) {
        TermsPortrait(type, onBack)
    } else {
        TermsLanding(type, onBack)
    }
}

@Composable
fun TermsPortrait(
    type: TermsType,
    onBack: () -> Unit = {}
) {
    // Each TermsType maps to the HeaderType.Terms entry of the same name and to its own text
    // builder. TermsLanding repeats this mapping, so a new type needs a branch in both functions.
    when (type) {
        TermsType.PP -> {
            PortraitTerms(
                type = HeaderType.Terms.PP,
                value = getPpString(),
                onBack = { onBack.invoke() }
            )
        }

        TermsType.TOS -> {
            PortraitTerms(
                type = HeaderType.Terms.TOS,
                value = getTosString(),
                onBack = { onBack.invoke() }
            )
        }

        TermsType.TOU -> {
            PortraitTerms(
                type = HeaderType.Terms.TOU,
                value = getTouString(),
                onBack = { onBack.invoke() }
            )
        }

    }
}

@Composable
fun TermsLanding(
    type: TermsType,
    onBack: () -> Unit = {}
) {
    // Same mapping as TermsPortrait, with LandingTerms as the page.
    when (type) {
        TermsType.PP -> {
            LandingTerms(
                type = HeaderType.Terms.PP,
                value = getPpString(),
                onBack = { onBack.invoke() }
            )
        }

        TermsType.TOS -> {
            LandingTerms(
                type = HeaderType.Terms.TOS,
                value = getTosString(),
                onBack = { onBack.invoke() }
            )
        }

        TermsType.TOU -> {
            LandingTerms(
                type = HeaderType.Terms.TOU,
                value = getTouString(),
                onBack = { onBack.invoke() }
            )
        }
    }
}

/**
 * Reads each resource in list order and appends it plus a blank line, so list order is reading
 * order. Two entries "A" and "B" yield "A\n\nB\n\n", always ending in the separator. It must be
 * called from composition because stringResource resolves against the current configuration.
 */
@Composable
fun getTosString() = listOf(
    R.string.term_user_01,
    R.string.term_user_02,
    R.string.term_user_03,
    R.string.term_user_04,
    R.string.term_user_05,
    R.string.term_user_06,
    R.string.term_user_07,
    R.string.term_user_08,
    R.string.term_user_09,
    R.string.term_user_10,
    R.string.term_user_11,
    R.string.term_user_12,
    R.string.term_user_13,
    R.string.term_user_14,
    R.string.term_user_15,
    R.string.term_user_16,
    R.string.term_user_17,
    R.string.term_user_18,
    R.string.term_user_19,
    R.string.term_user_20,
    R.string.term_user_21,
    R.string.term_user_22,
    R.string.term_user_23,
    R.string.term_user_24,
    R.string.term_user_25,
    R.string.term_user_26,
    R.string.term_user_27,
    R.string.term_user_28
).fold("") { accumulator, resourceId ->
    accumulator + stringResource(id = resourceId) + "\n\n"
}

@Composable
fun getPpString() : String{
   // Same join as getTosString over eighteen paragraphs. An empty list would return "" because
   // that is the fold's seed.
   return listOf(
        R.string.privacy_policy_01,
        R.string.privacy_policy_02,
        R.string.privacy_policy_03,
        R.string.privacy_policy_04,
        R.string.privacy_policy_05,
        R.string.privacy_policy_06,
        R.string.privacy_policy_07,
        R.string.privacy_policy_08,
        R.string.privacy_policy_09,
        R.string.privacy_policy_10,
        R.string.privacy_policy_11,
        R.string.privacy_policy_12,
        R.string.privacy_policy_13,
        R.string.privacy_policy_14,
        R.string.privacy_policy_15,
        R.string.privacy_policy_16,
        R.string.privacy_policy_17,
        R.string.privacy_policy_18
    ).fold(""){ accumulator, resourceId ->
        accumulator + stringResource(id = resourceId) + "\n\n"
    }
}

@Composable
fun getTouString(): String {
    // Same join over fourteen paragraphs, shown as the TOU text.
    return listOf(
        R.string.hcoin_terms_01,
        R.string.hcoin_terms_02,
        R.string.hcoin_terms_03,
        R.string.hcoin_terms_04,
        R.string.hcoin_terms_05,
        R.string.hcoin_terms_06,
        R.string.hcoin_terms_07,
        R.string.hcoin_terms_08,
        R.string.hcoin_terms_09,
        R.string.hcoin_terms_10,
        R.string.hcoin_terms_11,
        R.string.hcoin_terms_12,
        R.string.hcoin_terms_13,
        R.string.hcoin_terms_14
    ).fold("") { accumulator, resourceId ->
        accumulator + stringResource(id = resourceId) + "\n\n"
    }
}

@Preview
@Composable
fun PreviewTermsPP() {
    // Previews wrap the page in the theme so colours and type match the running app. The trailing
    // lambda is onBack, which only logs here.
    HornySDKTheme {
        Terms (type = TermsType.PP)
        { Log.e("Horny-Preview", "PreviewTermsPP") }
    }
}

@Preview
@Composable
fun PreviewTermsTOU() {
    HornySDKTheme {
        // Renders the TOU text, which goes through getTouString, in whichever orientation the
        // preview reports.
        Terms (type = TermsType.TOU)
        { Log.e("Horny-Preview", "PreviewTermsTOU") }
    }
}
