/*
 * Handles an incoming card deeplink. Calling startLogin loads the accounts, and the loaded
 * snapshot reaches dispatchDeeplink. It matches the URI path against LinkMode, picks out the
 * target URI and the browser name, and posts a LinkHandlingResult to resultLiveData. Pay links get
 * a host check and an auto-login attempt inside a coroutine, and QR-without-QR links store the
 * process uuid and, behind a feature flag, also try auto-login. The pay session id and process
 * uuid are written to commonParamsProvider and cleared in onCleared.
 */
package com.yandex.passport.internal.links

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportAutoLoginMode
import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.account.CurrentMasterAccountResolver
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.autologin.AutoLoginUseCase
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.interaction.LoadAccountsInteraction
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.reporters.LinkHandlingReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.browser.BrowserUtil
import com.yandex.passport.internal.ui.browser.BrowserUtil.SupportedBrowser
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData
import java.net.UnknownHostException
import kotlin.text.equals
import kotlinx.coroutines.launch

/**
 * Query keys on the card URI: the pay session id is read on pay links, and the process uuid on
 * QR-without-QR links.
 */
private const val KEY_PAY_SESSION_ID = "pay_session_id"
private const val KEY_PROCESS_UUID = "process_uuid"

/**
 * Host that isPayHost accepts exactly or as a dot-prefixed suffix.
 */
private const val PAY_URL_IDENTIFIER = "pay.yandex.ru"

