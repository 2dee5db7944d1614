/*
 * Turns a numeric error code into a localized, user-facing message and carries optional diagnostic
 * fields for display. The message getter checks the code against five code-to-string-resource maps
 * in a fixed order and resolves the matching resource through the context held by SDKManager. It
 * falls back to the free-text msg only when no map knows the code, then appends a bracketed suffix
 * built from Diag. Nothing is cached, so every read of message, toString or toStringValue rebuilds
 * the text from the current code and context.
 */
package com.fendavo.sdk.exception

import com.fendavo.sdk.R
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class HornyException internal constructor(
    var code: Int,
    val msg: String? = null,
    @Transient
    override val cause: Throwable? = null,
    val diag: Diag? = null
) : Exception() {

    /**
     * Holds the diagnostic fields that diagSuffix renders; site and screen are always printed,
     * while api, httpStatus and dCode are printed only when they are non-null.
     */
    @Serializable
    data class Diag(
        val site: String,
        val api: String? = null,
        val screen: String,
        val httpStatus: Int? = null,
        val dCode: Int? = null
    )
    /**
     * Each membership helper is a plain key check against one companion map, and the message
     * getter uses them to choose which map to read.
     */
    private fun isTokenErrorCode(code: Int): Boolean {
        return TOKEN_ERROR_MESSAGES_MAP.contains(code)
    }

    private fun isAccountErrorCode(code: Int): Boolean {
        return ACCOUNT_ERROR_MESSAGES_MAP.contains(code)
    }
    private fun isUnityErrorCode(code: Int): Boolean {
        return UNITY_ERROR_MESSAGES_MAP.contains(code)
    }

    private fun isInvoiceErrorCode(code: Int): Boolean {
        return INVOICE_ERROR_MESSAGES_MAP.contains(code)
    }

    private fun isDepositErrorCode(code: Int): Boolean {
        return DEPOSIT_ERROR_MESSAGES_MAP.contains(code)
    }

    /**
     * Returns true only for code 12, which is in none of the message maps, so such an exception
     * shows msg or the unknown-error string.
     */
    fun isNoLevelData(): Boolean {
        return code == NO_LEVEL_DATA
    }

    /**
     * Counts only 311, 312 and 313 as expired; the other token codes, 314 to 316, still get token
     * messages but return false here.
     */
    fun isTokenExpired(): Boolean {
        return code == TOKEN_EXPIRED || code == TOKEN_NOT_IN_UDR || code == TOKEN_NOT_FOUND
    }

    /**
     * Produces the same text as toString, wrapped as a dynamic StringValue for the presentation
     * layer.
     */
    fun toStringValue(): StringValue {
        return StringValue.DynamicString("$message\ncode:$code")
    }

    override val message: String
        get() {
            // Any exception while reading the context ends early with a fixed English text plus
            // the diagnostic suffix, so that failure never escapes from reading message.
            val safeContext = try { SDKManager.safeContext }
            catch (_: Exception) { return "SDK not initialized${diagSuffix()}" }

            // 有 diag 時在顯示字串後附加 `(site-api-screen-S{status}-D{dCode})`
            val base = when {
                // The branches are tried top to bottom, and the first map containing code wins.
                // The maps share no keys, so the order only matters if a code is added to two of
                // them. For example, code 311 matches the token map and yields its resource string
                // even when msg is set.
                isTokenErrorCode(code) -> {
                    val messageResId = TOKEN_ERROR_MESSAGES_MAP[code] ?: R.string.error_default
                    safeContext.getString(messageResId)
                }
                isAccountErrorCode(code) -> {
                    val messageResId = ACCOUNT_ERROR_MESSAGES_MAP[code] ?: R.string.error_default
                    safeContext.getString(messageResId)
                }
                isUnityErrorCode(code) -> {
                    val messageResId = UNITY_ERROR_MESSAGES_MAP[code] ?: R.string.error_default
                    safeContext.getString(messageResId)
                }
                isInvoiceErrorCode(code) -> {
                    val messageResId = INVOICE_ERROR_MESSAGES_MAP[code] ?: R.string.error_default
                    safeContext.getString(messageResId)
                }
                isDepositErrorCode(code) -> {
                    val messageResId = DEPOSIT_ERROR_MESSAGES_MAP[code] ?: R.string.error_default
                    safeContext.getString(messageResId)
                }
                else -> {
                    // Reached only for codes that are in no map, such as -1, 999, 9999 or 10000; a
                    // non-null msg is shown verbatim, otherwise the unknown-error resource is
                    // used.
                    if (msg != null) {
                        msg
                    } else {
                        safeContext.getString(R.string.error_unknown_9999)
                    }
                }
            }
            return if (diag != null) "$base${diagSuffix()}" else base
        }

    // 格式 ` (site-api-screen-S{status}-D{dCode})`；api/status/dCode null 時省略段落。
    private fun diagSuffix(): String {
        // Used by both the uninitialized path and the normal path, so both messages carry the same
        // diagnostics.
        val d = diag ?: return ""
        // Example: Diag(site = "a", api = "b", screen = "c", httpStatus = null, dCode = 7) gives "
        // (a-b-c-D7)", and the leading space separates it from the base message.
        return buildString {
            append(" (").append(d.site)
            d.api?.let { append('-').append(it) }
            append('-').append(d.screen)
            d.httpStatus?.let { append("-S").append(it) }
            d.dCode?.let { append("-D").append(it) }
            append(')')
        }
    }

    /**
     * Overrides Throwable's default toString, which would prefix the class name. This version
     * gives the localized message, a newline and the raw code, e.g. "...\ncode:311".
     */
    override fun toString(): String {
        return "$message\ncode:$code"
    }

    /**
     * Holds the codes and message maps. The maps refer to const vals declared further down, which
     * works because const vals are compile-time constants inlined where they are used, not fields
     * read in declaration order.
     */
    companion object {
        /**
         * Codes with no map entry take the msg fallback in the message getter. These include this
         * one, UNKNOWN, ENVELOPE_NO_CODE, NO_DATA and the five- and six-digit codes from 99991 up.
         */
        const val API_ERROR = -1
        const val UNKNOWN = 9999
        const val ENVELOPE_NO_CODE = 999
        private const val NO_LEVEL_DATA = 12
        const val ERROR_SYSTEM = 1020
        private const val MISSING_PARAMETER = 107
        private const val ACCOUNT_ALREADY_EXISTS = 303
        private const val VERIFY_CODE_ERROR = 333
        private const val VERIFY_CODE_ERROR_1 = 334
        private const val TOKEN_EXPIRED = 311
        private const val TOKEN_NOT_IN_UDR = 312
        private const val TOKEN_NOT_FOUND = 313
        private const val TOKEN_VERIFICATION_ERROR = 314
        private const val TOKEN_AUTH_NOT_ENTHOUGHT = 315
        private const val TOKEN_MISMATCH = 316
        private const val USER_SCORE_NOT_ENOUGH = 71619
        private const val USER_SCORE_NOT_ENOUGH_1 = 71620
        private const val GAME_ACCOUNT_INCORRECT = 301
        const val ACCOUNT_NOT_FOUND = 7000
        const val ACCOUNT_DOES_NOT_EXIST = 101
        const val GAME_ACCOUNT_NOT_FOUND = 302
        private const val GAME_ACCOUNT_VERIFY_FAIL = 300
        private const val ACCOUNT_MORE_LOGIN = 305
        private const val NOT_ALLOW_TESTING = 320

        private const val REQUEST_PARAM_ERROR = 102             // 必填參數錯誤 請確認必填參數是否填寫完整
        private const val SIGN_VERIFICATION_ERROR = 103         // sign 驗證失敗,請較請遊戲端私鑰、資料加密演算法是否有誤
        private const val ACCOUNT_UNBINDING_GAME = 104          // 戶帳號尚未綁定遊戲，請遊戲端先綁定正式帳號及密碼
        const val ACCOUNT_ALREADY_BINDING_GAME = 106              // 使用者希望綁定此遊戲，但此遊戲已綁定過帳號
        private const val GAME_ACCOUNT_ALREADY_BINDING = 105      // 用者希望綁定的正式帳號已經被綁定過其ㄉ路
        // unity 錯誤碼
        const val NOT_SETUP = 1001
        const val ALREADY_HAS_TASK = 1002
        const val REFRESH_TOKEN_FAIL = 1003
        const val SETUP_DATA_INCOMPLETE = 1004
        const val CANCEL_BINDING = 1005
        const val BINDING_NOT_GUEST = 1006
        const val NOT_LOGIN = 1007
        const val ALREADY_LOGIN = 1011
        const val CLOSED_BETA_NO_REGISTER = 1016
        const val CLOSED_DEPOSIT_1022 = 1022
        const val DEPOSIT_URL_ERROR = 99991
        const val DEPOSIT_ORDER_FAIL = 99992
        const val RECAPTCHA_ERROR = 99993
        const val NO_DOMAIN_ERROR = 99994
        const val LEVEL_API_ERROR = 99998
        const val VERIFY_ERROR = 99996
        const val BAN_DOMAIN_ERROR = 99995

        const val LOGIN_FLOW_ERROR = 999991
        const val PASSES_API_ERROR = 999990
        const val QOO_UNKNOWN_ERROR = 999992
        const val QOO_UNKNOWN_ERROR_1 = 999993
        const val QOO_UNKNOWN_ERROR_2 = 999994

        const val NO_DATA = 10000

        /**
         * Several codes share one resource; for instance, 333 and 334 both map to the same
         * verification-code text. Keys here must stay disjoint from the other maps so that the
         * branch order in the message getter stays irrelevant.
         */
        val ACCOUNT_ERROR_MESSAGES_MAP = mapOf(
            ACCOUNT_DOES_NOT_EXIST to R.string.error_account_not_found_101,
            REQUEST_PARAM_ERROR to R.string.error_parameter_invaild_102,
            SIGN_VERIFICATION_ERROR to R.string.error_sign_invaild_103,
            ACCOUNT_UNBINDING_GAME to R.string.error_accout_unbinding_game_104,
            GAME_ACCOUNT_ALREADY_BINDING to R.string.error_game_account_already_binding_105,
            ACCOUNT_ALREADY_BINDING_GAME to R.string.error_account_already_binding_game_106,
            MISSING_PARAMETER to R.string.error_missing_parameter_107,
            GAME_ACCOUNT_VERIFY_FAIL to R.string.error_game_account_verfiy_fail_300,
            GAME_ACCOUNT_INCORRECT to R.string.error_game_account_incorrect_301,
            GAME_ACCOUNT_NOT_FOUND to R.string.error_game_account_not_found_302,
            ACCOUNT_ALREADY_EXISTS to R.string.error_game_account_exist_303,
            ACCOUNT_MORE_LOGIN to R.string.error_more_login_1021,
            NOT_ALLOW_TESTING to R.string.error_close_beta_320,
            VERIFY_CODE_ERROR to R.string.reset_password_verfiy_code_error_text,
            VERIFY_CODE_ERROR_1 to R.string.reset_password_verfiy_code_error_text
        )

        /**
         * Besides 311 to 316, codes 71619 and 71620 also resolve here and share one resource. The
         * message getter treats them as token-map codes, even though isTokenExpired ignores them.
         */
        val TOKEN_ERROR_MESSAGES_MAP = mapOf(
            TOKEN_EXPIRED to R.string.error_token_311,
            TOKEN_NOT_IN_UDR to R.string.error_token_312,
            TOKEN_NOT_FOUND to R.string.error_token_313,
            TOKEN_VERIFICATION_ERROR to R.string.error_token_314,
            TOKEN_AUTH_NOT_ENTHOUGHT to R.string.error_token_315,
            TOKEN_MISMATCH to R.string.error_token_316,
            USER_SCORE_NOT_ENOUGH to R.string.common_fail_verfiy,
            USER_SCORE_NOT_ENOUGH_1 to R.string.common_fail_verfiy
        )

        /**
         * Some keys are literals: 1001 and 1008 to 1014 equal NOT_SETUP, DEPOSIT_NOT_LOGIN,
         * DEPOSIT_IS_QUEST, DEPOSIT_CANCEL, ALREADY_LOGIN, GUEST_OPEN_TAKEOVER,
         * TAKEOVER_AND_GUEST_SAME_TIME and TAKEOVER_BACK, so exceptions built with those constants
         * resolve here. Codes 1013 and 1022 map to the default error string.
         */
        val UNITY_ERROR_MESSAGES_MAP = mapOf(
            1001 to R.string.error_not_setup_1001,
            ALREADY_HAS_TASK to R.string.error_already_has_task_1002,
            REFRESH_TOKEN_FAIL to R.string.error_refresh_token_fail_1003,
            SETUP_DATA_INCOMPLETE to R.string.error_setup_data_incomplete_1004,
            CANCEL_BINDING to R.string.error_binding_cancel_1005,
            BINDING_NOT_GUEST to R.string.error_binding_not_guest_1006,
            NOT_LOGIN to R.string.error_not_login_1007,
            1008 to R.string.error_deposit_not_login_1008,
            1009 to R.string.error_deposit_is_guest_1009,
            1010 to R.string.error_deposit_cancel_1010,
            1011 to R.string.error_already_login_1011,
            1012 to R.string.error_guest_open_takeover_1012,
            1014 to R.string.error_takeover_back_1014,
            CLOSED_BETA_NO_REGISTER to R.string.error_close_beta_1016,
            ERROR_SYSTEM to R.string.error_system_1020,
            CLOSED_DEPOSIT_1022 to R.string.error_default,
            1013 to R.string.error_default,
        )

        private const val DEPOSIT_ERROR_CODE_352 = 352
        /**
         * All nine invoice codes share one bill-error resource: 342 and the range 71274 to 71283,
         * except 71278 and 71279.
         */
        val INVOICE_ERROR_MESSAGES_MAP = mapOf(
            INVOICE_ERROR_CODE_71274 to R.string.deposit_payment_bill_error,
            INVOICE_ERROR_CODE_71275 to R.string.deposit_payment_bill_error,
            INVOICE_ERROR_CODE_71276 to R.string.deposit_payment_bill_error,
            INVOICE_ERROR_CODE_71277 to R.string.deposit_payment_bill_error,
            INVOICE_ERROR_CODE_71280 to R.string.deposit_payment_bill_error,
            INVOICE_ERROR_CODE_71281 to R.string.deposit_payment_bill_error,
            INVOICE_ERROR_CODE_71282 to R.string.deposit_payment_bill_error,
            INVOICE_ERROR_CODE_71283 to R.string.deposit_payment_bill_error,
            INVOICE_ERROR_CODE_342 to R.string.deposit_payment_bill_error
        )

        /**
         * The only private map; 352 is its sole key, and it is checked last before the msg
         * fallback.
         */
        private val DEPOSIT_ERROR_MESSAGES_MAP = mapOf(
            DEPOSIT_ERROR_CODE_352 to R.string.error_buy_error_1020,
        )



        /**
         * These two codes are keys in no map, so like the other unmapped constants they display
         * msg or the unknown-error text.
         */
        const val DEPOSIT_ERROR_CODE_71284 = 71284
        const val DEPOSIT_ERROR_CODE_71285 = 71285
        const val DEPOSIT_IS_QUEST = 1009
        const val DEPOSIT_CANCEL = 1010
        const val GUEST_OPEN_TAKEOVER = 1012
        const val TAKEOVER_AND_GUEST_SAME_TIME = 1013
        const val TAKEOVER_BACK = 1014
        const val DEPOSIT_NOT_LOGIN = 1008
        const val INVOICE_ERROR_CODE_342 = 342
        const val INVOICE_ERROR_CODE_71274 = 71274
        const val INVOICE_ERROR_CODE_71275 = 71275
        const val INVOICE_ERROR_CODE_71276 = 71276
        const val INVOICE_ERROR_CODE_71277 = 71277
        const val INVOICE_ERROR_CODE_71280 = 71280
        const val INVOICE_ERROR_CODE_71281 = 71281
        const val INVOICE_ERROR_CODE_71282 = 71282
        const val INVOICE_ERROR_CODE_71283 = 71283
    }

}
