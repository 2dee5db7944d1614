/*
 * The SDK's running settings: the chosen ApiConfig and UnityConfig, the feature flags the server
 * gives at setup, the captcha type and the love codes offered for invoices.
 */
package com.fendavo.sdk.config

import android.content.Context
import com.fendavo.sdk.presentation.deposit.invoice.LoveCodeItemItem
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.until.component.TokenType

object Config {
    var apiConfig: ApiConfig = ApiConfig.Dev
    var unityConfig: UnityConfig = UnityConfig()

    // Set true once setup has finished
    var isSetup: Boolean = false
    var isDebug: Boolean = false

    // 功能开关, setup 时由服务器下发
    var IS_SHOW_REGISTER: Boolean = true
    var IS_OPEN_GUEST: Boolean = true
    var IS_OPEN_DEPOSIT: Boolean = true
    var IS_SIMPLIFY_REGISTER: Boolean = false
    var IS_SHOW_CAPTCHA: Boolean = true

    var tokenType: TokenType = TokenType.HCaptcha

    // The charities' donation codes of Taiwan's e-invoice
    var loveCodeList: List<LoveCodeItemItem> = listOf(
        LoveCodeItemItem("919", StringValue.RawString("Genesis Social Welfare Foundation")),
        LoveCodeItemItem("25885", StringValue.RawString("Eden Social Welfare Foundation")),
    )

    // The host app's version name, "" when it has none
    fun getVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
