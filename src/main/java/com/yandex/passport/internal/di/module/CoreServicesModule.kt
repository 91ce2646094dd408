/*
 * Builds the core account, analytics, experiment, clipboard, notification and sync objects, with
 * each factory method taking its collaborators as parameters and returning one object. The outputs
 * feed one another: AndroidAccountManagerHelper goes into AccountsUpdater and DebugInfoUtil,
 * AccountsUpdater into ModernAccountRefresher, AnalyticsTrackerWrapper into EventReporter, and
 * AnalyticalIdentifiersProvider into AnalyticsHelper. The module holds no fields, so whether an
 * instance is shared depends only on how these methods are called. The bind methods build nothing
 * and return their argument under an interface type.
 */
package com.yandex.passport.internal.di.module

import android.accounts.AccountManager
import android.content.ClipboardManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.yandex.passport.R
import com.yandex.passport.api.limited.LimitedPassport
import com.yandex.passport.common.Clock
import com.yandex.passport.common.CurrentTimeProvider
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.permission.PermissionManager
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.clipboard.ClipboardController
import com.yandex.passport.internal.clipboard.ClipboardManagerWrapper
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter
import com.yandex.passport.internal.core.accounts.ModernAccountRefresher
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer
import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.flags.experiments.ExperimentsCurrentSession
import com.yandex.passport.internal.flags.experiments.ExperimentsExcluder
import com.yandex.passport.internal.flags.experiments.ExperimentsFilter
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.helper.SsoSettingsHelper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.provider.communication.IPCImpl
import com.yandex.passport.internal.provider.communication.PushTokenSource
import com.yandex.passport.internal.push.NotificationStateChecker
import com.yandex.passport.internal.push.PushSubscriptionScheduler
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.MetricaReporter
import com.yandex.passport.internal.report.ReportListener
import com.yandex.passport.internal.report.reporters.ExperimentReporter
import com.yandex.passport.internal.report.reporters.LocalUidReporter
import com.yandex.passport.internal.report.reporters.SessionReporter
import com.yandex.passport.internal.report.reporters.StashReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase
import com.yandex.passport.internal.util.DebugInfoUtil
import io.appmetrica.analytics.IReporterYandex
import unnamed.SystemServiceUtil
import dagger.Lazy

/**
 * Of all the methods, only provideAccountsRetriever, provideAccountsUpdater and
 * provideAnalyticsHelper are open, so a subclass can replace just those three factories and
 * inherits the rest unchanged.
 */
internal open class CoreServicesModule {
    /**
     * The SsoSettingsHelper arrives under the parameter name bootstrapHelper and is passed on
     * through the named ssoSettingsHelper argument.
     */
    open fun provideAccountsRetriever(
        immediateAccountsRetriever: ImmediateAccountsRetriever,
        bootstrapHelper: SsoSettingsHelper
    ): BootstrapAccountsProvider {
        return BootstrapAccountsProvider(
            immediateAccountsRetriever = immediateAccountsRetriever,
            ssoSettingsHelper = bootstrapHelper
        )
    }

    /**
     * Arguments reach AccountsUpdater by position, so their order must follow its constructor and
     * not this parameter list: revokeMasterTokenUseCase is fourth here but passed ninth, and the
     * SessionReporter goes in as masterTokenReporter.
     */
    open fun provideAccountsUpdater(
        androidAccountManagerHelper: AndroidAccountManagerHelper,
        accountsChangesAnnouncer: AccountsChangesAnnouncer,
        eventReporter: EventReporter,
        revokeMasterTokenUseCase: RevokeMasterTokenUseCase,
        stashReporter: StashReporter,
        masterTokenReporter: SessionReporter,
        properties: PassportProperties,
        databaseHelper: DatabaseHelper,
        localUidReporter: LocalUidReporter,
        currentAccountStorage: CurrentAccountStorage,
    ): AccountsUpdater = AccountsUpdater(
        androidAccountManagerHelper,
        accountsChangesAnnouncer,
        eventReporter,
        stashReporter,
        masterTokenReporter,
        properties,
        databaseHelper,
        localUidReporter,
        revokeMasterTokenUseCase,
        currentAccountStorage,
    )

