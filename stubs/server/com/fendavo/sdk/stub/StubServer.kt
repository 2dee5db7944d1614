/*
 * Test stand-in for the vendor's backend (sign-in, billing, domain proxy, captcha display, news,
 * service reports and first-open traces), not a rebuild of it: a MockWebServer on 127.0.0.1 whose
 * dispatcher answers the routes of ApiCodeRegistry and RechargeApiService in the
 * {"result":{"code","msg"},"data"} envelope, working each answer out from the request and StubState.
 * An error is a 200 envelope carrying the code HornyException maps; HEAD on any path answers 200 for
 * the host checks. A purchase makes an unpaid order, and it stays unpaid: online its payment page, at
 * a shop its barcode.
 */
package com.fendavo.sdk.stub

import java.net.InetAddress
import java.net.URLDecoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StubServer {
    private val server = MockWebServer()
    private val state = StubState()
    private val publishTime = System.currentTimeMillis() / 1000

    /** The base URL, "http://127.0.0.1:PORT/", for every host of ApiConfig. */
    val url: String get() = "http://127.0.0.1:${server.port}/"

    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun shutdown() = server.shutdown()

    /** The last verification or reset code sent to this e-mail. */
    @Synchronized fun lastCode(email: String): String? = state.codes[email]
    @Synchronized fun reports(): List<Map<String, String>> = state.reports.toList()
    @Synchronized fun traces(): List<Map<String, String>> = state.traces.toList()
    @Synchronized fun account(email: String): Account? = state.byEmail(email)
    @Synchronized fun accounts(): List<Account> = state.accounts.values.toList()
    @Synchronized fun orders(): List<Order> = state.orders.toList()
    /** Every access token issued so far answers 311 from now on; refreshing gives working ones. */
    @Synchronized fun expireTokens() = state.expireTokens()

    private class Call(val request: RecordedRequest, val params: List<String>) {
        val body: JsonObject = request.body.readUtf8().let { text ->
            when {
                text.isBlank() -> JsonObject(emptyMap())
                request.getHeader("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded") ->
                    JsonObject(text.split('&').associate {
                        val (k, v) = (it.split('=', limit = 2) + "").map { s -> URLDecoder.decode(s, "UTF-8") }
                        k to JsonPrimitive(v)
                    })
                else -> Json.parseToJsonElement(text).jsonObject
            }
        }
        val token: String? get() = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        fun str(key: String) = (body[key] as? JsonPrimitive)?.contentOrNull
        fun need(key: String) = str(key)?.takeIf { it.isNotBlank() } ?: throw StubError(107, "missing $key")
        fun query(name: String) = request.requestUrl?.queryParameter(name)
    }

    /** A route spelled as in ApiCodeRegistry; each {name} matches one path segment. */
    private class Route(val method: String, template: String, val handle: (Call) -> JsonElement?) {
        val path = Regex(template.replace(Regex("\\{[^}]+}"), "([^/]+)"))
    }

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        if (request.method == "HEAD") return MockResponse()
        val path = request.requestUrl?.encodedPath.orEmpty()
        val route = routes.firstOrNull { it.method == request.method && it.path.matches(path) }
            ?: return MockResponse().setResponseCode(404)
        val params = route.path.matchEntire(path)!!.groupValues.drop(1)
        val envelope = try {
            envelope(1, "success", route.handle(Call(request, params)))
        } catch (e: StubError) {
            envelope(e.code, e.message ?: "error", null)
        } catch (e: IllegalArgumentException) {
            // A body that is not JSON, or a number that is not one.
            envelope(102, "invalid parameter", null)
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(envelope.toString())
    }

    private fun envelope(code: Int, msg: String, data: JsonElement?) = buildJsonObject {
        putJsonObject("result") { put("code", code); put("msg", msg) }
        data?.let { put("data", it) }
    }

    private val routes = listOf(
        // ── sign-in (login host) ──
        Route("POST", "/v1/users/oauth-login") { c -> buildJsonObject { put("access_token", "qoo-" + c.need("code")) } },
        Route("POST", "/v1/users/login-oauth") { c ->
            login(state.byOauth(c.need("access_token")) ?: throw StubError(101, "account not found"))
        },
        Route("POST", "/v1/users/account/bind") { c -> accountBind(c) },
        Route("POST", "/v1/accounts/register") { c -> register(c) },
        Route("POST", "/v1/accounts/register-oauth") { c -> registerOauth(c) },
        Route("POST", "/v1/users/login") { c ->
            val account = state.byEmail(c.need("account")) ?: throw StubError(101, "account not found")
            if (account.password != c.need("password")) throw StubError(301, "wrong password")
            login(account)
        },
        Route("GET", "/v1/accounts/guest/{clientId}") { c ->
            val guest = state.guest(c.params[0])
            buildJsonObject {
                tokens(guest)
                put("game_account", guest.gameId)
                put("user_id", guest.userId)
                put("auth_kind", guest.authKind)
                put("auth_bind_info", JsonArray(emptyList()))
            }
        },
        Route("POST", "/v1/users/game-id/bind") { c -> bindGameId(c) },
        Route("POST", "/v1/users/refresh/token") { c ->
            val (account, pair) = state.refresh(c.need("refresh_token"))
            buildJsonObject {
                put("refresh_token", pair.second)
                put("token", pair.first)
                put("user_id", account.userId)
            }
        },
        Route("POST", "/v1/accounts/reset/email/verify") { c ->
            val account = state.byEmail(c.need("email")) ?: throw StubError(101, "account not found")
            state.issueCode(account.email)
            null
        },
        Route("POST", "/v1/accounts/reset/password") { c ->
            val password = c.need("password")
            useCode(c, null).password = password
            null
        },
        Route("POST", "/v1/accounts/email/verify/mail") { c ->
            val account = (c.str("email")?.let { state.byEmail(it) } ?: c.token?.let { state.holder(it) })
                ?.takeIf { it.email.isNotBlank() } ?: throw StubError(101, "account not found")
            state.issueCode(account.email)
            buildJsonObject { put("user_id", account.userId) }
        },
        Route("POST", "/v1/accounts/email/verify") { c ->
            val account = useCode(c, c.token?.let { state.holder(it) })
            account.verified = true
            buildJsonObject { tokens(account) }
        },
        Route("GET", "/v1/accounts/game") { c ->
            val account = state.authorize(c.token)
            buildJsonObject { put("account", account.email); put("is_verify", account.verified) }
        },
        Route("GET", "/v1/users/info") { c ->
            val account = state.authorize(c.token)
            buildJsonObject {
                put("user_id", account.userId)
                put("game_id", account.gameId)
                put("email", account.email.ifBlank { account.binds.values.firstOrNull().orEmpty() })
                put("avatars", JsonArray(emptyList()))
            }
        },
        // Feature flags of the game, named after the Config flags they set.
        Route("GET", "/v1/accounts/functions/games/{client_id}") { _ ->
            buildJsonObject {
                put("is_show_register", true)
                put("is_open_guest", true)
                put("is_open_deposit", true)
                put("is_simplify_register", false)
            }
        },
        Route("GET", "/v1/gamedata/news/publish-time") { _ -> buildJsonObject { put("publish_time", publishTime) } },
        Route("GET", "/v1/captcha/display/{client_id}") { _ -> buildJsonObject { put("is_show_captcha", false) } },

        // ── billing (recharge host) ──
        Route("POST", "/v1/deposit") { c ->
            val depositId = c.need("deposit_id").toInt()
            purchase(c, depositId, state.packs.firstOrNull { it.channelOf(depositId) != null && it.ptype == 1 })
        },
        Route("POST", "/v1/deposit/order/status") { c ->
            val account = state.authorize(c.token)
            val order = state.orders.firstOrNull { it.id == c.need("order_id") && it.userId == account.userId }
                ?: throw StubError(102, "no such order")
            buildJsonObject { putJsonObject("order_cache") { put("status", order.paid) } }
        },
        // rsamsg is the provider's opaque text; no order is ever paid here.
        Route("POST", "/v1/deposit/order/status/sunpay") { c ->
            state.authorize(c.token)
            c.need("rsamsg")
            buildJsonObject { putJsonObject("order_cache") { put("status", false) } }
        },
        Route("GET", "/v1/deposit/coin-types/{ctype}/amount-channels") { c ->
            val ptype = c.query("ptype")?.toInt()
            val amount = c.query("amount")
            buildJsonObject {
                putJsonObject("amounts") {
                    state.packs.filter { (ptype == null || it.ptype == ptype) && (amount == null || it.price == amount) }
                        .forEach { putJsonObject(it.price) { amountPack(it) } }
                }
            }
        },
        Route("GET", "/v1/items") { _ ->
            buildJsonObject {
                put("count", 1)
                putJsonArray("items") {
                    addJsonObject {
                        put("id", 1)
                        put("type", 1)
                        putJsonArray("content") { addJsonObject { put("position", 1); put("content", "item/1.png") } }
                        put("placement_id", 1)
                    }
                }
            }
        },
        Route("POST", "/v1/games/accounts/get-points") { c ->
            buildJsonObject { put("points", state.authorize(c.token).points) }
        },
        Route("GET", "/v1/users/hcoin") { c ->
            val account = state.authorize(c.token)
            buildJsonObject {
                putJsonObject("h_coins") {
                    put("total", account.points)
                    put("expiring_soon", 0)
                    putJsonArray("h_coins") {
                        if (account.points > 0) addJsonObject {
                            put("id", 1)
                            put("user_id", account.userId)
                            put("h_coin_kind", 1)
                            put("h_coin_count", account.points)
                            put("expiry_time", 0)
                            put("created_time", publishTime)
                            put("updated_time", publishTime)
                        }
                    }
                }
            }
        },
        // Only paying gives a level, and nothing is paid here: 12 is the "no level data" answer.
        Route("GET", "/v1/users/level") { c -> state.authorize(c.token); throw StubError(12, "no level data") },
        Route("GET", "/v1/users/coupons") { c ->
            val account = state.authorize(c.token)
            buildJsonObject {
                putJsonArray("coupons") {
                    account.coupons.filterValues { it > 0 }.forEach { (id, count) ->
                        addJsonObject { put("id", id); put("count", count); put("coupon", coupon(id)) }
                    }
                }
            }
        },
        Route("GET", "/v1/coupons/{id}") { c -> buildJsonObject { put("coupon", coupon(c.params[0].toInt())) } },
        Route("GET", "/v1/invoice/preference") { c ->
            val account = state.authorize(c.token)
            buildJsonObject { account.carrier?.let { put("carrier", it) } }
        },
        Route("GET", "/v1/passes") { c ->
            val coinType = c.query("coin_type")?.toInt() ?: 1
            buildJsonObject {
                putJsonArray("passes") {
                    state.passes.forEach { (id, packIds) ->
                        val packs = state.packs.filter { it.id in packIds }
                        addJsonObject {
                            put("id", id)
                            putJsonArray("amounts") {
                                packs.forEach {
                                    addJsonObject { put("type", it.ptype); put("period", 1); put("amount", it.price); put("unit", 3) }
                                }
                            }
                            putJsonArray("packs") {
                                addJsonObject {
                                    put("coin_type", coinType)
                                    putJsonObject("pack") { put("content", content(packs.last())) }
                                }
                            }
                        }
                    }
                }
            }
        },
        // No subscription starts unpaid, so there is never a next reward.
        Route("GET", "/v1/passes/{id}/next-reward") { c ->
            state.authorize(c.token)
            val id = c.params[0].toInt()
            if (id !in state.passes) throw StubError(102, "no such pass")
            buildJsonObject { put("pass_id", id) }
        },
        Route("POST", "/v1/passes/{id}/purchases") { c -> passPurchase(c, 2) },
        Route("POST", "/v1/passes/{id}/subscriptions") { c -> passPurchase(c, 3) },
        Route("GET", "/v1/subscriptions") { c ->
            val account = state.authorize(c.token)
            buildJsonObject {
                putJsonArray("subscriptions") {
                    account.subscriptions.forEach { (type, end) -> addJsonObject { put("type", type); put("end_time", end) } }
                }
            }
        },
        Route("GET", "/v1/subscriptions/histories") { c -> state.authorize(c.token); buildJsonObject { put("histories", JsonArray(emptyList())) } },
        Route("PUT", "/v1/subscriptions/{id}/cancel") { c -> state.authorize(c.token); throw StubError(102, "no such subscription") },

        // ── domain proxy and reports ──
        Route("GET", "/v1/domain-proxy") { _ ->
            buildJsonObject { put("area", "TW"); put("domain_proxy", JsonArray(emptyList())) }
        },
        Route("POST", "/api/proxy/horny/reports") { c ->
            state.reports += c.body.mapValues { (it.value as? JsonPrimitive)?.contentOrNull ?: it.value.toString() }
            JsonPrimitive("R${state.reports.size}")
        },

        // ── first-open attribution (login host) ──
        Route("POST", "/v1/trace/{client_id}/mobile") { c ->
            state.traces += c.body["attributions"]!!.jsonArray.associate {
                it.jsonObject["key"]!!.jsonPrimitive.content to it.jsonObject["value"]!!.jsonPrimitive.content
            } + ("client_id" to c.params[0])
            null
        },
    )

    private fun JsonObjectBuilder.tokens(account: Account) {
        val (token, refresh) = state.issueTokens(account)
        put("token", token)
        put("refresh_token", refresh)
    }

    /** A login or register answer: tokens, user_info and auth_bind_info. */
    private fun login(account: Account) = buildJsonObject {
        tokens(account)
        putJsonObject("user_info") {
            put("email", account.email)
            put("user_id", account.userId)
            put("game_id", account.gameId)
            put("auth_kind", account.authKind)
        }
        put("auth_bind_info", binds(account))
    }

    private fun binds(account: Account) = buildJsonArray {
        account.binds.forEach { (kind, email) -> addJsonObject { put("auth_kind", kind); put("email", email) } }
    }

    /** A new e-mail account (auth kind 1), unverified until the code it is sent comes back. */
    private fun register(c: Call): JsonElement {
        val email = c.str("email") ?: c.need("account")
        val password = c.need("password")
        if (state.byEmail(email) != null) throw StubError(303, "account already exists")
        val account = state.newAccount(1, false)
        account.email = email
        account.password = password
        account.binds[1] = email
        state.issueCode(email)
        return login(account)
    }

    /** A new account signed in by an OAuth access token (auth kind 2 unless sent). */
    private fun registerOauth(c: Call): JsonElement {
        val accessToken = c.need("access_token")
        if (state.byOauth(accessToken) != null) throw StubError(303, "account already exists")
        val account = state.newAccount(c.str("auth_kind")?.toInt() ?: 2, false)
        account.oauthToken = accessToken
        account.binds[account.authKind] = c.str("email").orEmpty()
        return login(account)
    }

    /** Gives the signed-in account an e-mail and password login, unverified until its code comes back. */
    private fun accountBind(c: Call): JsonElement {
        val account = state.authorize(c.token)
        val email = c.need("account")
        val password = c.need("password")
        val kind = c.need("auth_kind").toInt()
        if (account.binds.containsKey(kind)) throw StubError(105, "already bound")
        if (state.byEmail(email) != null) throw StubError(303, "account already exists")
        account.email = email
        account.password = password
        account.binds[kind] = email
        account.verified = false
        state.issueCode(email)
        return buildJsonObject { put("auth_bind_info", binds(account)) }
    }

    /**
     * Gives the signed-in account a game id: the guest's, when a guest token is sent (the guest is
     * then bound), else a new one. Refused when the account has one (106) or the guest is bound (105).
     */
    private fun bindGameId(c: Call): JsonElement {
        val account = state.authorize(c.token)
        if (account.gameId.isNotBlank()) throw StubError(106, "game already bound")
        val guestToken = c.str("guest_token").orEmpty()
        account.gameId = if (guestToken.isBlank()) state.newGameId() else {
            val guest = state.holder(guestToken)?.takeIf { it.guest } ?: throw StubError(314, "unknown guest token")
            if (guest.boundTo != null) throw StubError(105, "guest already bound")
            guest.boundTo = account.userId
            guest.gameId
        }
        return buildJsonObject { put("game_id", account.gameId); tokens(account) }
    }

    /** The account whose last code is verify_code; the code is used up. 333 when it does not match. */
    private fun useCode(c: Call, holder: Account?): Account {
        val code = c.need("verify_code")
        val email = holder?.email?.takeIf { it.isNotBlank() } ?: c.str("email") ?: c.str("account")
            ?: state.codes.entries.firstOrNull { it.value == code }?.key
        if (email == null || state.codes[email] != code) throw StubError(333, "wrong verification code")
        state.codes.remove(email)
        return state.byEmail(email) ?: throw StubError(101, "account not found")
    }

    private fun passPurchase(c: Call, ptype: Int): JsonElement {
        val packIds = state.passes[c.params[0].toInt()] ?: throw StubError(102, "no such pass")
        val depositId = c.need("deposit_id").toInt()
        return purchase(c, depositId, state.packs.firstOrNull { it.channelOf(depositId) != null && it.ptype == ptype && it.id in packIds })
    }

    /** Makes an unpaid order for the pack and answers the channel's payment page, or the shop channel's barcode. */
    private fun purchase(c: Call, depositId: Int, pack: CataloguePack?): JsonElement {
        val account = state.authorize(c.token)
        if (pack == null) throw StubError(102, "no such deposit item")
        c.str("coupon_id")?.let { if ((account.coupons[it.toInt()] ?: 0) < 1) throw StubError(102, "no such coupon") }
        c.body["carrier"]?.let { account.carrier = it }
        val order = state.newOrder(account, pack, depositId)
        val payUrl = "${url}pay/${order.id}"
        return buildJsonObject {
            // ChannelInfoResponse declares the key "Channel" while its reader uses "channel": both
            // are sent until the model settles on one.
            val channel = buildJsonObject {
                putJsonObject(order.channel) {
                    if (order.channel == STORE_CHANNEL) {
                        put("mer_banks", "Stub shop")
                        put("cvs_code", "CVS-${order.id}")
                        put("amount", order.amount.toDouble())
                        put("expired_at", "2099-12-31T23:59:59.000Z")
                        put("id", order.id)
                        put("cvs_name", "Convenience store")
                    } else {
                        put("url", payUrl)
                    }
                }
            }
            put("channel", channel)
            put("Channel", channel)
            put("is_open_browser_externally", 0)
            put("cash_kind", 1)
            put("cash_amount", order.amount)
            put("url", payUrl)
        }
    }

    private fun JsonObjectBuilder.amountPack(pack: CataloguePack) {
        put("pack_id", pack.id)
        put("pack_content", content(pack))
        putJsonObject("payment_types") {
            paymentType("CreditCard", "Credit card", CHANNEL, pack.channelId, 1)
            paymentType("ConvenienceStore", "Convenience store", STORE_CHANNEL, pack.storeChannelId, 2)
        }
    }

    /** A payment type whose one company sells through one channel of the given id. */
    private fun JsonObjectBuilder.paymentType(key: String, displayName: String, company: String, channelId: Int, sort: Int) {
        putJsonObject(key) {
            put("display_name", displayName)
            putJsonObject("companies") {
                putJsonObject(company) {
                    putJsonArray("channels") {
                        addJsonObject {
                            put("id", channelId)
                            put("name", company)
                            put("display_name", displayName)
                            put("is_active", true)
                            put("is_show", true)
                            put("sort", sort)
                            // The channel asks for an e-invoice (level 1: e-mail, mobile barcode or love code).
                            put("invoice_required", 1)
                        }
                    }
                }
            }
        }
    }

    private fun content(pack: CataloguePack) = buildJsonArray {
        pack.content.forEach { (type, id, count) -> addJsonObject { put("type", type); put("id", id); put("count", count) } }
    }

    private fun coupon(id: Int): JsonObject {
        val (type, coinType, coinCount) = state.couponCatalogue[id] ?: throw StubError(102, "no such coupon")
        return buildJsonObject { put("id", id); put("type", type); put("coin_type", coinType); put("coin_count", coinCount) }
    }
}
