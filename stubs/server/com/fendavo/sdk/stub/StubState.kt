/*
 * Test stand-in, not the vendor's service: the in-memory state behind StubServer. Accounts (by
 * e-mail and password, OAuth access token, or guest per client id), the verification codes and
 * tokens it issues, the small item, channel, pass and coupon catalogue, the orders (all unpaid:
 * billing here never pays), the service reports and the first-open traces it was sent.
 */
package com.fendavo.sdk.stub

import java.util.UUID
import kotlinx.serialization.json.JsonElement
import kotlin.random.Random

/** An error answer: result.code and msg in a 200 envelope, as the SDK's flows read it. */
class StubError(val code: Int, msg: String? = null) : Exception(msg)

class Account(val userId: String, val authKind: Int, val guest: Boolean) {
    var email = ""
    var password = ""
    var gameId = ""
    var verified = false
    var oauthToken: String? = null
    /** For a guest: the account that took its game id. */
    var boundTo: String? = null
    var points = 0L
    /** Coupon id of the catalogue to count held. */
    val coupons = mutableMapOf<Int, Int>()
    /** Auth kind to e-mail of each login bound to this account. */
    val binds = mutableMapOf<Int, String>()
    /** The last invoice carrier sent with a purchase, as sent. */
    var carrier: JsonElement? = null
    /** Type (2 bought, 3 subscribed) to end time in seconds of each pass held: none unless a test gives one. */
    val subscriptions = mutableMapOf<Int, Long>()
}

/** A purchase: it is made unpaid and nothing here ever pays it. */
data class Order(val id: String, val userId: String, val channel: String, val amount: String, val depositId: Int) {
    val paid: Boolean get() = false
}

/** One catalogue pack: its ptype (1 deposit, 2 purchase, 3 subscription), price and content (type, id, count). */
class CataloguePack(val id: Int, val ptype: Int, val price: String, val content: List<Triple<Int, Int, Int>>) {
    /** The channels that sell it, online (CHANNEL) and at a shop (STORE_CHANNEL); their ids are the deposit_id the SDK sends back. */
    val channelId = id * 10 + 1
    val storeChannelId = id * 10 + 2

    fun channelOf(depositId: Int) = when (depositId) {
        channelId -> CHANNEL
        storeChannelId -> STORE_CHANNEL
        else -> null
    }
}

/** The online payment channel of every pack: a PaymentChannel key whose payload is a plain url. */
const val CHANNEL = "Jiuchang"
/** The shop channel of every pack: its payload is a barcode paid at a convenience store. */
const val STORE_CHANNEL = "OenPaySupermarketBarcode"

class StubState {
    val accounts = mutableMapOf<String, Account>()
    /** Last code issued to each e-mail, for verifying it or resetting its password. */
    val codes = mutableMapOf<String, String>()
    private val sessions = mutableMapOf<String, Pair<String, Boolean>>() // access token to user id, expired
    private val refreshTokens = mutableMapOf<String, String>()
    private val guests = mutableMapOf<String, String>() // client id to guest user id
    val orders = mutableListOf<Order>()
    val reports = mutableListOf<Map<String, String>>()
    /** Each first-open trace: its client id and its attributions' keys and values. */
    val traces = mutableListOf<Map<String, String>>()
    private var next = 1

    val packs = listOf(
        CataloguePack(1, 1, "150", listOf(Triple(1, 1, 150))),
        CataloguePack(2, 1, "300", listOf(Triple(1, 1, 300), Triple(1, 2, 30))),
        CataloguePack(3, 2, "90", listOf(Triple(2, 1, 1))),
        CataloguePack(4, 3, "99", listOf(Triple(1, 3, 100))),
    )
    /** Pass id to the pack of its purchase (ptype 2) and subscription (ptype 3). */
    val passes = mapOf(1 to listOf(3, 4))
    /** Coupon id to (type 1 percentage / 2 numeric, coin type, coin count). */
    val couponCatalogue = mapOf(1 to Triple(1, 2, 10), 2 to Triple(2, 1, 50))

    fun newAccount(authKind: Int, guest: Boolean) =
        Account("U${next++}", authKind, guest).also { accounts[it.userId] = it }

    fun newGameId() = "G${10_000_000 + next++}"

    fun byEmail(email: String) = accounts.values.firstOrNull { !it.guest && it.email.equals(email, true) }

    fun byOauth(token: String) = accounts.values.firstOrNull { it.oauthToken == token }

    /** The unbound guest of a client id, or a new one with its own game id. */
    fun guest(clientId: String): Account {
        guests[clientId]?.let { accounts[it] }?.takeIf { it.boundTo == null }?.let { return it }
        return newAccount(0, true).also { it.gameId = newGameId(); guests[clientId] = it.userId }
    }

    fun issueCode(email: String) = Random.nextInt(100_000, 1_000_000).toString().also { codes[email] = it }

    /** A fresh access and refresh token for the account. */
    fun issueTokens(account: Account): Pair<String, String> {
        val token = "at-" + UUID.randomUUID()
        val refresh = "rt-" + UUID.randomUUID()
        sessions[token] = account.userId to false
        refreshTokens[refresh] = account.userId
        return token to refresh
    }

    /** The account of an access token: 313 when none is sent or known, 311 once it has expired. */
    fun authorize(token: String?): Account {
        val (userId, expired) = token?.let { sessions[it] } ?: throw StubError(313, "no token")
        if (expired) throw StubError(311, "token expired")
        return accounts.getValue(userId)
    }

    /** Whose access token this is, expired or not (a guest token sent in a body). */
    fun holder(token: String): Account? = sessions[token]?.let { accounts[it.first] }

    /** Trades a refresh token for new tokens; the old pair stops working. */
    fun refresh(refreshToken: String): Pair<Account, Pair<String, String>> {
        val account = refreshTokens.remove(refreshToken)?.let { accounts[it] } ?: throw StubError(314, "unknown refresh token")
        sessions.entries.removeAll { it.value.first == account.userId }
        return account to issueTokens(account)
    }

    /** Makes every access token issued so far expired, so the next call answers 311. */
    fun expireTokens() = sessions.replaceAll { _, v -> v.first to true }

    fun newOrder(account: Account, pack: CataloguePack, depositId: Int) =
        Order("O${next++}", account.userId, pack.channelOf(depositId)!!, pack.price, depositId).also { orders += it }
}
