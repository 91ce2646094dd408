/*
 * Keeps the web chat's sign-in in line with the app's account. onAccountChange and onAccountDrop
 * only update a state flow. The collector started at construction combines that flow with the web
 * chat URL flow and runs synchronize for each pair. collectLatest cancels a sign-in still running
 * when a new URL or account arrives. The outcome is published in synchronizationState; login turns
 * any failure into the unauthorized state after logging and reporting it.
 */
package com.yandex.quark.webchat.auth.internal.synchronizer

import com.yandex.quark.analytics.DefaultEvent
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.auth.AccountInfo
import com.yandex.quark.histograms.HistogramRecorder
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Result
import com.yandex.quark.webchat.WebChatUrl
import com.yandex.quark.webchat.auth.AccountUid
import com.yandex.quark.webchat.auth.AuthorizationUrlFactory
import com.yandex.quark.webchat.auth.internal.WebAuthorizer
import com.yandex.quark.webchat.state.WebChatStateHolder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Keeps the web chat signed in as the app's account. For each web chat URL and account it asks
 * for the account's authorization URL and calls it, so the page gets its cookies; when the account
 * is dropped, those cookies are removed. A failed sign-in leaves the page unauthorized. A new
 * account or URL drops the pending sign-in and starts over; the saved page state is cleared when
 * the account changes.
 */
internal class WebAuthorizationSynchronizer(
    private val webAuthorizer: WebAuthorizer,
    private val authorizationUrlFactory: AuthorizationUrlFactory,
    coroutineScope: CoroutineScope,
    private val logger: Logger,
    private val metrica: Metrica,
    webChatUrlFlow: Flow<WebChatUrl>,
    private val webChatStateHolder: WebChatStateHolder,
    private val histogramRecorder: HistogramRecorder,
) {
    /**
     * Unknown lasts until the first onAccountChange or onAccountDrop. While it holds, the
     * synchronizer stays in Synchronizing rather than logging out before the account is known.
     */
    private sealed interface Account {
        data object Unknown : Account
        data object None : Account
        data class Signed(val info: AccountInfo) : Account
    }

    private val account = MutableStateFlow<Account>(Account.Unknown)
    private val state = MutableStateFlow<SynchronizationState>(SynchronizationState.Synchronizing)

    val synchronizationState: StateFlow<SynchronizationState> = state.asStateFlow()

    init {
        coroutineScope.launch {
            // combine emits only after both flows have a value, then again on each change of
            // either, so no sign-in runs until the URL flow emits.
            combine(webChatUrlFlow, account) { url, account -> url to account }
                .collectLatest { (url, account) -> synchronize(url, account) }
        }
    }

    fun onAccountChange(accountInfo: AccountInfo) {
        val previous = account.value
        // The saved page state is cleared only when one signed account is replaced by a different
        // one. The first sign-in after Unknown or None keeps it. Setting an equal Signed value
        // does not re-emit from the state flow, so the same account again starts no new sign-in.
        if (previous is Account.Signed && previous.info != accountInfo) webChatStateHolder.clearState()
        account.value = Account.Signed(accountInfo)
    }

    fun onAccountDrop() {
        // Dropping clears the saved page state only if an account was signed in.
        if (account.value is Account.Signed) webChatStateHolder.clearState()
        account.value = Account.None
    }

    private suspend fun synchronize(url: WebChatUrl, account: Account) {
        state.value = SynchronizationState.Synchronizing
        when (account) {
            Account.Unknown -> state.value = SynchronizationState.Synchronizing
            Account.None -> {
                webAuthorizer.logout()
                state.value = SynchronizationState.Synchronized(url, AuthorizationState.Unauthorized)
            }
            is Account.Signed -> {
                val started = System.currentTimeMillis()
                // The histogram covers the whole login, failed ones included. If collectLatest
                // cancels this call at a suspension point, nothing is recorded.
                val authorized = login(url, account.info)
                histogramRecorder.recordTimesHistogram(
                    "WebChat.Authorization.Duration", System.currentTimeMillis() - started, TimeUnit.MILLISECONDS
                )
                state.value = SynchronizationState.Synchronized(
                    url, if (authorized) AuthorizationState.Authorized(account.info) else AuthorizationState.Unauthorized
                )
            }
        }
    }

    private suspend fun login(url: WebChatUrl, accountInfo: AccountInfo): Boolean {
        // Returns false at the first failed step, so the authorizer is called only with a URL that
        // was created. Both failures report the same event name with the error's message.
        val authUrl = when (val result = authorizationUrlFactory.createAuthorizationUrl(AccountUid(accountInfo.uid), url.value, url.tld)) {
            is Result.Success -> result.obj
            is Result.Failure -> {
                logger.error(TAG, "Failed to create authorization url: ${result.error.message}")
                metrica.sendError(DefaultEvent(AUTH_FAILED_EVENT, result.error.message))
                return false
            }
        }
        return when (val result = webAuthorizer.login(authUrl, url.value)) {
            is Result.Success -> true
            is Result.Failure -> {
                logger.error(TAG, "Failed to authorize web chat: ${result.error.message}")
                metrica.sendError(DefaultEvent(AUTH_FAILED_EVENT, result.error.message))
                false
            }
        }
    }

    private companion object {
        const val TAG = "WebAuthorization"
        const val AUTH_FAILED_EVENT = "WebChat.Authorization.Failed"
    }
}
