/*
 * Holds regular expressions for checking email addresses, passwords and invoice codes. Each getter
 * compiles a new Pattern on every read, so nothing is cached between accesses.
 */
package com.fendavo.sdk.presentation.util

import java.util.regex.Pattern

/**
 * The email pattern has no ^ or $ anchors, so a whole-string check depends on calling matches()
 * rather than find().
 */
object Patterns {
    /**
     * Email
     * [A-Z0-9a-z._%-] 大寫小寫數字與特殊符號%.-_
     * +@ 接著 @
     * [A-Za-z0-9.-] 小寫大寫數字.-
     * +\. 至少一次，接著 .
     * [A-Za-z] 大小寫字母
     * {2,4}  2到4個字元
     */
    val email: Pattern
        get() = Pattern.compile("[A-Z0-9a-z._%-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}")

    /**
     * password
    ^  是字串起始位置
    (?=.*[a-zA-Z])  檢查有字母
    (?=.*\d)        檢查有數字0-9
    [a-zA-Z0-9!#%*+\-,./:;()\[\]{}\\_¡~^、【】<>。|$@~]  可選字元範圍，+-[]\ 等特殊字符需要進行轉義
    {8,20}$ 長度8到20個字元，不能有空格
     */
    val password: Pattern
        get() = Pattern.compile(
            "^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z0-9!#%*+\\-,./:;()\\[\\]{}\\\\_¡~^、【】<>。|$@~]{8,20}\$"
        )

    /** 發票編號
     * 前面一定是 / 加7個 0-9.a-z.A-Z.+.-.. 字元
     */
    val invoiceCode: Pattern
        get() = Pattern.compile("^/[\\da-zA-Z0-9+\\-.]{7}$")
}