    /**
     * The named argument dispathers is spelled as the constructor declares it, so renaming it here
     * alone would stop the call from compiling.
     */
    fun provideAnalyticalIdentifiersProvider(
        applicationContext: Context,
        coroutineScopes: CoroutineScopes,
        coroutineDispatchers: CoroutineDispatchers
    ): AnalyticalIdentifiersProvider = AnalyticalIdentifiersProvider(
        context = applicationContext,
        scopes = coroutineScopes,
        dispathers = coroutineDispatchers,
    )

    /**
     * The app id and version are read from PassportProperties once, when the helper is built, and
     * are passed as its default id and version, so later property changes do not reach an existing
     * helper.
     */
    open fun provideAnalyticsHelper(
        applicationContext: Context,
        identifiersProvider: AnalyticalIdentifiersProvider,
        properties: PassportProperties
    ): AnalyticsHelper = AnalyticsHelper(
        context = applicationContext,
        identifiersProvider = identifiersProvider,
        defaultAppId = properties.getAppId(),
        defaultAppVersion = properties.getAppVersion(),
    )

    fun provideAnalyticsTrackerWrapper(
        reporter: IReporterYandex
    ): AnalyticsTrackerWrapper = AnalyticsTrackerWrapper(reporter)

    /**
     * AccountManager.get is called on the application context each time a helper is built, so the
     * account manager is tied to the application rather than to a screen.
     */
    fun provideAndroidAccountManagerHelper(
        applicationContext: Context,
        masterTokenEncrypter: MasterTokenEncrypter,
        eventReporter: EventReporter,
        stashReporter: StashReporter,
        preferenceStorage: PreferenceStorage,
        clock: Clock,
        masterTokenTombstoneManager: MasterTokenTombstoneManager,
        databaseHelper: DatabaseHelper,
        localUidReporter: LocalUidReporter,
    ): AndroidAccountManagerHelper = AndroidAccountManagerHelper(
        accountManager = AccountManager.get(applicationContext),
        masterTokenEncrypter = masterTokenEncrypter,
        context = applicationContext,
        eventReporter = eventReporter,
        stashReporter = stashReporter,
        preferenceStorage = preferenceStorage,
        clock = clock,
        masterTokenTombstoneManager = masterTokenTombstoneManager,
        databaseHelper = databaseHelper,
        localUidReporter = localUidReporter
    )

    fun bindClipboardHelper(
        impl: ClipboardManagerWrapper
    ): ClipboardController = impl

    /**
     * The declared return type is non-null, so the clipboard service must come back from
     * SystemServiceUtil.requireService and not as a nullable lookup.
     */
    fun provideClipboardManager(context: Context): ClipboardManager =
        SystemServiceUtil.requireService(context, ClipboardManager::class.java)

    /**
     * Each call creates a new Clock, and provideTimeProvider builds another, separate one for
     * CurrentTimeProvider.
     */
    fun provideClock(): Clock = Clock()

    /**
     * The package name and PackageManager come from the given context, so DebugInfoUtil describes
     * the app that owns that context, together with the analytics, account and experiment objects
     * passed in.
     */
    fun provideAppInfo(
        context: Context,
        analyticsHelper: AnalyticsHelper,
        androidAccountManagerHelper: AndroidAccountManagerHelper,
        accountsRetriever: BootstrapAccountsProvider,
        experimentsHolder: ExperimentsHolder
    ): DebugInfoUtil = DebugInfoUtil(
        context.packageName,
        context.packageManager,
        analyticsHelper,
        androidAccountManagerHelper,
        accountsRetriever,
        experimentsHolder,
    )

    fun provideEventReporter(
        analyticsTrackerWrapper: AnalyticsTrackerWrapper
    ): EventReporter = EventReporter(analyticsTrackerWrapper)

