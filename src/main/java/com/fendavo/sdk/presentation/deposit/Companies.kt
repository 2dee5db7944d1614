/*
 * Lists the payment providers by the lowercase names that incoming provider names are matched
 * against.
 */
package com.fendavo.sdk.presentation.deposit

enum class Companies(val companyName: String) {
    JIUCHANG("jiuchang"),
    OENPAY("oenpay"),
    PEPAY("pepay"),
    UNIPAY("unipay"),
    SUNPAY("sunpay"),
    HAPPYPAY("happypay"),
    BOQUN("boqun"),
    ANTPAY("antpay"),
    SUNNY("sunnypay"),
    WEIXING("weixing"),
    GREENCARD("greencard"),
    HEROPAY("heropay");

    companion object {
        /**
         * Exact, case-sensitive match on companyName rather than the enum name, so "sunnypay"
         * matches SUNNY but "sunny" does not.
         */
        fun isCompany(name: String): Boolean {
            return values().any { it.companyName == name }
        }
    }
}
