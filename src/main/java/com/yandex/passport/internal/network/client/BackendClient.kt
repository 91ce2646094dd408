/*
 * Calls the sign-in backend over HTTP with OkHttp and turns its JSON replies into the SDK's values
 * or exceptions. Each call builds its address from baseUrl at call time and goes through get or
 * post, which add the master token as an OAuth header where given. Both then go through execute,
 * which runs the request synchronously and parses the body, and checkStatus maps an error status
 * to an API exception. getClientToken reads the reply's error field itself, and linkAccounts calls
 * OkHttp directly. Several methods return UnreachableBackend.request's result without building an
 * HTTP request.
 */
package com.yandex.passport.internal.network.client

import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.exception.PassportActionForbiddenException
import com.yandex.passport.api.exception.PassportChallengeRequiredException
import com.yandex.passport.api.exception.PassportChallengeType
import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.api.PassportPersonProfile.PassportGender
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.internal.ContextUtils
import com.yandex.passport.internal.analytics.BackendEventReporter
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.requester.BackendRequester
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.network.response.LoginSdkResult
import com.yandex.passport.internal.network.response.StartAuthorizationResult
import com.yandex.passport.api.PassportFilter
import passportbackend.UnreachableBackend
import com.yandex.passport.internal.ui.social.gimap.MailProvider
import java.io.IOException
import org.json.JSONException
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.data.exceptions.FailedResponseException

/**
 * The sign-in backend's mobile API. Every call blocks; an unreachable host gives
 * PassportIOException, an error answer PassportFailedResponseException (or a narrower one).
 */
