// Stand-in for the payment SDK's outside services: the mobile payment backend (mobpayment) and the
// card data backend (diehard), as one HTTP server on this machine (localhost, a free port). Plain:
// it keeps the payer's cards (two when it starts: card-1, card-2) and SBP tokens, starts payments, and answers every payment unpaid
// ("wait_for_payment_method") until a caller marks that purchase token paid; for a token marked for
// 3-DS the status is a 3-DS challenge (the issuer's page here) until then. An SBP token's binding waits on
// the bank's form the same way until a caller marks it paid (or ends it as a duplicate); so does a payment by SBP. It also stands for the
// server that sends the SDK's screen layouts ("divkit/render"): it answers only the layouts a
// caller gave it, and for a payment a caller marked, the payment carries the merchant's licence. It is
// also the SBP banks' directory (NSPK, "nspk/"): it lists the banks a caller gave it, per source.
// A card bound from encrypted data (the SDK's card data key) is read with the key's private half, and its
// verification payment waits, as a payment does, until a caller marks it paid.
package payment

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject
import unnamed.PaymentBackendSettings

object BillingBackendStandIn {
    private var server: HttpServer? = null
    private val cards = ConcurrentHashMap<String, JSONObject>()
    private val paid = ConcurrentHashMap.newKeySet<String>()
    private val sbpTokens = ConcurrentHashMap.newKeySet<String>()
    private val sbpBindings = ConcurrentHashMap.newKeySet<String>()
    private val sbpPayments = ConcurrentHashMap.newKeySet<String>()
    private val verifications = ConcurrentHashMap<String, String>()
    private val duplicates = ConcurrentHashMap.newKeySet<String>()
    private val with3ds = ConcurrentHashMap.newKeySet<String>()
    private val pages3ds = ConcurrentHashMap<String, String>()
    private val withLicence = ConcurrentHashMap.newKeySet<String>()
    private val layouts = ConcurrentHashMap<String, JSONObject>()
    private val nspkMembers = ConcurrentHashMap<String, JSONArray>()
    private var baseUrl = ""
    private val flags = ConcurrentHashMap<String, String>()
    @Volatile private var flagsFail = false
    private val ids = AtomicInteger(1)

    /** Requests received, as "path body", for checks. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Starts the server (once) and points the SDK at it. Returns the base URL. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress("localhost", 0), 0).also {
            it.createContext("/") { exchange -> handle(exchange) }
            it.executor = java.util.concurrent.Executors.newCachedThreadPool()
            it.start()
            server = it
            // The payer's saved cards when the app starts on the stand-in (tests reset them).
            addCard("card-1", "411111****1111", "Visa")
            addCard("card-2", "555555****4444", "MasterCard")
        }
        val base = "http://localhost:${running.address.port}/"
        baseUrl = base
        PaymentBackendSettings.mobpaymentUrl = base + "mobpayment/"
        PaymentBackendSettings.diehardUrl = base + "diehard/api/"
        PaymentBackendSettings.divkitUrl = base + "divkit/"
        PaymentBackendSettings.nspkUrl = base + "nspk/"
        return base
    }

    /** The feature flags `v1/flags` answers (name to value); with [fail] it answers a server error. */
    fun setFlags(values: Map<String, String>, fail: Boolean = false) {
        flags.clear()
        flags.putAll(values)
        flagsFail = fail
    }

    /** Forgets cards, tokens and payments. */
    fun reset() {
        cards.clear()
        paid.clear()
        with3ds.clear()
        pages3ds.clear()
        withLicence.clear()
        layouts.clear()
        nspkMembers.clear()
        sbpTokens.clear()
        sbpBindings.clear()
        sbpPayments.clear()
        verifications.clear()
        duplicates.clear()
        flags.clear()
        flagsFail = false
        requests.clear()
    }

    /** A card the payer already has bound. */
    fun addCard(id: String, account: String, system: String) {
        cards[id] = JSONObject().put("payment_method_id", id).put("account", account).put("system", system).put("payment_method", "card")
    }

    fun hasCard(id: String): Boolean = cards.containsKey(id)

    /** The issuer wants a 3-DS check for this payment: until it is paid, its status is a 3-DS challenge (on [page], if given). */
    fun require3ds(purchaseToken: String, page: String? = null) {
        with3ds.add(purchaseToken)
        page?.let { pages3ds[purchaseToken] = it }
    }

