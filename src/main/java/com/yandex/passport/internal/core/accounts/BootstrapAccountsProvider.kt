/*
 * Returns an accounts snapshot on demand, first refreshing SSO state through the settings helper
 * and then reading accounts from the immediate retriever.
 */
package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.helper.SsoSettingsHelper

/**
 * Синхронно провайдит список аккаунтов
 */
open class BootstrapAccountsProvider(
    private val immediateAccountsRetriever: ImmediateAccountsRetriever,
    private val ssoSettingsHelper: SsoSettingsHelper
) {

    /**
     * Synchronized on the instance, so concurrent callers run the SSO refresh and retrieval one at
     * a time.
     */
    @Synchronized
    open fun getAccounts(): AccountsSnapshot {
        ssoSettingsHelper.updateSsoState()
        return immediateAccountsRetriever.retrieve()
    }
}
