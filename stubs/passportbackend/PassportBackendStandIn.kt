// Stand-in for the sign-in backend (the mobile proxy that internal/network/BaseUrlDispatcherImpl.kt
// names, an outside service): a plain HTTP server on 127.0.0.1 that keeps accounts in memory and
// answers the calls that BackendClient makes. Point the SDK at it with configureHosts (backend URL).
package passportbackend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class PassportBackendStandIn(port: Int = 0) : AutoCloseable {

    class Account(
        val uid: Long,
        val login: String,
        val password: String,
        var displayName: String = login,
        val aliasType: Int = 1,
        val isYandexoid: Boolean = false,
        var upgradeStatus: String = "NOT_NEEDED",
        var challengeOnLogout: Boolean = false,
        var phone: String? = null,
        val childUids: Set<Long> = emptySet(),
        /** The backend asks the app to replace the account's master token (user info's x_token_need_reset). */
        var needTokenReset: Boolean = false,
    )

    companion object {
        /**
         * An account from its command-line form `login:password:uid[:upgradeStatus]` (upgrade status
         * NOT_NEEDED, NEEDED, REQUIRED or SKIPPED; NOT_NEEDED when left out).
         */
        fun account(spec: String): Account {
            val fields = spec.split(":")
            val (login, password, uid) = fields
            val status = fields.getOrNull(3) ?: "NOT_NEEDED"
            require(status in listOf("NOT_NEEDED", "NEEDED", "REQUIRED", "SKIPPED")) { "unknown upgrade status in $spec" }
            return Account(uid = uid.toLong(), login = login, password = password, upgradeStatus = status)
        }
    }

    private val accounts = LinkedHashMap<String, Account>()
    private val masterTokens = HashMap<String, Account>()
    private val clientTokens = HashMap<String, Account>()
    /** Authorization codes issued, by code. */
    private val codes = HashMap<String, Account>()
    /** Device codes issued, with the account that confirmed each (null: not yet); their user codes. */
    private val deviceCodes = HashMap<String, Account?>()
    private val userCodes = HashMap<String, String>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** Client ids (as the app sends them) that the backend knows. Empty: any client is known. */
    val knownClients = HashSet<String>()

    /** Client ids (as the app sends them) whose x-token grants give a new master token, not a client token. */
    val masterClients = HashSet<String>()

    /** Whether a master token is one the backend knows (not revoked). */
    fun isMasterTokenValid(token: String?): Boolean = synchronized(this) { token in masterTokens }

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    fun addAccount(account: Account): Account = synchronized(this) { account.also { accounts[it.login] = it } }

    /** Revokes every master token of the account, as a password change on the web would. */
    fun revokeMasterTokens(login: String) = synchronized(this) {
        masterTokens.entries.removeIf { it.value.login == login }
    }

    fun isClientTokenValid(token: String): Boolean = synchronized(this) { token in clientTokens }

    private val webSessions = HashMap<String, Account>()

    /** Signs the account in on the web pages: the session cookie ("Session_id=...") a browser would keep. */
    fun openWebSession(login: String): String = synchronized(this) {
        "Session_id=" + issue(webSessions, accounts.getValue(login))
    }

    private val forwardTracks = HashMap<String, Account>()

    /** A sign-in track another app or device of the account hands on (grant type `passport_track_forward`); once. */
    fun openForwardTrack(login: String): String = synchronized(this) { issue(forwardTracks, accounts.getValue(login)) }

    /** QR sign-in tracks the backend opened, with the account a device signed each in with (null: none yet). */
    val qrTracks = HashMap<String, Account?>()

    /** Payloads web pages left on sign-in tracks, by login: (process tag, payload). */
    val trackPayloads = HashMap<String, MutableList<Pair<String?, JSONObject>>>()

    /** Web sign-in tracks opened by master token (`/1/bundle/auth/x_token/`), with the address each returns to. */
    val authRetpaths = HashMap<String, String>()

    /** How pairs of accounts (uid, other uid) stand: "linked" or "allowed"; any other pair is denied. */
    val linkages = HashMap<Pair<Long, Long>, String>()

    /** The experiment flags the backend gives every device, and how many times they were asked for. */
    val experiments = LinkedHashMap<String, Any>()
    var experimentsRequests = 0

    /** The backend config (`/1/am/config.json`) the backend gives, and how many times it was asked for. */
    var config = JSONObject()
    var configRequests = 0

    /** Sign-in tracks that wait for the account of the uid to confirm them with a code a push offers. */
    val pushTracks = HashMap<String, Long>()

    /** The raw body of the request being answered. */
    private var lastBody = ""

    /** Avatar uploads, by login: the last upload's raw (multipart) body. */
    val avatarUploads = HashMap<String, String>()
    /** Phone-only accounts whose sign-in by master token was disabled (deleted forever), by uid. */
    val disabledPhonishes = HashSet<Long>()

    /** Uids whose push subscriptions the app has asked to end, in order. */
    val pushUnsubscribed = ArrayList<String>()
    /** Push subscriptions the app has sent, in order: "uid:device token". */
    val pushSubscribed = ArrayList<String>()

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val body = String(exchange.requestBody.readBytes())
        lastBody = body
        val form = parse(body)
        val bearer = (exchange.requestHeaders.getFirst("Authorization")
            ?: exchange.requestHeaders.getFirst("Ya-Consumer-Authorization"))?.removePrefix("OAuth ")
        val cookie = exchange.requestHeaders.getFirst("Ya-Client-Cookie")
        val answer = synchronized(this) {
            if (exchange.requestURI.path == "/1/oauth/token") when (form["grant_type"]) {
                "sessionid" -> byCookie(cookie)
                "authorization_code" -> byCode(codes.remove(form["code"]))
                "passport_track_forward" -> byCode(forwardTracks.remove(form["track_id"]))
                "device_code" -> when {
                    form["code"] !in deviceCodes -> error("invalid_grant")
                    deviceCodes[form["code"]] == null -> error("authorization_pending")
                    else -> byCode(deviceCodes.remove(form["code"]))
                }
                null -> byCode(form["track_id"]?.let { qrTracks.remove(it) })
                else -> error("unsupported_grant_type")
            }
            else if (exchange.requestURI.path == "/1/bundle/auth/code/by_cookie/") codeByCookie(cookie)
            else route(exchange.requestURI.path, form, bearer?.let { masterTokens[it] }, bearer)
        }
        val bytes = answer.toString().toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(path: String, form: Map<String, String>, account: Account?, bearer: String?): JSONObject = when (path) {
        "/1/bundle/mobile/auth/password/" -> {
            val found = accounts[form["login"]]
            when {
                knownClients.isNotEmpty() && form["client_id"] !in knownClients -> error("client.not_found")
                found == null -> error("account.not_found")
                found.password != form["password"] -> error("password.not_matched")
                else -> ok().put("uid", found.uid).put("x_token", issue(masterTokens, found))
            }
        }
        "/1/token" -> {
            val owner = masterTokens[form["access_token"]]
            when {
                owner == null -> JSONObject().put("error", "invalid_grant")
                knownClients.isNotEmpty() && form["client_id"] !in knownClients -> JSONObject().put("error", "invalid_client")
                form["client_id"] in masterClients -> {
                    owner.needTokenReset = false
                    JSONObject().put("access_token", issue(masterTokens, owner)).put("token_type", "bearer")
                }
                else -> JSONObject().put("access_token", issue(clientTokens, owner)).put("token_type", "bearer")
            }
        }
        "/1/am/config.json" -> { configRequests++; config }
        "/1/experiments/" -> { experimentsRequests++; JSONObject().put("flags", JSONObject(experiments as Map<*, *>)) }
        "/1/token/revoke" -> { clientTokens.remove(form["access_token"]); ok() }
        "/1/revoke_token" ->
            if (knownClients.isNotEmpty() && form["client_id"] !in knownClients) JSONObject().put("error", "invalid_client")
            else { masterTokens.remove(form["access_token"]); ok() }
        "/1/bundle/push/unsubscribe/" -> { pushUnsubscribed += form["uid"].orEmpty(); ok() }
        "/1/bundle/push/subscribe/" ->
            if (account == null) error("oauth_token.invalid")
            else { pushSubscribed += "${account.uid}:${form["device_token"]}"; ok() }
        "/1/bundle/account/link/" -> {
            val account = masterTokens[form["yandex_token"]]
            val provider = masterTokens[form["provider_token"]]
            when {
                account == null -> error("yandex_token.invalid")
                provider == null -> error("provider_token.invalid")
                else -> { linkages[account.uid to provider.uid] = "linked"; linkages[provider.uid to account.uid] = "linked"; ok() }
            }
        }
        "/1/bundle/auth/qr/link/" -> {
            val track = UUID.randomUUID().toString().replace("-", "")
            val secret = UUID.randomUUID().toString().replace("-", "")
            qrTracks[track] = null
            ok().put("url", "$url/am/qr?track_id=$track&secret=$secret").put("secret", secret)
                .put("track_id", track).put("ttl", 300)
        }
        "/1/device/code" -> {
            val deviceCode = UUID.randomUUID().toString().replace("-", "")
            val userCode = (100000..999999).random().toString()
            deviceCodes[deviceCode] = null
            userCodes[userCode] = deviceCode
            JSONObject().put("device_code", deviceCode).put("user_code", userCode)
                .put("verification_url", "$url/device").put("expires_in", 300).put("interval", 5)
        }
        else -> if (account == null) error("oauth_token.invalid") else authorized(path, form, account, bearer.orEmpty())
    }

    /** A master token for the account an authorization or device code stood for (null: an unknown code). */
    private fun byCode(owner: Account?): JSONObject =
        if (owner == null) error("invalid_grant")
        else ok().put("oauth", JSONObject().put("access_token", issue(masterTokens, owner)))

    /** The user confirms a device sign-in elsewhere: the device code of [userCode] now stands for the account of [login]. */
    fun confirmDevice(userCode: String, login: String) = synchronized(this) {
        deviceCodes[userCodes.getValue(userCode)] = accounts.getValue(login)
    }

    /** A master token for the account of a web session cookie (grant type `sessionid`). */
    private fun byCookie(cookie: String?): JSONObject {
        val session = cookie?.split(";")?.map { it.trim() }?.firstOrNull { it.startsWith("Session_id=") }
        val owner = session?.let { webSessions[it.removePrefix("Session_id=")] } ?: return error("invalid_grant")
        return ok().put("oauth", JSONObject().put("access_token", issue(masterTokens, owner)))
    }

    /** An authorization code for the account of a web session cookie. */
    private fun codeByCookie(cookie: String?): JSONObject {
        val session = cookie?.split(";")?.map { it.trim() }?.firstOrNull { it.startsWith("Session_id=") }
        val owner = session?.let { webSessions[it.removePrefix("Session_id=")] } ?: return error("sessionid.invalid")
        return ok().put("code", issue(codes, owner)).put("expires_in", 600)
    }

    private fun authorized(path: String, form: Map<String, String>, account: Account, token: String): JSONObject = when (path) {
        "/1/bundle/account/short_info/" -> ok().put("uid", account.uid).put("login", account.login)
            .put("display_name", account.displayName).put("alias_type", account.aliasType)
            .put("is_yandexoid", account.isYandexoid).put("partitions", JSONArray(listOf("default")))
            .put("members", JSONArray(account.childUids.map { JSONObject().put("uid", it) }))
            .put("x_token_need_reset", account.needTokenReset).put("x_token", token)
        "/1/bundle/account/avatar/upload/" -> { avatarUploads[account.login] = lastBody; ok() }
        "/1/bundle/account/phonish/disable_auth_by_xtoken" -> { disabledPhonishes += account.uid; ok() }
        "/1/bundle/account/logout/" -> if (account.challengeOnLogout) error("challenge.required") else {
            masterTokens.entries.removeIf { it.value === account }
            ok()
        }
        "/1/bundle/auth/authorization_url/" ->
            ok().put("url", "$url/auth/session/?track_id=${UUID.randomUUID()}&retpath=${form["retpath"]}")
        "/1/bundle/account/person/" -> ok().put("display_name", account.displayName)
            .put("display_names", JSONArray(listOf(account.login, account.displayName).distinct()))
        "/1/bundle/account/upgrade_status/" -> ok().put("upgrade_status", account.upgradeStatus)
        "/1/bundle/account/upgrade_decline/" -> { account.upgradeStatus = "SKIPPED"; ok() }
        "/1/bundle/complete/status/" -> ok().put("is_complete_required", account.upgradeStatus == "REQUIRED")
            .put("is_completion_recommended", account.upgradeStatus == "NEEDED")
            .put("is_complete", account.upgradeStatus == "NOT_NEEDED")
            .put("is_completion_available", account.upgradeStatus == "SKIPPED")
        "/1/bundle/auth/track/send/" -> {
            val track = form["track_id"].orEmpty()
            if (track !in qrTracks) error("track.not_found") else { qrTracks[track] = account; ok() }
        }
        "/1/bundle/auth/x_token/" -> {
            val track = UUID.randomUUID().toString().replace("-", "")
            authRetpaths[track] = form["retpath"].orEmpty()
            ok().put("track_id", track).put("passport_host", "passport.test")
        }
        "/1/bundle/auth/cookie/by_xtoken/" ->
            ok().put("cookies", JSONArray(listOf("Session_id=" + issue(webSessions, account) + "; Domain=" + form["host"])))
        "/1/bundle/track/payload/" -> {
            val payloads = trackPayloads[account.login].orEmpty().filter { it.first == form["process_tag"] }
            when {
                payloads.isEmpty() -> error("tracks.not_found")
                payloads.size > 1 -> error("tracks.too_many")
                else -> ok().put("track_payload", payloads.single().second)
            }
        }
        "/1/bundle/push/2fa/code/" ->
            if (pushTracks[form["track_id"]] != account.uid) error("track.not_found")
            else ok().put("code", (100000..999999).random().toString())
        "/1/bundle/auth/code/by_xtoken/" -> ok().put("code", issue(codes, account)).put("expires_in", 600)
        "/1/bundle/auth/code/child/" -> {
            val child = accounts.values.firstOrNull { it.uid.toString() == form["child_uid"] }
            if (child == null || child.uid !in account.childUids) error("account.not_found")
            else ok().put("code", issue(codes, child)).put("expires_in", 600)
        }
        "/1/bundle/account/linkage/check/" -> {
            val other = masterTokens[form["other_x_token"]]
            if (other == null) error("oauth_token.invalid") else {
                val state = linkages[account.uid to other.uid]
                ok().put("is_linked", state == "linked").put("is_allowed", state == "allowed")
                    .put("uids", JSONArray(listOf(other.uid)))
            }
        }
        "/1/bundle/phone/bind/" -> {
            val phone = form["phone"].orEmpty()
            if (!phone.matches(Regex("\\+?[0-9]{10,15}"))) error("phone_number.invalid") else {
                account.phone = phone
                ok().put("phone", phone)
            }
        }
        else -> error("method.not_found")
    }

    private fun issue(tokens: MutableMap<String, Account>, account: Account): String =
        UUID.randomUUID().toString().replace("-", "").also { tokens[it] = account }

    private fun ok() = JSONObject().put("status", "ok")

    private fun error(code: String) = JSONObject().put("status", "error").put("errors", JSONArray(listOf(code)))

    private fun parse(body: String): Map<String, String> = body.split("&").filter { it.contains("=") }.associate {
        val (key, value) = it.split("=", limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }
}

/**
 * Runs the stand-in on its own for the start command: `PORT [login:password:uid[:upgradeStatus] ...]`.
 */
fun main(args: Array<String>) {
    val backend = PassportBackendStandIn(args.firstOrNull()?.toInt() ?: 0)
    args.drop(1).forEach { backend.addAccount(PassportBackendStandIn.account(it)) }
    println("passport backend stand-in at ${backend.url}")
}