    /** The issuer's 3-DS page for a payment. */
    fun threeDsPage(purchaseToken: String): String = pages3ds[purchaseToken] ?: (baseUrl + "bank/3ds/" + purchaseToken)

    /** The payment carries the merchant's licence (its init answers a licence URL). */
    fun requireLicence(purchaseToken: String) {
        withLicence.add(purchaseToken)
    }

    /** The layout the layout server answers for a screen's template name ({"templates": ..., "card": ...}). */
    fun setLayout(template: String, layout: JSONObject) {
        layouts[template] = layout
    }

    /** The banks the directory lists for a source ("qr" or "sub"). */
    fun setNspkMembers(source: String, members: List<JSONObject>) {
        nspkMembers[source] = JSONArray(members)
    }

    /** SBP tokens whose binding was asked for; the bank's form binds one once a caller marks it paid. */
    fun sbpBindings(): Set<String> = sbpBindings.toSet()

    /** The bank ends this SBP token's binding as a duplicate: the payer already has a token with it. */
    fun bindAsDuplicate(tokenId: String) {
        duplicates.add(tokenId)
    }

    /** The one way a payment (or an SBP token's binding) becomes paid here. */
    fun markPaid(purchaseToken: String) {
        paid.add(purchaseToken)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val query = exchange.requestURI.rawQuery.orEmpty()
        requests.add("$path $body")
        val params = when {
            body.startsWith("{") -> JSONObject(body)
            else -> JSONObject().also { o ->
                (body.split("&") + query.split("&")).filter { it.contains("=") }.forEach {
                    val (k, v) = it.split("=", limit = 2)
                    o.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"))
                }
            }
        }
        val (code, reply) = route(path, params)
        val bytes = reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun success() = JSONObject().put("status", "success")

    private fun sbpForm(tokenId: String) = "https://qr.nspk.example/bind/$tokenId"

    private fun route(path: String, p: JSONObject): Pair<Int, JSONObject> = when (path.removePrefix("/")) {
        "mobpayment/v1/payment_methods" -> 200 to JSONObject()
            .put("status", "success")
            .put("payment_methods", JSONArray(cards.values.toList()))
            .put("enabled_payment_methods", JSONArray(listOf("card", "sbp_qr", "cash").map { JSONObject().put("payment_method", it) }))
            .put("google_pay_supported", false)
            .put("apple_pay_supported", false)
        "mobpayment/v1/init_payment" -> 200 to success()
            .put("purchase_token", p.getString("token"))
            .put("total", "100.00")
            .put("currency", "RUB")
            .put("environment", "testing")
            .put("acquirer", "kassa")
            .put("encryption_key", JSONObject().put("key_id", "key-1"))
            .put("payment_methods", JSONArray(cards.values.toList()))
            .put("enabled_payment_methods", JSONArray(listOf("card", "sbp_qr", "cash").map { JSONObject().put("payment_method", it) }))
            .also { if (withLicence.contains(p.getString("token"))) it.put("license_url", baseUrl + "licence/" + p.getString("token")) }
        "mobpayment/v1/supply_payment_data" -> 200 to success()
        "mobpayment/v1/verify_binding" -> {
            val token = "verify-" + p.getString("binding_id")
            verifications[token] = p.getString("binding_id")
            200 to success().put("purchase_token", token)
        }
        "mobpayment/v2/check_payment" -> {
            val token = p.optString("purchase_token")
            200 to when {
                paid.contains(token) -> JSONObject().put("status", "success")
                with3ds.contains(token) -> JSONObject().put("status", "challenge_in_progress")
                    .put("challenge", JSONObject().put("method", "3ds").put("redirect_url", threeDsPage(token)))
                else -> JSONObject().put("status", "wait_for_payment_method")
            }
        }
        "mobpayment/v1/sbp/bind_token" -> {
            val id = "sbp-" + ids.getAndIncrement()
            sbpBindings.add(id)
            200 to success().put("token_id", id).put("form_url", sbpForm(id))
        }
        "mobpayment/v1/sbp/unbind_token" ->
            200 to JSONObject().put("status", if (sbpTokens.remove(p.optString("token_id"))) "success" else "fail")
        "mobpayment/v1/flags" -> if (flagsFail) 500 to JSONObject().put("status", "error") else 200 to JSONObject()
            .put("flags", JSONArray(flags.map { (k, v) -> JSONObject().put("name", k).put("value", v) }))
            .put("exp_boxes", "")
        "nspk/v1/nspk/members" -> 200 to success().put("members", nspkMembers[p.optString("source")] ?: JSONArray())
        "divkit/render" -> layouts[p.optString("template")]?.let { 200 to it }
            ?: (404 to JSONObject().put("status", "fail").put("status_code", "no_layout"))
        else -> if (path.removePrefix("/").startsWith("bank/3ds/")) 200 to JSONObject().put("page", "3ds") else route2(path, p)
    }

    private fun route2(path: String, p: JSONObject): Pair<Int, JSONObject> = when (path.removePrefix("/")) {
        "diehard/api/unbind_card" ->
            if (cards.remove(p.optString("card")) != null) 200 to success()
            else 200 to JSONObject().put("status", "fail").put("status_code", "card_not_found").put("status_desc", "No such card")
        "diehard/api/bind_card" -> {
            val id = "card-x" + ids.getAndIncrement()
            val number = if (p.has("card_number_encrypted")) decrypt(p.getString("card_number_encrypted")).also { decrypt(p.getString("cvn_encrypted")) }
                else p.getString("card_number")
            addCard(id, number.take(6) + "****" + number.takeLast(4), "Visa")
            200 to success().put("payment_method", id)
        }
        "diehard/api/supply_payment_data" -> {
            if (p.optString("payment_method") in setOf("sbp_qr", "new_sbp_token")) sbpPayments.add(p.optString("purchase_token"))
            200 to success()
        }
        // Tokenization: a CVN must be 3 or 4 digits, a card number at least 12.
        "diehard/api/v2/tokenize" -> {
            val data = p.optJSONObject("data") ?: JSONObject()
            val ok = if (data.has("pan")) data.getString("pan").length >= 12 else data.optString("cvn").matches(Regex("\\d{3,4}"))
            if (ok) 200 to success().put("id", "tok-" + ids.getAndIncrement())
                .put("result", JSONObject().put("token", "token-" + ids.getAndIncrement()).put("key_id", "key-1"))
            else 400 to JSONObject().put("status", "fail").put("status_code", "invalid_card_data")
        }
        "diehard/api/check_payment" -> {
            val token = p.optString("purchase_token")
            200 to when {
                sbpBindings.contains(token) && duplicates.contains(token) -> JSONObject().put("status", "success")
                    .put("payment_method_full", token).put("member_id", "bank-1").put("binding_result", "duplicate")
                sbpBindings.contains(token) && paid.contains(token) -> JSONObject().put("status", "success")
                    .put("payment_method_full", token).put("member_id", "bank-1").also { sbpTokens.add(token) }
                sbpBindings.contains(token) -> JSONObject().put("status", "wait_for_notification")
                    .put("payment_method_full", token).put("processing_payment_form_url", sbpForm(token)).put("qrc_id", "qrc-$token")
                verifications.containsKey(token) && paid.contains(token) -> JSONObject().put("status", "success")
                    .put("payment_method_full", verifications.getValue(token)).put("rrn", "rrn-$token")
                verifications.containsKey(token) -> JSONObject().put("status", "wait_for_notification").put("payment_method_full", verifications.getValue(token))
                sbpPayments.contains(token) && !paid.contains(token) -> JSONObject().put("status", "wait_for_notification")
                    .put("processing_payment_form_url", "https://qr.nspk.example/pay/$token").put("qrc_id", "qrc-$token")
                paid.contains(token) && with3ds.contains(token) -> JSONObject().put("status", "success").put("status_3ds", "authorized")
                paid.contains(token) -> JSONObject().put("status", "success")
                with3ds.contains(token) -> JSONObject().put("status", "wait_for_notification").put("redirect_3ds_url", threeDsPage(token))
                else -> JSONObject().put("status", "wait_for_notification")
            }
        }
        else -> 404 to JSONObject().put("status", "fail").put("status_code", "not_found")
    }

    /** The private half of the SDK's card data key (res/raw/paymentsdk_card_data_key.pem): the card backend reads encrypted card data with it. */
    private const val CARD_DATA_KEY = "MIIEuwIBADANBgkqhkiG9w0BAQEFAASCBKUwggShAgEAAoIBAQDZA4kbllJnFg4yJGwowYjGdLWKmBPt6mYsApzyE8Sig2LuJGG03IXB2vGmFiwfdImxF748a0PqmtMH1e6hW67SOOdB9DWvbcMT3hsqiQE24ipG1f0SoE1Vb5F53SXKSmG5dpch808aASnvP7SC6J8HKig2PPa2u3pbrV2wNgla4zOnJ6t+irpKXcYlKY//8qSOQbdgeKjL2HVfCKdfi/GQ2zYPaJpmyfmfluuEeEb121AgCvgGRIl2TqEc/aLFbgkq4glWma/Q0is383ks1k5P02WP/+WFN/w2ZS+mgIrY5BMhkfECiy8I6OKlGN0qrvL0H4LT/H7e/wowtNW5IWIXAgMBAAECgf9L3nCQtH0ajRtpbFJj7UVkHGlbis9s3gXaXQ+BkmesaUKs/wspr+8TVvgkmJvUY2nAAA0CEn4sBvTASIqk3ui/liVDaZ1bN4R77aqRtFQ4W9lr6mQPnvtqYxb5A9eyYU7JCCzOMcH11XJTsnHpUmpGlvZ3/9hBCko8wt9+O2YJ37/bo4sILf6Znox0LqEAm6QASRG5p7Fqz8LBluJcaxLJ4MS0GpTvVE1U5AzFhCJP21FNRMFOUS1MFuQXrmZ1LAmBuOWCxgxIcD9B3BsShqshqLaQXDRYFRDH/0YjMPOo5+HAEyMdj/DIf4EFtZhKHsYxOmeeKau7kxUPWtBkOfECgYEA703+cglDSEq2alqwhjYQTipAW6eJDKFnjqSeCuYaG/+chs0PwPybB54v25IxvpUizkuYPu+I0pTxBHzXkQc7+6Vmu3mIZkDXqxOj4tmVcehJj2FdwkHVGSHP3yLKYd0B+eT6cyMifogjKY0SBXMsDdu+y1My6KzV44Az6cXi/gcCgYEA6Cdsua9HXps3YU1jWVmnSqMk6UdPqkK9nwak2K7tBCvXjLOyIj4aPsY2xosdU/QN8lwRTwsV3Sr49jSt9L39JsDOh9VuFHv+tH+JL4wVRFspB5mvq/mgpIsbl6NGWgkpfObn5yk1CwuslrYqQvuLSyxkus3SxbC+avPm0u7Wd3ECgYBshVoWLM0uQ3Nl16qlsm7Cg7ab2eX0rF1h+pURLDg66jf5iZTTV7qWQc5CLJISc19NXkq0f7v0g0apWlQHmNhCzkdATWTluhITqtxvS2zSMxzowKbcKS6SLxstfYF5z9fNk2FgRVanOuV3Olopzojz3+suGZTEn1x/xuvD39GIkQKBgGYfOZ+w8Ac45jKiVUqvunyFqa4IlY3DECDNTmSXBmIoWwhk375abTciAGR0O7F7kUsEnwSTTsncpmm/oKohjSOn+vIbu/G83b1OwO0uhQhtxW23eGSBSd435ypcQ41FrH9qH6c7JD84onIlrg+LEao+3Aykj8wwxILNycMOFz+xAoGBALkIe9G5s8mHfyRf2WYVHI2iHiVC2gMDPtJDnn3mApJ0m+WYLN2zMcOmsya9STE2S4o/rkfNdU+IGRRZSdegqD/MuiOYc5FGI9WgCGGJSoz41klqjCl9fbeQyl6er6TILVk4xBJO82IY/nSPEVf9SR3aL+erYdWjz+2IR/bGdXba"

    private fun decrypt(value: String): String {
        val key = java.security.KeyFactory.getInstance("RSA").generatePrivate(java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(CARD_DATA_KEY)))
        val cipher = javax.crypto.Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key)
        return String(cipher.doFinal(java.util.Base64.getDecoder().decode(value)), Charsets.UTF_8)
    }
}
