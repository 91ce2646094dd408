package com.yandex.passport.internal

import android.content.Context
import com.yandex.passport.api.PassportUrlType
import com.yandex.passport.api.PublicPassportEnvironment
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.account.CurrentMasterAccountResolver
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.methods.performer.GetAccountPerformer
import com.yandex.passport.internal.methods.performer.GetAccountsListPerformer
import com.yandex.passport.internal.methods.performer.GetCurrentAccountPerformer
import com.yandex.passport.internal.methods.performer.GetLocationIdPerformer
import com.yandex.passport.internal.methods.performer.MethodPerformDispatcher
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.methods.performer.CorruptMasterTokenPerformer
import com.yandex.passport.internal.methods.performer.SetCurrentAccountPerformer
import com.yandex.passport.internal.report.createReporter
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.helper.SsoSettingsHelper
import com.yandex.passport.internal.sso.SsoBootstrapHelper
import com.yandex.passport.internal.sso.SsoDisabler
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.UpdateableProperties

/**
 * The SDK's parts for one process, built once by PassportInitialization.
 */
class PassportCore(val context: Context, val properties: PassportProperties) {
    val databaseHelper = DatabaseHelper(context)
    val accountsRetriever = ImmediateAccountsRetriever(context)
    val accountsSaver = AccountsSaver(context)
    val preferenceStorage = PreferenceStorage(context)

    /** The accounts as the SDK's use cases and performers read them (SSO state brought up to date first). */
    val accountsProvider = BootstrapAccountsProvider(
        accountsRetriever,
        SsoSettingsHelper(context, preferenceStorage, SsoBootstrapHelper(), SsoDisabler())
    )
    val currentAccountStorage = CurrentAccountStorage(preferenceStorage)
    val accountsUpdater = AccountsUpdater(accountsRetriever, accountsSaver, databaseHelper)
    val eventReporter = EventReporter(createReporter(context))
    private val coroutineDispatchers = CoroutineDispatchersImpl()
    val currentMasterAccountResolver = CurrentMasterAccountResolver(accountsProvider, currentAccountStorage)

    /** The SDK's method bus: the facades' calls run through their performers here. */
    internal val methodPerformDispatcher = MethodPerformDispatcher(
        GetAccountsListPerformer(accountsProvider, AccountFilterRepository()),
        GetAccountPerformer(accountsProvider),
        GetCurrentAccountPerformer(currentMasterAccountResolver),
        GetLocationIdPerformer(accountsProvider),
        SetCurrentAccountPerformer(SetCurrentAccountUseCase(coroutineDispatchers, accountsProvider, currentAccountStorage, eventReporter)),
        CorruptMasterTokenPerformer(accountsProvider, accountsUpdater),
    )

    private val overrides = LinkedHashMap<PassportUrlType, String>()

    fun backendClient(environment: PublicPassportEnvironment) = BackendClient({ url(PassportUrlType.BACKEND, environment) })

    val loginController = LoginController(this)

    /**
     * A host set by configureHosts wins; otherwise the environment's own host.
     */
    fun url(type: PassportUrlType, environment: PublicPassportEnvironment): String = synchronized(overrides) {
        overrides[type] ?: defaultUrl(type, Environment.from(environment))
    }

    fun update(properties: UpdateableProperties) = synchronized(overrides) {
        overrides.putAll(properties.urls)
    }

    private fun defaultUrl(type: PassportUrlType, environment: Environment): String {
        val testing = environment.isTesting
        return when (type) {
            PassportUrlType.BACKEND -> properties.backendHost?.takeIf { it.isNotBlank() }?.let { "https://$it" }
                ?: if (testing) "https://mobileproxy-test.passport.yandex.net" else "https://mobileproxy.passport.yandex.net"
            PassportUrlType.FRONTEND, PassportUrlType.WEBAM ->
                if (testing) "https://passport-test.yandex.ru" else "https://passport.yandex.ru"
            PassportUrlType.SOCIAL -> if (testing) "https://social-test.yandex.ru" else "https://social.yandex.ru"
            PassportUrlType.APP_LINK -> if (testing) "https://yx.oauth-test.yandex.ru" else "https://yx.oauth.yandex.ru"
        }
    }
}