class BackendClient(
    private val baseUrl: () -> String,
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val clientCredentials: ClientCredentials? = null,
) {
    /**
     * As the network module builds one client per environment: the requester gives the
     * environment's host at each call; the client's credentials and the reporting helpers are
     * the module's (this client's calls take the credentials they send as arguments).
     */
    internal constructor(
        okHttpClient: OkHttpClient,
        requester: BackendRequester,
        clientCredentials: ClientCredentials,
        backendParser: BackendParser,
        backendReporter: BackendEventReporter,
        analyticsHelper: AnalyticsHelper,
        contextUtils: ContextUtils,
        applicationDetailsProvider: ApplicationDetailsProvider,
    ) : this({ requester.baseUrl }, okHttpClient, clientCredentials)

    /**
     * What a password sign-in yields: the account's uid and the master token built from the
     * reply's x_token.
     */
    class LoginResponse(val uid: Long, val masterToken: MasterToken)

    /**
     * Posts the credentials without a master token; the login and password travel as form fields
     * in the body, not in the URL.
     */
    fun authorizeByPassword(login: String, password: String, clientId: String, clientSecret: String): LoginResponse {
        val json = post(
            "1/bundle/mobile/auth/password/", null,
            "login" to login, "password" to password, "client_id" to clientId, "client_secret" to clientSecret
        )
        // checkStatus runs before any field is read, so an error reply throws its API exception
        // instead of failing on a missing uid.
        checkStatus(json)
        // A reply with status ok but no uid or x_token makes getLong or getString throw
        // JSONException here, which is not turned into a Passport exception because execute's
        // catch covers parsing only.
        return LoginResponse(json.getLong("uid"), MasterToken(json.getString("x_token")))
    }

    fun getUserInfo(masterToken: MasterToken): UserInfo {
        val json = get("1/bundle/account/short_info/", masterToken)
        checkStatus(json)
        // Missing fields get defaults. displayName falls back to login and then to the empty
        // string, an empty login or avatar URL becomes null, alias_type defaults to 1, and a
        // missing partitions array gives listOf("default"). For partitions ["a","b"] the list is
        // a, b in that order.
        return UserInfo(
            uid = json.getLong("uid"),
            displayName = json.optString("display_name", json.optString("login")),
            login = json.optString("login").takeIf { it.isNotEmpty() },
            aliasType = json.optInt("alias_type", 1),
            hasPlus = json.optBoolean("has_plus"),
            hasMusicSubscription = json.optBoolean("has_music_subscription"),
            isChild = json.optBoolean("is_child"),
            isYandexoid = json.optBoolean("is_yandexoid"),
            avatarUrl = json.optString("avatar_url").takeIf { it.isNotEmpty() },
            partitions = json.optJSONArray("partitions")?.let { array -> (0 until array.length()).map { array.getString(it) } }
                ?: listOf("default"),
        )
    }

    /**
     * Exchanges the master token for a client's OAuth token. The client id and secret go as the
     * host app gave them.
     */
    fun getClientToken(masterToken: MasterToken, clientId: String, clientSecret: String): String {
        // Uses the x-token grant: the master token's value goes as the access_token field, or
        // empty if it has none, and no Authorization header is sent.
        val json = post(
            "1/token", null,
            "grant_type" to "x-token", "access_token" to masterToken.value.orEmpty(),
            "client_id" to clientId, "client_secret" to clientSecret
        )
        // This endpoint is judged by its error field, not by status, so checkStatus is not used.
        // An empty or missing error means success.
        json.optString("error").takeIf { it.isNotEmpty() }?.let { error ->
            if (error == "invalid_grant") throw PassportAccountNotAuthorizedException()
            // Every other error code becomes PassportFailedResponseException carrying that code.
            throw PassportFailedResponseException(error)
        }
        // A reply with neither error nor access_token throws JSONException from getString.
        return json.getString("access_token")
    }

    /** As above, with this client's own credentials (the network module's). */
    fun getClientToken(masterToken: MasterToken): String {
        // Throws IllegalStateException when the client was built without credentials, which the
        // public constructor allows by default.
        val credentials = checkNotNull(clientCredentials) { "No client credentials" }
        return getClientToken(masterToken, credentials.clientId, credentials.clientSecret)
    }

    /**
     * The account's profile: names, birthday, gender, and (where asked) the logins it may show.
     */
    fun getPersonProfile(masterToken: MasterToken, needDisplayNameVariants: Boolean, needSocialProfiles: Boolean): PersonProfile {
        // String interpolation writes the two flags into the query as true or false, and the
        // master token authorizes the GET.
        val json = get(
            "1/bundle/account/person/?need_display_name_variants=$needDisplayNameVariants&need_social_profiles=$needSocialProfiles",
            masterToken
        )
        checkStatus(json)
        // text treats a missing field and an empty string alike, as null.
        fun text(name: String) = json.optString(name).takeIf { it.isNotEmpty() }
        // gender must match a PassportGender constant name exactly, or valueOf throws
        // IllegalArgumentException. display_names stays null when the array is absent, unlike
        // partitions in getUserInfo.
        return PersonProfile(
            displayName = text("display_name"),
            firstName = text("firstname"),
            lastName = text("lastname"),
            birthday = text("birthday"),
            gender = text("gender")?.let { PassportGender.valueOf(it) },
            displayNames = json.optJSONArray("display_names")?.let { array -> (0 until array.length()).map { array.getString(it) } },
        )
    }

    /** Writes [personProfile]'s values to the account's profile; the client token authorizes it. */
    fun updatePersonProfile(clientToken: String, masterToken: MasterToken, personProfile: PersonProfile) {
        // Every entry of personProfile.toMap() becomes a form field; anything toMap leaves out is
        // not sent.
        val body = FormBody.Builder().apply { personProfile.toMap().forEach { (name, value) -> add(name, value) } }.build()
        // Two tokens authorize this call: the client token goes in Authorization and the master
        // token in Ya-Consumer-Authorization, empty when it has no value. post cannot be used
        // because it sets only the one header.
        val request = Request.Builder().url(url("1/bundle/account/person/"))
            .header("Authorization", "OAuth $clientToken")
            .header("Ya-Consumer-Authorization", "OAuth ${masterToken.value.orEmpty()}")
            .post(body).build()
        // Goes through execute and checkStatus, so network, parse and status errors map as they do
        // for the other calls.
        checkStatus(execute(request))
    }

    fun revokeClientToken(token: String) {
        // The token to revoke is a form field, and no master token header is sent.
        checkStatus(post("1/token/revoke", null, "access_token" to token))
    }

    fun logout(masterToken: MasterToken) {
        // The master token goes as the OAuth header; the reply is only checked and nothing is
        // returned.
        checkStatus(post("1/bundle/account/logout/", masterToken))
    }

    /** The auth SDK's permissions request (its path and answer are the backend stand-in's: see UnreachableBackend). */
    fun getExternalApplicationPermissions(
        masterToken: MasterToken,
        clientId: String,
        responseType: String,
        language: String,
        callerAppId: String?,
        callerFingerprint: String?,
        redirectUri: String?,
        turboAppIdentifier: String?,
    ): ExternalApplicationPermissionsResult = UnreachableBackend.request("external application permissions")

    /**
     * Returns UnreachableBackend.request's result for this label; the method builds no HTTP
     * request of its own.
     */
    fun requestLoginSdk(masterToken: MasterToken, requestId: String): LoginSdkResult =
        UnreachableBackend.request("login sdk")

    /** A mail box's sign-in with its own password (the backend stand-in's: see UnreachableBackend). */
    fun authorizeByMailPassword(email: String, password: String, providerCode: String): LoginResponse =
        UnreachableBackend.request("mail password login")

    /** A mail box's sign-in with its servers' settings (the backend stand-in's: see UnreachableBackend). */
    fun authorizeByMailServerSettings(form: Map<String, String>): LoginResponse =
        UnreachableBackend.request("mail server settings login")

    /** The mail provider of a login's address (the backend stand-in's: see UnreachableBackend). */
    fun getMailProvider(login: String): MailProvider = UnreachableBackend.request("mail provider")

    /**
     * Like the methods above, returns UnreachableBackend.request's result without building an HTTP
     * request.
     */
    fun requestJwt(token: String): JwtToken = UnreachableBackend.request("jwt")

    /** The start of a sign-in for a login (the backend stand-in's: see UnreachableBackend). */
    fun startAuthorization(
        login: String?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        language: String,
        filter: PassportFilter,
        source: String?,
        previewsTrackId: String?,
    ): StartAuthorizationResult = UnreachableBackend.request("start authorization")

    fun getAuthorizationUrl(masterToken: MasterToken, returnUrl: String, tld: String): String {
        // returnUrl is sent as the retpath field together with tld, and the reply's url field is
        // the address returned.
        val json = post("1/bundle/auth/authorization_url/", masterToken, "retpath" to returnUrl, "tld" to tld)
        checkStatus(json)
        return json.getString("url")
    }

    fun getUpgradeStatus(masterToken: MasterToken): PassportAccountUpgradeStatus {
        val json = get("1/bundle/account/upgrade_status/", masterToken)
        checkStatus(json)
        // upgrade_status must equal a PassportAccountUpgradeStatus constant name, or valueOf
        // throws IllegalArgumentException.
        return PassportAccountUpgradeStatus.valueOf(json.getString("upgrade_status"))
    }

    fun declineUpgrade(masterToken: MasterToken) {
        checkStatus(post("1/bundle/account/upgrade_decline/", masterToken))
    }

    fun bindPhone(masterToken: MasterToken, phone: String): String {
        val json = post("1/bundle/phone/bind/", masterToken, "phone" to phone)
        checkStatus(json)
        // Returns the reply's phone field, not the argument.
        return json.getString("phone")
    }

    /**
     * An "ok" status passes. Known error codes become the matching API exception.
     */
    /**
     * Links [accountToLink] to the account of [performer] (`/1/bundle/account/link/`, both master
     * tokens in the form). A missing token is [InvalidTokenException]; the backend's refusal a
     * [FailedResponseException] with its error code (`yandex_token.invalid`, `provider_token.invalid`...).
     */
    @Throws(IOException::class, JSONException::class, InvalidTokenException::class, FailedResponseException::class)
    fun linkAccounts(accountToLink: MasterToken, performer: MasterToken) {
        // Both values are checked before anything is sent: a token without a value throws
        // InvalidTokenException naming its form field, and no request is made.
        val yandexToken = accountToLink.value ?: throw InvalidTokenException("yandex_token")
        val providerToken = performer.value ?: throw InvalidTokenException("provider_token")
        val body = FormBody.Builder().add("yandex_token", yandexToken).add("provider_token", providerToken).build()
        // Calls okHttpClient directly instead of execute, so IOException and JSONException
        // propagate as declared rather than as Passport exceptions, and the HTTP code is not
        // checked. An empty body gives an empty string, on which JSONObject throws JSONException.
        val json = okHttpClient.newCall(Request.Builder().url(url("1/bundle/account/link/")).post(body).build()).execute()
            .use { JSONObject(it.body?.string().orEmpty()) }
        // Unlike checkStatus, a missing status counts as failure here. The first errors entry
        // becomes the code, an empty array gives an empty code, and a missing array gives "http
        // error".
        if (json.optString("status") != "ok") {
            throw FailedResponseException(json.optJSONArray("errors")?.optString(0) ?: "http error")
        }
    }

    private fun checkStatus(json: JSONObject) {
        // A reply without a status counts as ok, so only an explicit non-ok status throws.
        if (json.optString("status", "ok") == "ok") return
        val errors = json.optJSONArray("errors")
        // Only the first error code is looked at. An empty or absent errors list gives "unknown",
        // which falls through to PassportFailedResponseException.
        val error = if (errors != null && errors.length() > 0) errors.getString(0) else "unknown"
        // For example, errors ["x_token.invalid"] gives PassportAccountNotAuthorizedException, and
        // ["challenge.required"] always reports the NUMBER challenge type.
        throw when (error) {
            "oauth_token.invalid", "x_token.invalid" -> PassportAccountNotAuthorizedException()
            "challenge.required" -> PassportChallengeRequiredException(PassportChallengeType.NUMBER)
            "action.forbidden" -> PassportActionForbiddenException(error)
            else -> PassportFailedResponseException(error)
        }
    }

    private fun get(path: String, masterToken: MasterToken?): JSONObject =
        execute(Request.Builder().url(url(path)).also { authorize(it, masterToken) }.get().build())

    /**
     * Fields become a url-encoded form body in the order given; with no fields an empty form is
     * posted.
     */
    private fun post(path: String, masterToken: MasterToken?, vararg fields: Pair<String, String>): JSONObject {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        return execute(Request.Builder().url(url(path)).also { authorize(it, masterToken) }.post(body).build())
    }

    private fun authorize(builder: Request.Builder, masterToken: MasterToken?) {
        // No header is added for a null token or a token without a value, so the call goes out
        // without Authorization.
        masterToken?.value?.let { builder.header("Authorization", "OAuth $it") }
    }

    /**
     * baseUrl is read on every call. A trailing slash is trimmed, so a base ending in "/" and path
     * "1/token" join with a single slash. toHttpUrl throws IllegalArgumentException for a
     * malformed address.
     */
    private fun url(path: String) = (baseUrl().trimEnd('/') + "/" + path).toHttpUrl()

    private fun execute(request: Request): JSONObject {
        try {
            // use closes the response on every path, including the throws inside the block.
            okHttpClient.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                // A failed HTTP status with a body is still parsed, so checkStatus can read its
                // error code. Only a failed reply with an empty body becomes "http <code>", for
                // example "http 500".
                if (!response.isSuccessful && text.isEmpty()) {
                    throw PassportFailedResponseException("http ${response.code}")
                }
                // A successful but empty body reaches JSONObject("") and becomes
                // PassportFailedResponseException through the JSONException catch.
                return JSONObject(text)
            }
        } catch (e: IOException) {
            // Connection and read failures, including those raised while reading the body, become
            // PassportIOException.
            throw PassportIOException(e)
        } catch (e: org.json.JSONException) {
            throw PassportFailedResponseException(e.message.orEmpty())
        }
    }
}
