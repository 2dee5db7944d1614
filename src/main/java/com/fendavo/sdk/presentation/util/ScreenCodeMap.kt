/*
 * Maps navigation route strings to two-letter screen codes. Rules are tested in order and the
 * first match wins. Exact routes are compared with equality, while route families that carry
 * arguments are matched by prefix.
 */
package com.fendavo.sdk.presentation.util

/** route 對應的畫面短號；forbidden 與 login root 都走 `LD`。 */
object ScreenCodeMap {

    const val LANDING = "LD"
    const val LOGIN = "LG"
    const val REGISTER = "RG"
    const val GUEST = "GS"
    const val VERIFY = "VF"
    const val OAUTH = "OA"
    const val MEMBER_CENTER = "MC"
    const val PARTY_CARD = "PC"
    const val DEPOSIT_HOME = "DH"
    const val DEPOSIT_WEB = "DW"
    const val PAYMENT_SELECT = "DP"
    const val PAYMENT_DETAIL = "DD"
    const val BINDING = "BD"
    const val FAQ = "FQ"
    const val CUSTOMER_SERVICE = "CS"
    const val TAKEOVER = "TK"

    /**
     * 回傳 route 對應的短號；查不到回 null。
     */
    fun codeFor(route: String?): String? {
        if (route == null) return null
        // For example, 'login/back/root' returns LD, the same as 'forbidden', rather than LG.
        if ( route == "forbidden" || route == "login/root"  || route == "login/back/root")     return LANDING
        if ( route == "login/login" || route == "login/back/login")     return LOGIN
        // Any route under 'qoo/register/' counts as registration, while 'login/qoo' alone maps to
        // OA. All comparisons are case-sensitive.
        if ( route == "login/register"  || route.startsWith("qoo/register/"))  return REGISTER
        if ( route == "login/guest")      return GUEST
        if ( route == "login/qoo")      return OAUTH
        if ( route.startsWith("binding/"))      return BINDING

        if (route.startsWith("member/") || route == "polices" || route == "report")     return MEMBER_CENTER

        if (route == "deposit/partyCardCheckout"
            || route.startsWith("deposit/purchase/"))           return PAYMENT_SELECT
        // The prefix has no trailing slash, so 'deposit/home' and longer routes such as
        // 'deposit/home/x' both give DH.
        if (route.startsWith("deposit/home"))                   return DEPOSIT_HOME
        if (route.startsWith("deposit/depositWeb/")
            || route.startsWith("deposit/urlWeb/"))             return DEPOSIT_WEB
        if (route.startsWith("deposit/paymentDetail/"))         return PAYMENT_DETAIL
        if (route.startsWith("deposit/partyCard/")
            || route.startsWith("deposit/partycardmemberbenefit")
            || route.startsWith("deposit/membershipLv"))        return PARTY_CARD
        if (route == "deposit/faq" || route == "deposit/intro")       return FAQ
        // Unlisted routes return null, including a bare 'member' or 'binding' without the slash.
        return null
    }
}
