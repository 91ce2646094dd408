package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.legacy.lx.Canceller
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Reads the device's accounts off the main thread and hands [action] the snapshot, the accounts the
 * sign-in's filter accepts, and the sign-in's properties. The view model that registers it cancels it
 * when cleared.
 */
class LoadAccountsInteraction(
    private val requester: BootstrapAccountsProvider,
    private val accountFilterRepository: AccountFilterRepository,
    private val action: (AccountsSnapshot, List<MasterAccount>, LoginProperties) -> Unit,
) : Canceller {
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            Log.w("LoadAccountsInteraction", "Failed to load accounts", e)
        }
    )

    fun start(loginProperties: LoginProperties) {
        scope.launch {
            val snapshot = requester.getAccounts()
            val relevant = accountFilterRepository.filter(snapshot.masterAccounts, loginProperties.filter)
            action(snapshot, relevant, loginProperties)
        }
    }

    override fun cancel() = scope.cancel()
}
