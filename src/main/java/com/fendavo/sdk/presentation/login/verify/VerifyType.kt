/*
 * Email verification kinds with integer codes: unknown 0, main 1, backup 2.
 */
package com.fendavo.sdk.presentation.login.verify

enum class VerifyType(val value : Int) {

    // 未知
    EMAIL_VERIFY_TYPE_UNKNOWN(0),

    // 主信箱
    EMAIL_VERIFY_TYPE_MAIN(1),

    // 備用信箱
    EMAIL_VERIFY_TYPE_BACKUP(2)
}
