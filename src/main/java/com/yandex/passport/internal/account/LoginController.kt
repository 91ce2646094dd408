package com.yandex.passport.internal.account

import com.yandex.passport.api.PublicPassportEnvironment
import com.yandex.passport.api.PassportFilter
import com.yandex.passport.internal.network.response.StartAuthorizationResult
import com.yandex.passport.api.PassportSocialProviderCode
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.PassportCore
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase
import org.json.JSONObject
import com.yandex.passport.internal.ui.social.gimap.MailProvider
import java.io.IOException

/**
 * Signs accounts in and out: asks the backend, then keeps the result on the device.
 */
class LoginController(private val core: PassportCore) {

    /**
     * Signs in with login and password under the SDK's own client credentials for the environment.
     */
    fun loginByPassword(environment: PublicPassportEnvironment, login: String, password: String): MasterAccount {
        val credentials = core.properties.credentialsFor(environment)
            ?: throw PassportCredentialsNotFoundException(environment)
        val backend = core.backendClient(environment)
        val response = backend.authorizeByPassword(login, password, credentials.encryptedId, credentials.encryptedSecret)
        return saveAccount(environment, response.masterToken, AnalyticsFromValue.empty())
    }

    /**
     * Signs in with [credentials] as [loginByPassword] does, the account stored as coming from
     * [analyticsFromValue]; a refusal comes back as a failed Result. [additionalAppInfo], [avatarUrl]
     * and [captchaAnswer] are not sent by the SDK's password sign-in.
     */
    fun loginByCredentials(
        credentials: UserCredentials,
        additionalAppInfo: String?,
        analyticsFromValue: AnalyticsFromValue,
        avatarUrl: String?,
        captchaAnswer: String?,
    ): Result<MasterAccount> = runCatching {
        val environment = credentials.environment
        val clientCredentials = core.properties.credentialsFor(environment)
            ?: throw PassportCredentialsNotFoundException(environment)
        val response = core.backendClient(environment)
            .authorizeByPassword(credentials.login, credentials.password, clientCredentials.encryptedId, clientCredentials.encryptedSecret)
        saveAccount(environment, response.masterToken, analyticsFromValue)
    }

    /**
     * Signs in to a mail box of another provider ([providerCode]) with its own password; the account
     * is stored as coming from [analyticsFromValue].
     */
    fun loginWithPassword(
        environment: PublicPassportEnvironment,
        email: String,
        password: String,
        providerCode: PassportSocialProviderCode,
        analyticsFromValue: AnalyticsFromValue,
    ): MasterAccount {
        val response = core.backendClient(environment).authorizeByMailPassword(email, password, providerCode.code)
        return saveAccount(environment, response.masterToken, analyticsFromValue)
    }

    /**
     * Signs in to a mail box with its servers' settings ([form]: the address, password and the
     * IMAP/SMTP fields), the account stored as a mail box sign-in.
     */
    @Throws(IOException::class)
    fun loginByMailServerSettings(environment: PublicPassportEnvironment, form: Map<String, String>): MasterAccount {
        val response = core.backendClient(environment).authorizeByMailServerSettings(form)
        return saveAccount(environment, response.masterToken, AnalyticsFromValue.gimapLogin)
    }

    /** The mail provider the backend knows [login]'s address by. */
    @Throws(IOException::class)
    fun getMailProvider(environment: PublicPassportEnvironment, login: String): MailProvider =
        core.backendClient(environment).getMailProvider(login)

    /**
     * Adds (or refreshes) the account that the master token belongs to.
     */
    fun loginByMasterToken(environment: PublicPassportEnvironment, masterToken: MasterToken): MasterAccount =
        saveAccount(environment, masterToken, AnalyticsFromValue.masterTokenLogin())

    /**
     * Adds the account of a backend authorization reply that the host app hands over as JSON (its
     * `x_token` is the master token). [analyticsFromValue] names where the reply came from.
     */
    fun authorizeByRawJson(environment: PublicPassportEnvironment, rawJson: String, analyticsFromValue: AnalyticsFromValue): MasterAccount =
        saveAccount(environment, MasterToken(JSONObject(rawJson).getString("x_token")), analyticsFromValue)

    /**
     * The SDK's account fetch: the user info of the master token, the account stored as it
     * describes it. A failure of the fetch is thrown as it comes.
     */
    private fun saveAccount(environment: PublicPassportEnvironment, masterToken: MasterToken, analyticsFromValue: AnalyticsFromValue): MasterAccount =
        runBlockingResult {
            core.fetchAndSaveMasterAccountUseCase.execute(
                FetchMasterAccountUseCase.Params(
                    com.yandex.passport.internal.Environment.from(environment), 0L, masterToken, null,
                    analyticsFromValue,
                )
            )
        }.getOrThrow()

    /**
     * Starts a sign-in for [login] in [language]: the backend tells whether the login can register,
     * the account's sign-in methods and the track. The two flags are passed on as the caller gives them.
     */
    fun startAuthorization(
        environment: PublicPassportEnvironment,
        login: String?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        language: String,
        filter: PassportFilter,
        source: String?,
        previewsTrackId: String?,
    ): StartAuthorizationResult = core.backendClient(environment)
        .startAuthorization(login, firstFlag, secondFlag, language, filter, source, previewsTrackId)

    fun requireAccount(uid: Uid): MasterAccount =
        core.accountsRetriever.retrieve().findByUid(uid) ?: throw PassportAccountNotFoundException(uid)

    fun requireAuthorized(uid: Uid): MasterAccount =
        requireAccount(uid).also { if (!it.masterToken.isValid) throw PassportAccountNotAuthorizedException(uid) }

    /**
     * Asks the backend first (it may demand a challenge), then forgets the master token and the
     * account's client tokens; the account stays listed.
     */
    fun logout(uid: Uid) {
        val account = requireAccount(uid)
        if (account.masterToken.isValid) {
            core.backendClient(uid.environment).logout(account.masterToken)
        }
        core.databaseHelper.dropAccount(uid)
        core.accountsSaver.dropMasterToken(account)
    }

    fun remove(uid: Uid) {
        val account = requireAccount(uid)
        core.databaseHelper.dropAccount(uid)
        core.accountsSaver.remove(account)
    }
}