    /**
     * The storage comes from the ExperimentsCurrentSession companion for the application context,
     * and this session is the one later handed to provideExperimentsHolder.
     */
    fun provideExperimentsCurrentSession(
        applicationContext: Context
    ): ExperimentsCurrentSession = ExperimentsCurrentSession(storage = ExperimentsCurrentSession.Companion.from(applicationContext))

    /**
     * The numeric argument is a fixed literal passed to ExperimentsExcluder along with the package
     * name, and it changes only when this line is edited.
     */
    fun provideExperimentsAppInfo(
        applicationContext: Context
    ): ExperimentsExcluder {
        return ExperimentsExcluder(74607, applicationContext.packageName)
    }

    /**
     * ExperimentReporter arrives as a dagger Lazy, so it is created only when the holder first
     * calls get on it, not when the holder is built. The storage again comes from a companion
     * factory on the application context.
     */
    fun provideExperimentsHolder(
        applicationContext: Context,
        clock: Clock,
        experimentsFilter: ExperimentsFilter,
        experimentReporter: Lazy<ExperimentReporter>,
        commonParamsProvider: CommonParamsProvider,
        experimentsCurrentSession: ExperimentsCurrentSession,
    ): ExperimentsHolder = ExperimentsHolder(
        clock = clock,
        storage = ExperimentsHolder.Companion.from(applicationContext),
        experimentsFilter = experimentsFilter,
        reporter = experimentReporter,
        commonParamsProvider = commonParamsProvider,
        experimentsCurrentSession = experimentsCurrentSession,
    )

    /**
     * IPCImpl is handed out here only through its PushTokenSource interface.
     */
    fun bindIpc(
        impl: IPCImpl
    ): PushTokenSource = impl

    fun provideModernAccountRefresher(
        accountsUpdater: AccountsUpdater,
        clock: Clock,
        getAllUserInfoUseCase: GetAllUserInfoUseCase,
        databaseHelper: DatabaseHelper,
        uiLanguageProvider: UiLanguageProvider,
    ): ModernAccountRefresher {
        // The refresh period is the result of TimeUtils.timeOf(24), the same expression
        // provideSyncHelper passes to SyncHelper, so editing one leaves the other period
        // unchanged.
        return ModernAccountRefresher(
            refreshPeriodInMillis = TimeUtils.timeOf(24),
            accountsUpdater = accountsUpdater,
            clock = clock,
            getAllUserInfoUseCase = getAllUserInfoUseCase,
            databaseHelper = databaseHelper,
            uiLanguageProvider = uiLanguageProvider
        )
    }

    fun providePushNotificationHelper(
        scheduler: PushSubscriptionScheduler,
        context: Context
    ): NotificationStateChecker {
        // The checker receives only this compat wrapper, built from the given context.
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return NotificationStateChecker(notificationManagerCompat)
    }

    /**
     * A new PermissionManager is built on the given context on every call.
     */
    fun providePermissionChecker(context: Context): PermissionManager {
        return PermissionManager(context)
    }

    /**
     * MetricaReporter is handed out under the ReportListener interface.
     */
    fun bindMetricaReporter(
        metricaReporter: MetricaReporter
    ): ReportListener = metricaReporter

    fun provideSyncHelper(applicationContext: Context, clock: Clock): SyncHelper {
        // The sync authority is read from a string resource, so it follows whatever value the
        // resources supply for this build.
        val syncProviderAuthority = applicationContext.getString(R.string.passport_sync_adapter_content_authority)
        return SyncHelper(applicationContext, syncProviderAuthority, TimeUtils.timeOf(24), clock)
    }

    /**
     * This builds another new Clock, separate from the one in provideClock, typed as
     * CurrentTimeProvider.
     */
    fun provideTimeProvider(): CurrentTimeProvider = Clock()

    /**
     * Nothing is constructed here; the result is whatever getLimitedSettings returns from the
     * properties.
     */
    fun provideLimitedProperties(
        properties: PassportProperties
    ): LimitedPassport = properties.getLimitedSettings()
}