internal class LinkHandlingViewModel(
    private val currentAccountManager: CurrentMasterAccountResolver,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val reporter: LinkHandlingReporter,
    private val cardUri: Uri,
    private val autoLoginUseCase: AutoLoginUseCase,
    private val preferenceStorage: PreferenceStorage,
    private val flagsRepository: FlagRepository,
    private val commonParamsProvider: CommonParamsProvider,
    private val accountFilterRepository: AccountFilterRepository
) : BaseViewModel() {

    /**
     * Wraps the account load and passes dispatchDeeplink as its action, so each start() leads to a
     * dispatch with the loaded snapshot and login properties.
     */
    private val accountsInteraction = interaction(
        LoadAccountsInteraction(
            requester = accountsRetriever,
            accountFilterRepository = accountFilterRepository,
            action = ::dispatchDeeplink
        )
    )

    /**
     * Receives the single outcome of handling, and openInBrowser reads back its current value.
     */
    val resultLiveData = SingleUpdateLiveData<LinkHandlingResult>()

    /**
     * Throws instead of returning false, so launchPayUrl's catch reports the failure and no PayUrl
     * result is posted.
     */
    private fun validatePayHost(uri: Uri) {
        val host = uri.host
        if (host == null || !isPayHost(host)) {
            throw UnknownHostException("Unknown host ${uri.host} in $uri")
        }
    }

    /**
     * Matches the exact host or any subdomain, ignoring case. "pay.yandex.ru" and
     * "a.PAY.yandex.ru" pass, but "mypay.yandex.ru" fails because the suffix must begin with a
     * dot.
     */
    private fun isPayHost(host: String): Boolean =
        host.equals(PAY_URL_IDENTIFIER, ignoreCase = true) ||
            host.endsWith(".$PAY_URL_IDENTIFIER", ignoreCase = true)

    /**
     * Returns the current account when there is one. Otherwise it runs auto-login in
     * ONE_OR_MORE_ACCOUNT mode over the accounts that pass the login filter, and gives null when
     * auto-login yields no account.
     */
    private suspend fun getAccountOrNull(
        currentAccount: MasterAccount?,
        loginProperties: LoginProperties
    ): MasterAccount? {
        val allAccounts = accountsRetriever.getAccounts().masterAccounts
        val filteredAccounts = accountFilterRepository.filter(allAccounts, loginProperties.filter)
        if (currentAccount != null) {
            return currentAccount
        }
        // Clears the auto-login-disabled preference on each candidate, so an earlier opt-out does
        // not block this attempt.
        filteredAccounts.forEach { masterAccount ->
            preferenceStorage.getAccountPreferences(masterAccount.uid).isAutoLoginDisabled = false
        }
        val autoLoginResult = autoLoginUseCase.execute(
            AutoLoginUseCase.Params(
                mode = PassportAutoLoginMode.ONE_OR_MORE_ACCOUNT,
                masterAccounts = filteredAccounts
            )
        )
        val account: MasterAccount? = autoLoginResult.getOrNull()
        return account
    }

    /**
     * Maps the BrowserName value from the link to a supported browser. Unrecognised names and null
     * both give null.
     */
    private fun toSupportedBrowser(browser: String?): SupportedBrowser? =
        when (browser) {
            "YandexBrowser" -> SupportedBrowser.YA_BRO
            "Samsung Internet" -> SupportedBrowser.SAMSUNG
            "MobileFirefox" -> SupportedBrowser.FIREFOX
            "EUI" -> SupportedBrowser.HUAWEI
            "MIUI" -> SupportedBrowser.XIAOMI
            "OperaMobile" -> SupportedBrowser.OPERA
            "ChromeMobile" -> SupportedBrowser.CHROME
            "YandexSearch" -> SupportedBrowser.YA_SEARCHAPP
            else -> null
        }

    /**
     * Runs in viewModelScope. An exception from parsing, host validation or auto-login is
     * reported, and then nothing is posted.
     */
    private fun launchPayUrl(
        loginProperties: LoginProperties,
        currentAccount: MasterAccount?,
        uriWithPayUrl: Uri,
        browser: String?
    ) {
        viewModelScope.launch {
            try {
                reporter.reportUriOnly(uriWithPayUrl)
                // A missing session id becomes an empty string, which is still stored and
                // forwarded in the result.
                val paySessionId = uriWithPayUrl.getQueryParameter(KEY_PAY_SESSION_ID) ?: ""
                val payUri = Uri.parse(uriWithPayUrl.getQueryParameter("pay_url"))
                // Runs before the session id is stored or auto-login starts, so a rejected host
                // leaves commonParamsProvider untouched.
                validatePayHost(payUri)
                commonParamsProvider.setPaySessionId(paySessionId)
                val account = getAccountOrNull(currentAccount, loginProperties)
                reporter.reportCompleted()
                resultLiveData.postValue(LinkHandlingResult.PayUrl(payUri, account, paySessionId, browser))
            } catch (e: Exception) {
                reporter.reportThrowable(e)
            }
        }
    }

    /**
     * Stores the uuid and reports the origin at once. With qrWithoutQrAutoLogin off, it posts
     * QrWithoutQr carrying only the current account. With the flag on, it resolves an account in a
     * coroutine and posts QrWithoutQrResolved.
     */
    private fun launchQrWithoutQr(
        loginProperties: LoginProperties,
        currentAccount: MasterAccount?,
        cardUri: Uri,
        targetUri: Uri,
        browser: String?
    ) {
        val qrUuid = cardUri.getQueryParameter(KEY_PROCESS_UUID) ?: ""
        val origin = targetUri.getQueryParameter("origin") ?: ""

        commonParamsProvider.setProcessUuid(qrUuid)
        reporter.reportUriOrigin(targetUri, origin)

        if (flagsRepository[FeatureFlag.qrWithoutQrAutoLogin]) {
            viewModelScope.launch {
                val account = getAccountOrNull(currentAccount, loginProperties)
                // Records where the account came from: the current account comes first, then a
                // successful auto-login, and otherwise EMPTY.
                val uidFrom = when {
                    currentAccount != null -> LinkHandlingReporter.UidFrom.CURRENT_ACCOUNT
                    account != null -> LinkHandlingReporter.UidFrom.AUTOLOGIN
                    else -> LinkHandlingReporter.UidFrom.EMPTY
                }
                resultLiveData.postValue(
                    LinkHandlingResult.QrWithoutQrResolved(
                        pusherUri = targetUri,
                        account = account,
                        ssoBrowserName = browser,
                        uidFrom = uidFrom
                    )
                )
            }
        } else {
            resultLiveData.postValue(
                LinkHandlingResult.QrWithoutQr(
                    pusherUri = targetUri,
                    currentAccount = currentAccount,
                    ssoBrowserName = browser
                )
            )
        }
    }

    private fun dispatchDeeplink(
        accountsSnapshot: AccountsSnapshot,
        relevantAccounts: List<MasterAccount>,
        loginProperties: LoginProperties
    ) {
        // Takes the uid from the resolver but looks the account up in the fresh snapshot, so a uid
        // missing from the snapshot gives null.
        val currentAccount = currentAccountManager
            .currentMasterAccount
            ?.uid
            ?.let { masterAccountUid -> accountsSnapshot.findByUid(masterAccountUid) }

        // An unknown path throws here, before any result is posted.
        val mode = resolveLinkMode(cardUri)
        val targetUri = unwrapTargetUri(cardUri, mode)
        // The browser name always comes from the outer card URI, even when the target is
        // unwrapped.
        val browser = cardUri.getQueryParameter("BrowserName")

        when (mode) {
            LinkMode.PAY_URL ->
                launchPayUrl(loginProperties, currentAccount, targetUri, browser)
            LinkMode.AUTH_QR ->
                resultLiveData.postValue(
                    LinkHandlingResult.AuthQr(
                        pusherUri = targetUri,
                        currentAccount = currentAccount,
                        ssoBrowserName = browser
                    )
                )
            LinkMode.AUTH_QR_WITHOUT_QR ->
                launchQrWithoutQr(loginProperties, currentAccount, cardUri, targetUri, browser)
        }
    }

    /**
     * Compares the whole path exactly. "/open-payment" selects PAY_URL, while "/open-payment/"
     * matches no mode and throws.
     */
    private fun resolveLinkMode(cardUri: Uri): LinkMode {
        return LinkMode.values().find { linkMode ->
            linkMode.path == cardUri.path
        } ?: throw UnsupportedOperationException("Unknown deeplink $cardUri")
    }

    /**
     * Only AUTH_QR_WITHOUT_QR carries a separate target, taken from the "url" parameter. The other
     * modes keep the card URI, and PAY_URL later reads pay_url from it.
     */
    private fun unwrapTargetUri(cardUri: Uri, mode: LinkMode): Uri {
        return when (mode) {
            LinkMode.AUTH_QR -> cardUri
            LinkMode.PAY_URL -> cardUri
            LinkMode.AUTH_QR_WITHOUT_QR -> {
                Uri.parse(cardUri.getQueryParameter("url"))
            }
        }
    }

    /**
     * Opens the given url, while the stored result's uri is only reported. Before any result
     * exists, the browser is null and the reported uri is empty. The reported browser is null when
     * opening failed.
     */
    fun openInBrowser(activity: Activity, url: String) {
        val browser = resultLiveData.value?.browserName
        val uriString = resultLiveData.value?.uri?.toString() ?: ""
        val browserSupportedBrowser = toSupportedBrowser(browser)
        val result = BrowserUtil.openInSupportedBrowser(activity, url, browserSupportedBrowser)
        reporter.reportUrlOpened(uriString, if (result) browserSupportedBrowser else null)
    }

    /**
     * Entry point that starts the account load, and through it the whole dispatch.
     */
    fun startLogin(loginProperties: LoginProperties) {
        accountsInteraction.start(loginProperties)
    }

    override fun onCleared() {
        // Drops the pay session id and process uuid set while handling the link.
        commonParamsProvider.clear()
        super.onCleared()
    }
}
