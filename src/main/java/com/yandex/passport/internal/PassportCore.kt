/*
 * Wires the SDK's object graph by hand from context and properties: storage, account management,
 * network requests, reporters, push, the method bus, the bouncer store and the web sign-in
 * engine's dependencies. Most members are by lazy, so each is built on first read and that one
 * instance is then shared. Eager members run top to bottom during construction, so an eager member
 * may read only eager members declared above it. Dependency cycles are broken with
 * DoubleCheck.lazy. Several members read DiGraphHolder's process component, which must exist
 * before they are first read.
 */
package com.yandex.passport.internal

import com.yandex.passport.R
import com.yandex.passport.internal.core.accounts.AccountsBackuper
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer
import com.yandex.passport.internal.core.announcing.AccountsChangesSelfAnnouncer
import com.yandex.passport.internal.core.announcing.AnnouncingHelper
import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.helper.AccountLastActionHelper
import com.yandex.passport.internal.report.reporters.AnnouncementReporter
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.internal.usecase.DeleteAccountUseCase
import com.yandex.passport.common.mvi.EventBasedStore
import com.yandex.passport.common.mvi.MiddlewareListProvider
import com.yandex.passport.common.mvi.NewsMapper
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.report.reporters.UidReporter
import com.yandex.passport.internal.report.EventLogger
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerStore
import com.yandex.passport.internal.ui.bouncer.model.BouncerStoreFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.MiddlewareBundleFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.StartSlothMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeStartMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothSessionModelFactory
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothPerformerModelFactory
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.report.reporters.ChallengeReporter
import com.yandex.passport.internal.report.reporters.WebAuthNReporter
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.flags.experiments.SavedExperimentsProvider
import com.yandex.passport.internal.sloth.performers.CommandPerformerRegistry
import com.yandex.passport.internal.sloth.performers.GetCustomEulaStringsCommandPerformer
import com.yandex.passport.internal.sloth.performers.GetOtpCommandPerformer
import com.yandex.passport.internal.sloth.performers.GetPhoneRegionCodeCommandPerformer
import com.yandex.passport.internal.sloth.performers.GetSmsCommandPerformer
import com.yandex.passport.internal.sloth.performers.DebugOnlyGetSmsVerificationHashPerformer
import com.yandex.passport.internal.sloth.performers.GetXTokenClientIdCommandPerformer
import com.yandex.passport.internal.sloth.performers.RequestLoginCredentialsCommandPerformer
import com.yandex.passport.internal.sloth.performers.RequestMagicLinkParamsCommandPerformer
import com.yandex.passport.internal.sloth.performers.RequestSavedExperimentsCommandPerformer
import com.yandex.passport.internal.sloth.performers.SaveLoginCredentialsCommandPerformer
import com.yandex.passport.internal.sloth.performers.WebAuthNAuthPerformer
import com.yandex.passport.internal.sloth.performers.WebAuthNRegisterPerformer
import com.yandex.passport.internal.sloth.performers.WebAuthNAvailabilityPerformer
import com.yandex.passport.internal.ui.bouncer.model.AdditionalInfoSaver
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessEventActor
import com.yandex.passport.internal.ui.bouncer.model.middleware.VerifyResultActor
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerReducer
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.model.BouncerWishMapper
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerActorList
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeFinishMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.CheckConnectionMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteBlockedMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessFallbackResultMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.ShowMansionMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteAccountActor
import com.yandex.passport.internal.ui.bouncer.model.middleware.FinishRegistrationActor
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReloginActor
import com.yandex.passport.internal.ui.bouncer.model.middleware.RouteActor
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase
import com.yandex.passport.internal.ui.bouncer.model.middleware.GetClientTokenActor
import com.yandex.passport.internal.ui.bouncer.model.middleware.RestartActor
import com.yandex.passport.internal.ui.bouncer.model.middleware.SelectAccountMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.SetCurrentAccountMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.SortAccountsMiddleware
import kotlinx.coroutines.flow.emptyFlow
import com.yandex.passport.internal.usecase.AccountsHierarchyUseCase

import android.accounts.AccountManager
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.report.MetricaReporter
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter
import com.yandex.passport.internal.report.reporters.LocalUidReporter
import com.yandex.passport.internal.report.reporters.StashReporter
import com.yandex.passport.internal.usecase.AccountTokenUseCase
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.data.network.AuthorizeByXTokenRequest
import com.yandex.passport.internal.core.accounts.AccountSynchronizer
import com.yandex.passport.internal.helper.PersonProfileHelperFactory
import com.yandex.passport.internal.methods.performer.GetPersonProfilePerformer
import com.yandex.passport.internal.methods.performer.AuthorizeByUserCredentialsPerformer
import com.yandex.passport.internal.methods.performer.PerformSyncPerformer
import com.yandex.passport.internal.network.client.BackendClientChooser
import com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter
import com.yandex.passport.internal.report.reporters.TrackReporter
import com.yandex.passport.internal.report.reporters.UserInfoReporter
import com.yandex.passport.data.network.GetPush2faCodeRequest
import com.yandex.passport.internal.methods.performer.GetPushCodePerformer
import com.yandex.passport.internal.report.reporters.PushStatusReporter
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.data.network.GetUserInfoRequest
import com.yandex.passport.internal.core.accounts.ModernAccountRefresher
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper
import com.yandex.passport.internal.report.reporters.MasterTokenReporter
import com.yandex.passport.internal.rotation.MasterTokenRotationUseCase
import com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase
import com.yandex.passport.internal.usecase.GetMasterTokenByMasterTokenUseCase
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.yandex.passport.common.Clock
import com.yandex.passport.data.network.CompleteStatusRequest
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter
import com.yandex.passport.internal.upgrader.AccountUpgradeReportUseCase
import com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase
import com.yandex.passport.internal.upgrader.UpgradeStashUpdater
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequest
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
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
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.UpdateableProperties
import androidx.core.app.NotificationManagerCompat
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest
import com.yandex.passport.data.network.PushSubscribeRequest
import com.yandex.passport.data.network.PushUnsubscribeRequest
import com.yandex.passport.data.network.RevokeMasterTokenRequest
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsRemover
import com.yandex.passport.internal.methods.performer.RemoveAccountPerformer
import com.yandex.passport.internal.methods.performer.GetQrLinkPerformer
import com.yandex.passport.internal.methods.performer.OnAccountUpgradeDeclinedPerformer
import com.yandex.passport.internal.methods.performer.GetLinkageStatePerformer
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.data.network.CheckLinkageRequest
import com.yandex.passport.internal.core.linkage.AccountLinker
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.common.LanguageCountryMapper
import com.yandex.passport.internal.network.client.FrontendClient
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.internal.core.linkage.LinkageCore
import com.yandex.passport.internal.core.linkage.LinkageRefresher
import com.yandex.passport.internal.core.linkage.LinkedAccountFinder
import com.yandex.passport.internal.methods.performer.IsMasterTokenValidPerformer
import com.yandex.passport.internal.methods.performer.GetFlagPerformer
import com.yandex.passport.internal.methods.performer.SilentPushPropertiesPerformer
import com.yandex.passport.internal.methods.performer.IpcPropertiesPerformer
import com.yandex.passport.internal.methods.performer.PropertyUpdatePerformer
import com.yandex.passport.internal.properties.PropertyUpdater
import com.yandex.passport.internal.methods.performer.AuthByQrLinkPerformer
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequest
import com.yandex.passport.internal.methods.performer.AuthorizeByCodePerformer
import com.yandex.passport.internal.methods.performer.AuthorizeByDeviceCodePerformer
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase
import com.yandex.passport.internal.usecase.authorize.AuthorizeByDeviceCodeUseCase
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequest
import com.yandex.passport.internal.methods.performer.GetTrackPayloadPerformer
import com.yandex.passport.data.network.GetTrackPayloadRequest
import com.yandex.passport.internal.methods.performer.GetAuthCookiePerformer
import com.yandex.passport.internal.methods.performer.UpdateAuthCookiePerformer
import com.yandex.passport.data.network.GetCookieByTokenRequest
import com.yandex.passport.internal.methods.performer.GetCodeByUidPerformer
import com.yandex.passport.internal.methods.performer.GetChildCodeByUidParentPerformer
import com.yandex.passport.internal.usecase.GetChildCodeByUidParentUseCase
import com.yandex.passport.data.network.GetCodeByMasterTokenRequest
import com.yandex.passport.data.network.GetChildCodeByUidParentRequest
import com.yandex.passport.internal.methods.performer.GetDeviceCodePerformer
import com.yandex.passport.internal.methods.performer.SendAuthToTrackPerformer
import com.yandex.passport.internal.helper.DeviceAuthorizationHelperFactory
import com.yandex.passport.data.network.GetDeviceCodeRequest
import com.yandex.passport.data.network.SendAuthToTrackRequest
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase
import com.yandex.passport.internal.report.reporters.UidEventReporter
import com.yandex.passport.data.network.GetQrLinkRequest
import com.yandex.passport.internal.report.reporters.LinkAuthReporter
import com.yandex.passport.internal.report.reporters.RevokePlace
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.core.tokens.TokenDroppingFacade
import com.yandex.passport.internal.methods.performer.DropTokenPerformer
import com.yandex.passport.internal.methods.performer.LoginPerformer
import com.yandex.passport.internal.methods.performer.PushSubscriptionPerformer
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.internal.network.BaseUrlDispatcherImpl
import com.yandex.passport.internal.network.EnvironmentUrlProvider
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.data.network.core.HeadersProvider
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.internal.autologin.AutoLoginUseCase
import com.yandex.passport.internal.badges.BadgesStorage
import com.yandex.passport.internal.ui.bouncer.model.middleware.LoadAccountsMiddleware
import com.yandex.passport.internal.usecase.GetChildishUidsUseCase
import com.yandex.passport.internal.usecase.LoadAccountsUseCase
import com.yandex.passport.internal.badges.GetAllowedBadgesUseCase
import com.yandex.passport.internal.badges.GetBadgesUseCase
import com.yandex.passport.internal.common.AndroidApplicationDetails
import com.yandex.passport.internal.usecase.LogoutUseCase
import com.yandex.passport.internal.usecase.SetAccountsFlagUseCase
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.di.module.DataStoreModule
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.network.BackendReporterCallback
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.methods.performer.GetTokenPerformer
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.MasterTokenTombstoneManagerImpl
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.provider.InternalProviderHelper
import com.yandex.passport.internal.provider.communication.PushPlatformsHolder
import com.yandex.passport.internal.provider.communication.BundleMessageMapper
import com.yandex.passport.internal.provider.communication.BundleRequestsProcessor
import com.yandex.passport.internal.provider.communication.IPCImpl
import com.yandex.passport.internal.di.module.CoreServicesModule
import com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager
import com.yandex.passport.internal.push.PassportPushRegistrationUseCase
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.push.PushSubscriptionScheduler
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.ReportError
import com.yandex.passport.internal.report.ReportListener
import com.yandex.passport.internal.report.reporters.AutoLoginReporter
import com.yandex.passport.internal.report.reporters.SessionReporter
import com.yandex.passport.internal.report.reporters.StorageReporter
import com.yandex.passport.internal.report.reporters.TokenReporter
import com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.ReturnUrlUseCase
import com.yandex.passport.internal.usecase.ScopeAuthUrlUseCase
import com.yandex.passport.internal.usecase.AuthQrUrlUseCase
import com.yandex.passport.internal.usecase.ShowAuthCodeUseCase
import com.yandex.passport.internal.usecase.UserMenuUrlUseCase
import com.yandex.passport.internal.sloth.SlothAuthCookieProviderImpl
import com.yandex.passport.internal.sloth.SlothAuthDelegateImpl
import com.yandex.passport.internal.sloth.SlothBaseUrlProviderImpl
import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.sloth.SlothEulaSupport
import com.yandex.passport.internal.sloth.SlothExternalUrlChecker
import com.yandex.passport.internal.sloth.SlothReporter
import com.yandex.passport.internal.sloth.SlothUrlProviderImpl
import com.yandex.passport.internal.ui.common.web.WebUrlChecker
import com.yandex.passport.internal.sloth.SlothWebParamsProviderImpl
import dagger.internal.DoubleCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import com.yandex.passport.data.models.Environment as DataEnvironment
import com.yandex.passport.internal.report.EventReporter as ReportEventReporter

/**
 * The SDK's parts for one process, built once by PassportInitialization.
 */
class PassportCore(val context: Context, val properties: PassportProperties) {
    /** The first commit's providers of the core services this class builds with. */
    private val coreServicesModule = CoreServicesModule()
    /** The SDK's databases and their DAOs, as AppModule provides them. */
    private val appModule = com.yandex.passport.internal.di.module.AppModule()

    /** The SDK's database; the accounts' backup keeps master tokens encrypted while the flag says so. */
    val databaseHelper: DatabaseHelper by lazy {
        // One key provider instance is handed to both use-case factories below, together with the
        // same exception reporter and flag repository. Building databaseHelper therefore also
        // builds exceptionReporter, which in turn builds reportEventReporter and features if
        // nobody has read them yet.
        val masterKeyProvider = com.yandex.passport.internal.usecase.MasterKeyProvider(exceptionReporter)
        // The helper is opened through appModule. The local and secondary DAOs that other members
        // take with provideLocalDao and provideSecondaryDao are built over this same instance, so
        // they all work against one database helper.
        com.yandex.passport.internal.di.module.DatabaseHelperFactory.provideDatabaseHelper(
            appModule, context,
            com.yandex.passport.internal.usecase.FlagsReporterUseCaseFactory.newInstance(masterKeyProvider, flagRepository, exceptionReporter),
            com.yandex.passport.internal.usecase.ReporterFlagsUseCaseFactory.newInstance(masterKeyProvider, exceptionReporter, flagRepository),
        )
    }
    /**
     * Built with reportEventReporter and features; in this class, only databaseHelper's key
     * provider and its two use cases read it.
     */
    private val exceptionReporter by lazy { com.yandex.passport.internal.report.reporters.ExceptionReporter(reportEventReporter, features) }
    /**
     * Eager, and declared before accountsProvider, which wraps it. RemoveAccountPerformer's
     * AccountsRemover takes this raw retriever rather than the bootstrap provider, so removal
     * reads accounts without the SSO step that accountsProvider adds.
     */
    val accountsRetriever = ImmediateAccountsRetriever(context)
    /**
     * Saving goes through accountsUpdater, so the first save builds the whole updater chain on
     * demand: the account manager helper, the announcer, the revoke use case and databaseHelper.
     */
    val accountsSaver by lazy { AccountsSaver(accountsUpdater) }
    /**
     * Eager, and declared above accountsProvider's SSO helper and currentAccountStorage, which
     * both take it. Eager members initialize top to bottom, and one declared further down would
     * still be null when these read it.
     */
    val preferenceStorage = PreferenceStorage(context)

    /** The accounts as the SDK's use cases and performers read them (SSO state brought up to date first). */
    val accountsProvider = BootstrapAccountsProvider(
        accountsRetriever,
        SsoSettingsHelper(context, preferenceStorage, SsoBootstrapHelper(), SsoDisabler())
    )
    /**
     * Keeps the current account in preferenceStorage. The resolver, both set-current use cases,
     * accountsUpdater and logoutUseCase all take this one instance.
     */
    val currentAccountStorage = CurrentAccountStorage(preferenceStorage)
    /**
     * The stored-account writers in this graph share this one updater: the saver, AccountsRemover,
     * CorruptMasterTokenPerformer, the upgrade stash updater, LinkageCore, the refresher,
     * DeleteAccountUseCase, AccountLinker and the client token use case.
     */
    val accountsUpdater by lazy {
        // The stash and local uid reporters are new instances made here, not shared.
        // androidAccountManagerHelper builds its own pair of the same reporters.
        coreServicesModule.provideAccountsUpdater(
            androidAccountManagerHelper, accountsChangesAnnouncer, eventReporter, revokeMasterTokenUseCase,
            StashReporter(reportEventReporter, features), sessionReporter, properties, databaseHelper,
            LocalUidReporter(reportEventReporter, features), currentAccountStorage,
        )
    }

    /** The device account sync's settings (authority, period). */
    internal val syncHelper by lazy {
        // Each Clock() in this class is its own instance; nothing here shares a clock between
        // members.
        coreServicesModule.provideSyncHelper(context, Clock())
    }

    /** Tells this app, the other apps and SSO that the accounts changed, and keeps their backup. */
    internal val accountsChangesAnnouncer: AccountsChangesAnnouncer by lazy {
        // Reading accountsChangesAnnouncer inside its own initializer would re-enter this lazy
        // before it has a value. DoubleCheck.lazy wraps that read, so AccountsBackuper gets a
        // provider and resolves the announcer only when it first calls it, after this initializer
        // has returned. The backuper must not call that provider while it is being constructed.
        AccountsChangesAnnouncer(
            AnnouncingHelper(
                context, Clock(), AnnouncementReporter(reportEventReporter, features),
                AnalyticalIdentifiersProvider(context, coroutineScopes, coroutineDispatchers),
            ),
            AccountsBackuper(
                androidAccountManagerHelper, databaseHelper, syncHelper, DoubleCheck.lazy { accountsChangesAnnouncer },
                preferenceStorage, eventReporter, properties,
            ),
            pushSubscriptionScheduler,
            AccountsChangesSelfAnnouncer(context),
            SsoAnnouncer(),
            AccountLastActionHelper(databaseHelper, Clock()),
            databaseHelper,
            flagRepository,
        )
    }
    /** The SDK's tracker over the analytics reporter: the values a screen adds join every event. */
    val analyticsTracker = coreServicesModule.provideAnalyticsTrackerWrapper(createReporter(context))
    /**
     * Eager, and declared below analyticsTracker, which it wraps; if it were declared above, it
     * would be handed a tracker that is still null.
     */
    val eventReporter = coreServicesModule.provideEventReporter(analyticsTracker)
    /**
     * Eager because commonBackendQuery, an eager member further down, reads it during construction
     * both directly and through coroutineScopes.
     */
    internal val coroutineDispatchers = CoroutineDispatchersImpl()

    /** The SDK's process-wide scope. */
    internal val coroutineScopes by lazy { com.yandex.passport.common.coroutine.CoroutineScopesImpl(coroutineDispatchers) }
    /**
     * Eager; it reads accountsProvider and currentAccountStorage, both eager and declared above
     * it.
     */
    val currentMasterAccountResolver = CurrentMasterAccountResolver(accountsProvider, currentAccountStorage)

    /** The SDK's method bus: the facades' calls run through their performers here. */
    internal val methodPerformDispatcher by lazy {
        // The performers are passed by position, so the MethodPerformDispatcher constructor's
        // parameter order decides which argument fills which slot, and a new performer must go
        // where that constructor expects it. The first read builds every performer and every
        // request listed here at once. Some requests are built more than once as separate
        // instances: GetPush2faCodeRequest for GetPushCodePerformer and again for the push
        // notification helper, and MasterCredentialsProvider and PerformerErrorMapper for each
        // performer that takes one.
        MethodPerformDispatcher(
        InternalProviderHelper(linkedAccountFinder, accountLinker),
        diaryRecorder,
        GetAccountsListPerformer(accountsProvider, accountFilterRepository),
        GetAccountPerformer(accountsProvider),
        GetCurrentAccountPerformer(currentMasterAccountResolver),
        GetLocationIdPerformer(accountsProvider),
        SetCurrentAccountPerformer(SetCurrentAccountUseCase(coroutineDispatchers, accountsProvider, currentAccountStorage, eventReporter)),
        CorruptMasterTokenPerformer(accountsProvider, accountsUpdater),
        GetTokenPerformer(accountsProvider, getClientTokenUseCase, PerformerErrorMapper()),
        DropTokenPerformer(tokenDroppingFacade),
        LoginPerformer(loginController),
        PushSubscriptionPerformer(pushSubscriptionScheduler),
        RemoveAccountPerformer(AccountsRemover(context, accountsRetriever, accountsUpdater, eventReporter)),
        GetQrLinkPerformer(
            GetQrLinkRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                GetQrLinkRequest.RequestFactory(requesterFactory, commonBackendQuery),
            ),
            PerformerErrorMapper(),
            LinkAuthReporter(reportEventReporter, features),
            environmentDataMapper,
        ),
        GetDeviceCodePerformer(deviceAuthorizationHelper, PerformerErrorMapper()),
        SendAuthToTrackPerformer(deviceAuthorizationHelper, PerformerErrorMapper()),
        GetCodeByUidPerformer(
            accountsProvider, accountsUpdater,
            GetCodeByMasterTokenRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                GetCodeByMasterTokenRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager,
            ),
            properties, environmentDataMapper,
        ),
        GetChildCodeByUidParentPerformer(
            GetChildCodeByUidParentUseCase(
                coroutineDispatchers,
                GetChildCodeByUidParentRequest(
                    coroutineDispatchers, okHttpUseCase, backendReporter,
                    GetChildCodeByUidParentRequest.RequestFactory(requesterFactory, commonBackendQuery),
                ),
                properties, accountsProvider, environmentDataMapper,
            ),
            PerformerErrorMapper(),
        ),
        GetAuthCookiePerformer(authCookieDaoWrapper, PerformerErrorMapper()),
        UpdateAuthCookiePerformer(
            accountsProvider,
            GetCookieByTokenRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                GetCookieByTokenRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager,
            ),
            authCookieDaoWrapper, PerformerErrorMapper(), environmentDataMapper,
        ),
        GetTrackPayloadPerformer(
            accountsProvider,
            GetTrackPayloadRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                GetTrackPayloadRequest.ResponseTransformer(), GetTrackPayloadRequest.ResultTransformer(),
                GetTrackPayloadRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager,
            ),
            PerformerErrorMapper(), environmentDataMapper,
        ),
        AuthorizeByCodePerformer(
            AuthorizeByCodeUseCase(
                coroutineDispatchers, checkLocationIdUseCase, fetchAndSaveMasterAccountUseCase,
                GetMasterTokenByCodeRequest(
                    coroutineDispatchers, okHttpUseCase, backendReporter,
                    GetMasterTokenByCodeRequest.ResponseTransformer(), GetMasterTokenByCodeRequest.ResultTransformer(),
                    GetMasterTokenByCodeRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager,
                ),
                MasterCredentialsProvider(properties), environmentDataMapper,
            ),
            PerformerErrorMapper(),
        ),
        AuthorizeByDeviceCodePerformer(
            AuthorizeByDeviceCodeUseCase(
                coroutineDispatchers,
                GetMasterTokenByDeviceCodeRequest(
                    coroutineDispatchers, okHttpUseCase, backendReporter,
                    GetMasterTokenByDeviceCodeRequest.ResponseTransformer(), GetMasterTokenByDeviceCodeRequest.ResultTransformer(),
                    GetMasterTokenByDeviceCodeRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager,
                ),
                properties, loginController, environmentDataMapper,
            ),
            PerformerErrorMapper(),
        ),
        AuthByQrLinkPerformer(
            AuthorizeByTrackIdUseCase(
                coroutineDispatchers,
                GetMasterTokenByTrackIdRequest(
                    coroutineDispatchers, okHttpUseCase, backendReporter,
                    GetMasterTokenByTrackIdRequest.MasterTokenTransformer(),
                    GetMasterTokenByTrackIdRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager,
                ),
                properties, loginController, environmentDataMapper,
            ),
            PerformerErrorMapper(),
            LinkAuthReporter(reportEventReporter, features),
        ),
        PropertyUpdatePerformer(propertyUpdater),
        IsMasterTokenValidPerformer(accountsProvider, masterTokenTombstoneManager),
        GetFlagPerformer(flagRepository),
        SilentPushPropertiesPerformer(flagRepository),
        IpcPropertiesPerformer(pushPlatformsHolder),
        GetLinkageStatePerformer(
            checkLinkageRequest,
            PerformerErrorMapper(), accountsProvider, MasterCredentialsProvider(properties), environmentDataMapper,
        ),
        OnAccountUpgradeDeclinedPerformer(accountUpgradeReportUseCase),
        GetPushCodePerformer(
            accountsProvider,
            GetPush2faCodeRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                GetPush2faCodeRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager,
            ),
            environmentDataMapper,
            PushStatusReporter(reportEventReporter),
        ),
        PerformSyncPerformer(personProfileHelper, PerformerErrorMapper()),
        GetPersonProfilePerformer(personProfileHelper, PerformerErrorMapper()),
        AuthorizeByUserCredentialsPerformer(loginController, PerformerErrorMapper()),
        com.yandex.passport.internal.methods.performer.AuthorizeByForwardTrackPerformer(
            com.yandex.passport.internal.usecase.authorize.AuthorizeByForwardTrackUseCase(
                coroutineDispatchers, checkLocationIdUseCase, fetchAndSaveMasterAccountUseCase,
                com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequest(
                    coroutineDispatchers, okHttpUseCase, backendReporter,
                    com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequest.Params(),
                    com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequest.RequestFactory(requesterFactory, commonBackendQuery),
                    masterTokenTombstoneManager,
                ),
                sessionReporter, MasterCredentialsProvider(properties), environmentDataMapper,
            ),
            PerformerErrorMapper(),
        ),
        com.yandex.passport.internal.methods.performer.AuthorizeByCookiePerformer(authByCookieUseCase, PerformerErrorMapper()),
        com.yandex.passport.internal.methods.performer.UpdateAvatarPerformer(
            com.yandex.passport.internal.usecase.UpdateAvatarUseCase(
                context, coroutineDispatchers,
                com.yandex.passport.data.network.UpdateAvatarRequest(
                    coroutineDispatchers, okHttpUseCase, backendReporter,
                    com.yandex.passport.data.network.UpdateAvatarRequest.RequestFactory(requesterFactory, commonBackendQuery),
                    masterTokenTombstoneManager,
                ),
                accountsProvider, accountSynchronizer, environmentDataMapper,
            ),
            PerformerErrorMapper(),
        ),
        com.yandex.passport.internal.methods.performer.UploadDiaryPerformer(
            com.yandex.passport.internal.report.diary.DiaryUploadUseCase(
                coroutineDispatchers, flagRepository,
                com.yandex.passport.internal.report.diary.DiaryUploadDaoWrapper(
                    com.yandex.passport.internal.di.module.DiaryEntryDaoFactory.provideDiaryEntryDao(appModule, passportDatabase), coroutineDispatchers,
                ),
                Clock(), diaryReporter,
            ),
        ),
        com.yandex.passport.internal.methods.performer.GetCodeByCookiePerformer(
            com.yandex.passport.data.network.GetCodeByCookieRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                com.yandex.passport.data.network.GetCodeByCookieRequest.RequestFactory(requesterFactory, commonBackendQuery),
            ),
            PerformerErrorMapper(), MasterCredentialsProvider(properties), environmentDataMapper,
        ),
        com.yandex.passport.internal.methods.performer.SilentPushPayloadPerformer(
            flagRepository, pushPayloadFactory, pushPayloadStorage, PushStatusReporter(reportEventReporter),
        ),
        com.yandex.passport.internal.methods.performer.DeleteSavedPushPayloadPerformer(
            pushPayloadFactory, pushPayloadStorage, PushStatusReporter(reportEventReporter),
        ),
        com.yandex.passport.internal.methods.performer.OnPushMessageReceivedPerformer(
            com.yandex.passport.internal.push.NotificationHelperModule.create(
                context, accountsProvider, eventReporter,
                com.yandex.passport.internal.report.reporters.PushEventReporter(reportEventReporter, features),
                PushStatusReporter(reportEventReporter),
                AnalyticalIdentifiersProvider(context, coroutineScopes, coroutineDispatchers), applicationDetails,
                pushSubscriber,
                GetPush2faCodeRequest(
                    coroutineDispatchers, okHttpUseCase, backendReporter,
                    GetPush2faCodeRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager,
                ),
                com.yandex.passport.internal.push.PushNotificationStoreModule.create(context),
                coroutineDispatchers, flagRepository, environmentDataMapper, pushPayloadFactory, pushPayloadStorage,
            ),
        ),
    )
    }

    /** The push payload kept for the bus's saved-payload methods (one per process). */
    internal val pushPayloadStorage by lazy { com.yandex.passport.internal.push.PushPayloadStorageModule.create() }
    /**
     * Handed to the push notification helper and to both saved-payload performers, so all three
     * share one factory built over its own PushEventReporter.
     */
    private val pushPayloadFactory by lazy {
        com.yandex.passport.internal.push.PushReporterModule.create(
            com.yandex.passport.internal.report.reporters.PushEventReporter(reportEventReporter, features),
        )
    }

    /** The SDK's Room database: the diary of the bus's calls (while its flag is on, kept until uploaded), the auth cookies. */
    internal val passportDatabase by lazy { com.yandex.passport.internal.di.module.PassportDatabaseFactory.providePassportDatabase(appModule, context) }
    /**
     * One diary reporter is shared by the recorder below and by the upload use case in the method
     * bus.
     */
    private val diaryReporter by lazy { com.yandex.passport.internal.report.diary.DiaryReporter(reportEventReporter) }
    /**
     * The entity recorder is made once and given both to DiaryRecorder and to its arguments
     * recorder, so both write through the same DAO taken from passportDatabase. The recorder also
     * takes flagRepository and its own Clock.
     */
    private val diaryRecorder by lazy {
        val entityRecorder = com.yandex.passport.internal.report.diary.DiaryEntityRecorder(coroutineDispatchers, com.yandex.passport.internal.di.module.DiaryDaoFactory.provideDiaryDao(appModule, passportDatabase), diaryReporter)
        com.yandex.passport.internal.report.diary.DiaryRecorder(
            flagRepository, Clock(), entityRecorder,
            com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder(Clock(), entityRecorder), coroutineDispatchers,
        )
    }

    /** The push tokens, asked of the host app over IPC (CoreServicesModule binds IPCImpl as the source). */
    internal val pushTokenSource by lazy {
        // Lazy, and it takes pushPlatformsHolder, an eager member declared just below. Reading
        // pushTokenSource during construction, before that line runs, would pass a holder that is
        // still null.
        coreServicesModule.bindIpc(IPCImpl(BundleRequestsProcessor(context, BundleMessageMapper()), pushPlatformsHolder))
    }

    /** The push platforms the host app integrated (it tells them over the bus); subscriptions go to each. */
    private val pushPlatformsHolder = PushPlatformsHolder()
    /**
     * A getter, not a stored value: every read asks DiGraphHolder's process component again.
     * DiGraphHolder must be set up before any member that reads this is built. Members already
     * built keep the repository they were handed when they were built.
     */
    private val flagRepository get() = DiGraphHolder.getPassportProcessGlobalComponent().getFlagRepository()

    /** The web session cookies kept per account, in the SDK's Room database. */
    private val authCookieDaoWrapper by lazy {
        // Both cookie performers on the bus take this one wrapper. Its DAO comes from
        // passportDatabase, so the first read also opens that database.
        com.yandex.passport.internal.di.module.AuthCookieDaoWrapperFactory.provideAuthCookieDaoWrapper(
            appModule, com.yandex.passport.internal.di.module.AuthCookieFactory.provideAuthCookieDao(appModule, passportDatabase), coroutineDispatchers,
        )
    }

    /** Device sign-ins: codes for this device, and tracks of other devices signed in with an account of this one. */
    private val deviceAuthorizationHelper by lazy {
        // One helper serves both GetDeviceCodePerformer and SendAuthToTrackPerformer. It is built
        // with backendClientChooser, so its first read also builds the backend clients for each
        // listed environment.
        DeviceAuthorizationHelperFactory.create(
            backendClientChooser,
            accountsProvider,
            SendAuthToTrackRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                SendAuthToTrackRequest.RequestFactory(requesterFactory, commonBackendQuery),
                UsingMasterTokenRequestUseCase(coroutineDispatchers, masterTokenTombstoneManager),
            ),
            GetDeviceCodeRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                GetDeviceCodeRequest.RequestFactory(requesterFactory, commonBackendQuery),
                GetDeviceCodeRequest.ResponseTransformer(), GetDeviceCodeRequest.ErrorHandler(),
            ),
            UidEventReporter(reportEventReporter, features),
            environmentDataMapper,
            analyticsHelper,
            MasterCredentialsProvider(properties),
        )
    }

    /**
     * Shared by logoutUseCase, tokenDroppingFacade and revokeMasterTokenUseCase. Because it takes
     * pushSubscriber and pushSubscriptionScheduler, its first read also builds the push
     * subscription graph.
     */
    private val clientTokenDroppingInteractor by lazy {
        ClientTokenDroppingInteractor(databaseHelper, com.yandex.passport.internal.di.module.DatabaseWrapperFactory.provideDatabaseWrapper(appModule, context), eventReporter, pushSubscriber, pushSubscriptionScheduler)
    }

    /** Logging out of this app only (the logout sheet's "this app"): its client tokens go, the master token stays. */
    internal val logoutUseCase by lazy {
        // Account flags are set through its own SetAccountsFlagUseCase over preferenceStorage. The
        // current account comes from the shared currentAccountStorage.
        LogoutUseCase(
            coroutineDispatchers, accountsProvider, clientTokenDroppingInteractor, currentAccountStorage, eventReporter,
            SetAccountsFlagUseCase(coroutineDispatchers, preferenceStorage),
        )
    }

    /** The hosts the host app set after start (configureHosts). */
    val propertyUpdater = PropertyUpdater()

    /**
     * Builds a new client on every call. The URL is passed as a lambda rather than a string, so
     * url() resolves the host when the client evaluates that lambda, not when this method returns.
     */
    fun backendClient(environment: PublicPassportEnvironment) = BackendClient({ url(PassportUrlType.BACKEND, environment) })

    /**
     * Eager, and handed this while the constructor is still running. Eager members declared below
     * it (environmentDataMapper, applicationDetails, commonParams, commonBackendQuery,
     * okHttpUseCase and others) are still null at that moment, so LoginController must not read
     * them from its own constructor.
     */
    val loginController = LoginController(this)

    /** The hosts of each environment, location and URL type (the first commit's dispatcher). */
    private val configStorage by lazy { ConfigStorage(context, Clock(), applicationDetails) }

    /** The accounts a caller's filter accepts; keeps the backend config's filter rules for this app. */
    internal val filterRulesStorage by lazy { com.yandex.passport.internal.filter.FilterRulesStorage(context, StorageReporter(reportEventReporter)) }

    /**
     * Lazy because it reads commonBindingsModule, an eager member declared further down; by the
     * first read after construction that module exists.
     */
    internal val accountFilterRepository by lazy {
        // The same repository goes to getConfigUseCase, GetAccountsListPerformer, the bouncer's
        // account loading and VerifyResultActor, so all of them share one set of filter rules.
        AccountFilterRepository(
            filterRulesStorage,
            applicationDetails, com.yandex.passport.internal.di.module.CommonModuleHelper.provideSdkVersion(commonBindingsModule),
            com.yandex.passport.internal.filter.VersionComparator(),
        )
    }

    /** The location an account's requests go to, as the backend config names it. */
    internal val checkLocationIdUseCase by lazy {
        // Shares configStorage with getConfigUseCase, and its first read builds that use case and
        // accountFilterRepository.
        com.yandex.passport.internal.usecase.CheckLocationIdUseCase(coroutineDispatchers, getConfigUseCase, configStorage)
    }

    /** Reads the backend config of an environment (locations, web white list, account filter rules) once a day. */
    internal val getConfigUseCase by lazy {
        // Builds its own WhiteListRegexConfigStorage. slothDependenciesFactory builds another one
        // from the same context, so two such instances exist.
        com.yandex.passport.internal.config.GetConfigUseCase(
            coroutineDispatchers, configStorage,
            com.yandex.passport.data.network.GetConfigRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter, com.yandex.passport.data.network.GetConfigRequest.ResponseTransformer(),
                com.yandex.passport.data.network.GetConfigRequest.RequestFactory(requesterFactory, commonBackendQuery),
            ),
            com.yandex.passport.internal.report.reporters.ErrorReporter(reportEventReporter), environmentDataMapper,
            com.yandex.passport.internal.network.mappers.FilterConfigMapper(), accountFilterRepository,
            com.yandex.passport.internal.config.WhiteListRegexConfigStorage(context),
        )
    }

    /**
     * url(), requesterFactory, getChallengeUseCase, the URL use cases and the web sign-in engine
     * all resolve hosts through this one dispatcher.
     */
    val baseUrlDispatcher: com.yandex.passport.internal.network.BaseUrlDispatcher by lazy {
        // Built from properties, propertyUpdater, configStorage and the flags; its first read
        // therefore builds configStorage and needs DiGraphHolder ready.
        BaseUrlDispatcherImpl(properties, propertyUpdater, configStorage, flagRepository)
    }

    /**
     * A host set by configureHosts wins; otherwise the environment's own host.
     */
    fun url(type: PassportUrlType, environment: PublicPassportEnvironment): String {
        // The public environment is mapped to the internal one first. Every branch then asks
        // baseUrlDispatcher, and the urlString of the when's result is returned.
        val env = Environment.from(environment)
        // The when is an expression over the enum with no else branch, so a new PassportUrlType
        // value stops this from compiling until it gets its own branch.
        return when (type) {
            PassportUrlType.BACKEND -> baseUrlDispatcher.getPassportUrl(env, null)
            PassportUrlType.FRONTEND -> baseUrlDispatcher.getFrontendPassportUrl(env, null)
            PassportUrlType.WEBAM -> baseUrlDispatcher.getTrackUrl(env, null)
            PassportUrlType.SOCIAL -> baseUrlDispatcher.getOAuthUrl(env)
            // APP_LINK needs the environment's client id. With no credentials for env, ?.clientId
            // is null and orEmpty passes an empty string, so the dispatcher is still called
            // instead of failing.
            PassportUrlType.APP_LINK -> baseUrlDispatcher.getClientUrl(env, properties.getCredentials(env)?.clientId.orEmpty())
        }.urlString
    }

    /** The SDK's own request stack, with the backend's base URL as [url] gives it. */
    private val environmentDataMapper = EnvironmentDataMapper()
    /** The experiments of this device (the experiments screen's fetcher sends it). */
    internal val experimentsRequest by lazy {
        // A separate request instance built from the shared okHttpUseCase, backendReporter,
        // requesterFactory and commonBackendQuery, like the other requests here.
        com.yandex.passport.data.network.ExperimentsRequest(
            coroutineDispatchers, okHttpUseCase, backendReporter,
            com.yandex.passport.data.network.ExperimentsRequest.ResponseTransformer(),
            com.yandex.passport.data.network.ExperimentsRequest.RequestFactory(requesterFactory, commonBackendQuery),
        )
    }

    /**
     * Every request factory in this class takes this one RequesterFactory.
     */
    internal val requesterFactory by lazy {
        // The network core gets a fresh NetworkModule and an EnvironmentUrlProvider over
        // baseUrlDispatcher and environmentDataMapper, so requests resolve their base URL through
        // the same dispatcher as url().
        RequesterFactory(
            com.yandex.passport.internal.di.module.NetworkCoreRequestFactory.provideNetworkCoreRequest(
                com.yandex.passport.internal.di.module.NetworkModule(), EnvironmentUrlProvider(baseUrlDispatcher, environmentDataMapper),
            ),
        )
    }
    /** The bindings of the SDK's common services (application details, UI language, the SDK's version). */
    private val commonBindingsModule = com.yandex.passport.internal.di.module.CommonBindingsModule()
    /**
     * Eager, and declared after commonBindingsModule, which it reads during construction.
     * AndroidApplicationDetails is built from context and properties.
     */
    internal val applicationDetails: ApplicationDetailsProvider =
        com.yandex.passport.internal.di.module.CommonFactory.provideApplicationDetailsProvider(commonBindingsModule, AndroidApplicationDetails(context, properties))
    /**
     * Eager; reportEventReporter, metricaReporter and slothWebParamsProvider all take this one
     * instance.
     */
    private val commonParams = CommonParamsProvider(ContextUtils(context), properties)
    /**
     * Eager, so constructing PassportCore reads coroutineScopes here and builds the process scope
     * at construction time. The analytics identifiers provider made here is one of several
     * separate instances in this class.
     */
    internal val commonBackendQuery = CommonBackendQuery(AnalyticalIdentifiersProvider(context, coroutineScopes, coroutineDispatchers), applicationDetails, Clock(), object : HeadersProvider {
        // Returns a new empty list on each read, so this provider adds no headers.
        override val headers get() = emptyList<Pair<String, String>>()
    })
    /**
     * One OkHttpClient behind a retrying wrapper. Every request built in this class takes this use
     * case, while backendClientChooser gives each of its backend clients a new OkHttpClient of its
     * own.
     */
    internal val okHttpUseCase = RetryingOkHttpUseCase(coroutineDispatchers, BaseOkHttpUseCase(coroutineDispatchers, OkHttpClient()))

    /** Request results are reported as NetworkModule binds it: the callback over the network result reporter. */
    internal val backendReporter: BackendReporter by lazy { BackendReporterCallback(NetworkResultReporter(reportEventReporter, features)) }

    /** The analytics identifiers (device id, uuid) and the app's id and version. */
    val analyticsHelper by lazy {
        // Makes another AnalyticalIdentifiersProvider of its own. The app id and version are read
        // from properties once, when this is first built.
        AnalyticsHelper(
            context, AnalyticalIdentifiersProvider(context, coroutineScopes, coroutineDispatchers), properties.getAppId(), properties.getAppVersion()
        )
    }

    /** The addresses web pages hand the SDK, with the SDK's web parameters put back. */
    internal val tokenDroppingFacade by lazy { TokenDroppingFacade(databaseHelper, accountsProvider, clientTokenDroppingInteractor) }

    /**
     * Shared by the QR and auth-code URL use cases and by SlothUrlProviderImpl, all built in
     * slothUrlProvider.
     */
    internal val urlRestorer by lazy { UrlRestorer(analyticsHelper, LocaleHelper(properties), applicationDetails) }

    /** The SDK's reports, through its reporters, to the analytics reporter. */
    internal val reportEventReporter by lazy {
        // Wraps metricaReporter with commonParams and features; nearly every reporter in this
        // class is built over this instance.
        ReportEventReporter(metricaReporter, commonParams, features)
    }
    /**
     * Makes its own reporter through createReporter(context), separate from the one
     * analyticsTracker was built with during construction.
     */
    private val metricaReporter by lazy { MetricaReporter(context, commonParams, createReporter(context), analyticsHelper) }
    /**
     * Reads the flag repository from DiGraphHolder once, when first built, unlike flagRepository,
     * which asks again on every read.
     */
    internal val features by lazy { FeatureFlags(DiGraphHolder.getPassportProcessGlobalComponent().getFlagRepository()) }

    /**
     * Shared by the master-token requests, IsMasterTokenValidPerformer,
     * UsingMasterTokenRequestUseCase and androidAccountManagerHelper.
     */
    internal val masterTokenTombstoneManager by lazy {
        // Its state lives in a DataStore built here with its own StorageReporter, and it reports
        // through TokenReporter.
        MasterTokenTombstoneManagerImpl(
            DataStoreManagerImpl(DataStoreModule.provideDataStore(context, StorageReporter(reportEventReporter))),
            applicationDetails,
            TokenReporter(reportEventReporter, features),
        )
    }

    /**
     * One subscriber shared by getClientTokenUseCase, clientTokenDroppingInteractor, the push
     * notification helper and the subscription manager.
     */
    val pushSubscriber by lazy {
        // The subscribe and unsubscribe requests are built once, inside this call. The secondary
        // DAO comes from databaseHelper, so the first read also builds the database helper.
        com.yandex.passport.internal.push.PushSubscriberModule.create(
            PushSubscribeRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                PushSubscribeRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager
            ),
            PushUnsubscribeRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                PushUnsubscribeRequest.RequestFactory(requesterFactory, commonBackendQuery)
            ),
            com.yandex.passport.internal.di.module.SecondaryDaoFactory.provideSecondaryDao(appModule, databaseHelper),
            com.yandex.passport.internal.push.PushSubscriptionTimeDispatcherModule.create(Clock(), flagRepository),
            com.yandex.passport.internal.util.ClockProvider(),
            preferenceStorage,
            flagRepository,
            com.yandex.passport.internal.report.reporters.PushEventReporter(reportEventReporter, features),
            environmentDataMapper,
        )
    }

    /** Runs the push subscription actions (through [PushSubscriptionScheduler]'s queue). */
    internal val passportPushRegistrationUseCase: PassportPushRegistrationUseCase by lazy {
        // The graph loops back here: pushSubscriptionScheduler takes this use case, and the
        // subscription manager built inside takes that scheduler through
        // providePushNotificationHelper. DoubleCheck.lazy defers building the manager until the
        // use case first asks for it, so this initializer returns before the scheduler is read.
        // The use case must not ask for it during its own construction.
        PassportPushRegistrationUseCase(coroutineDispatchers, preferenceStorage, DoubleCheck.lazy {
            com.yandex.passport.internal.push.SubscriptionManagerModule.create(
                properties, pushSubscriber, accountsProvider,
                com.yandex.passport.internal.di.module.SecondaryDaoFactory.provideSecondaryDao(appModule, databaseHelper),
                com.yandex.passport.internal.util.ClockProvider(),
                com.yandex.passport.internal.push.PushNotificationStoreModule.create(context),
                com.yandex.passport.internal.report.reporters.PushEventReporter(reportEventReporter, features),
                databaseHelper, flagRepository, pushTokenSource,
                coreServicesModule.providePushNotificationHelper(pushSubscriptionScheduler, context), pushPlatformsHolder,
            )
        })
    }

    /**
     * Building the scheduler builds passportPushRegistrationUseCase and a permission checker, but
     * not the subscription manager, which stays deferred inside that use case.
     */
    private val pushSubscriptionScheduler: PushSubscriptionScheduler by lazy {
        // The enqueue performer gets coroutineScopes, so scheduled work runs in the process scope
        // shared by the rest of the graph.
        com.yandex.passport.internal.push.PushBootstrapModule.create(
            context, properties, coreServicesModule.providePermissionChecker(context), flagRepository,
            com.yandex.passport.internal.push.SubscriptionEnqueuePerformerModule.create(
                context, coroutineScopes, coroutineDispatchers, passportPushRegistrationUseCase,
            ),
        )
    }

    /**
     * Shared by GetTokenPerformer, each bouncer store's GetClientTokenActor, getChallengeUseCase
     * and autoLoginUseCase.
     */
    val getClientTokenUseCase by lazy {
        // Builds its own GetClientOrMasterTokenByMasterTokenRequest; getAllUserInfoUseCase builds
        // a second instance of the same request for rotation. Its first read also builds
        // accountsUpdater, the push scheduler and the subscriber.
        GetClientTokenUseCase(
            coroutineDispatchers,
            properties,
            com.yandex.passport.internal.di.module.LocalDaoFactory.provideLocalDao(appModule, databaseHelper),
            com.yandex.passport.internal.di.module.DatabaseWrapperFactory.provideDatabaseWrapper(appModule, context),
            accountsUpdater,
            eventReporter,
            GetClientOrMasterTokenByMasterTokenRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                GetClientOrMasterTokenByMasterTokenRequest.Builder(),
                GetClientOrMasterTokenByMasterTokenRequest.RequestParams(),
                GetClientOrMasterTokenByMasterTokenRequest.RequestFactory(requesterFactory, commonBackendQuery),
                masterTokenTombstoneManager,
            ),
            databaseHelper,
            pushSubscriptionScheduler,
            sessionReporter,
            pushSubscriber,
            environmentDataMapper,
        )
    }

    /** The language the backend's replies are asked in, as CommonBindingsModule binds it. */
    internal val uiLanguageProvider: UiLanguageProvider by lazy {
        // The user-info fetch, the refresher, the frontend clients, the URL use cases and the web
        // sign-in engine all take this one instance.
        com.yandex.passport.internal.di.module.LangFactory.provideUiLanguageProvider(
            commonBindingsModule, com.yandex.passport.internal.ui.lang.UiLanguageProviderImpl(context, LocaleHelper(properties)),
        )
    }

    /** The account's user info in one request, with a master token rotation where the backend asks for one. */
    internal val getAllUserInfoUseCase by lazy {
        // One master-token reporter is shared by the rotation use case and its quarantine storage.
        val masterTokenReporter = MasterTokenReporter(reportEventReporter, features)
        // Rotation is wired in: the rotation use case gets a token-by-token request,
        // revokeMasterTokenUseCase and a quarantine storage. Building this therefore also builds
        // the revoke chain and androidAccountManagerHelper.
        GetAllUserInfoUseCase(
            coroutineDispatchers,
            GetUserInfoRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                GetUserInfoRequest.ResponseTransformer(Clock()), GetUserInfoRequest.ResultTransformer(),
                GetUserInfoRequest.RequestFactory(requesterFactory, commonBackendQuery),
                UsingMasterTokenRequestUseCase(coroutineDispatchers, masterTokenTombstoneManager),
            ),
            accountsProvider,
            flagRepository,
            MasterTokenRotationUseCase(
                coroutineDispatchers,
                GetMasterTokenByMasterTokenUseCase(
                    coroutineDispatchers, properties,
                    GetClientOrMasterTokenByMasterTokenRequest(
                        coroutineDispatchers, okHttpUseCase, backendReporter,
                        GetClientOrMasterTokenByMasterTokenRequest.Builder(),
                        GetClientOrMasterTokenByMasterTokenRequest.RequestParams(),
                        GetClientOrMasterTokenByMasterTokenRequest.RequestFactory(requesterFactory, commonBackendQuery),
                        masterTokenTombstoneManager,
                    ),
                    environmentDataMapper,
                ),
                revokeMasterTokenUseCase,
                masterTokenReporter,
                QuarantineMasterTokenStorage(context, masterTokenReporter),
                MasterCredentialsProvider(properties),
            ),
            environmentDataMapper,
            UserInfoDataMapper(),
        )
    }

    /** Signs an account in by its master token: its user info fetched, the account stored. */
    internal val fetchAndSaveMasterAccountUseCase by lazy {
        // Combines FetchMasterAccountUseCase, which takes the user-info use case, the session
        // reporter, databaseHelper and the UI language, with accountsSaver. The code,
        // forward-track and cookie sign-ins share this instance.
        FetchAndSaveMasterAccountUseCase(
            coroutineDispatchers,
            FetchMasterAccountUseCase(coroutineDispatchers, getAllUserInfoUseCase, sessionReporter, databaseHelper, uiLanguageProvider),
            accountsSaver,
        )
    }

    /** Brings stored accounts up to date with the backend (at most once a day unless forced). */
    val modernAccountRefresher by lazy {
        // Shares getAllUserInfoUseCase with the sign-in fetch, so refreshes and sign-ins run
        // through the same rotation wiring. accountSynchronizer takes it.
        coreServicesModule.provideModernAccountRefresher(accountsUpdater, Clock(), getAllUserInfoUseCase, databaseHelper, uiLanguageProvider)
    }

    /** A stored account's session cookie for a web page's host (the web sign-in engine's cookie provider). */
    internal val fetchAuthCookieUseCase by lazy {
        // Builds its own GetCookieByTokenRequest, separate from UpdateAuthCookiePerformer's.
        // slothDependenciesFactory reaches it through SlothAuthCookieProviderImpl.
        com.yandex.passport.internal.usecase.FetchAuthCookieUseCase(
            coroutineDispatchers,
            accountsProvider,
            GetCookieByTokenRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                GetCookieByTokenRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager,
            ),
            environmentDataMapper,
            com.yandex.passport.internal.report.reporters.WebAmReporter(reportEventReporter, features),
        )
    }

    /** Signs in the account of a web page's session cookies (A19). */
    internal val authByCookieUseCase by lazy {
        // Shared by AuthorizeByCookiePerformer on the bus and by SlothAuthDelegateImpl, so both
        // run the same location check and fetch-and-save path.
        AuthByCookieUseCase(
            coroutineDispatchers, checkLocationIdUseCase, fetchAndSaveMasterAccountUseCase,
            GetMasterTokenByCookieRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                GetMasterTokenByCookieRequest.ResponseTransformer(),
                GetMasterTokenByCookieRequest.ResultTransformer(),
                GetMasterTokenByCookieRequest.RequestFactory(requesterFactory, commonBackendQuery),
                masterTokenTombstoneManager,
            ),
            sessionReporter, MasterCredentialsProvider(properties), environmentDataMapper,
        )
    }

    /** Picks the account to sign in automatically (A25). */
    /** The bouncer's account loading: the sign-in screen's account list, selection and children. */
    internal val loadAccountsMiddleware by lazy {
        // A new GetAllowedBadgesUseCase and BadgesStorage are made here and again in
        // autoLoginUseCase, so the two do not share those instances. This middleware is shared by
        // every bouncer store built below.
        LoadAccountsMiddleware(
            LoadAccountsUseCase(coroutineDispatchers, accountsProvider, accountFilterRepository),
            GetChildishUidsUseCase(coroutineDispatchers, databaseHelper),
            GetAllowedBadgesUseCase(coroutineDispatchers, context, BadgesStorage()),
            GetBadgesUseCase(coroutineDispatchers),
        )
    }

    /**
     * The bouncer's events (A21): the sign-in page's commands and results as the store's events,
     * with the page's steps logged in [timeTracker].
     */
    internal fun createBouncerEvents(timeTracker: EventLogger = EventLogger()) = BouncerEvents(
        AdditionalInfoSaver(),
        timeTracker,
        context,
        accountsReporter,
    )

    /** The bouncer's reports: its states and results, the URLs the sign-in page opens. */
    internal val accountsReporter by lazy { AccountsReporter(reportEventReporter, features, accountsProvider) }

    /**
     * The bouncer's store (A21), the first commit's [BouncerStore] with its actor and middleware
     * lists ([BouncerActorList], [BouncerMiddlewareList], built by their bundle factories): account
     * loading, ordering, choice (the challenge check, client token, current account), restart and
     * cancel, and the sign-in page's events through [events] (an account chosen or signed in on the
     * page, its close, failure or error). The page itself (sloth) is not in the tree, so its
     * middleware starts nothing.
     */
    internal fun createBouncerStore(events: BouncerEvents = createBouncerEvents()): BouncerStore {
        // One uid reporter per store is shared by ShowMansionMiddleware, ProcessEventActor and the
        // wish mapper.
        val uidReporter = UidReporter(reportEventReporter, features)
        // One delete use case per store feeds both DeleteBlockedMiddleware and DeleteAccountActor.
        val deleteAccountUseCase = DeleteAccountUseCase(coroutineDispatchers, accountsUpdater, eventReporter, databaseHelper)
        // Every call builds new middlewares and actors, while the lazies they take
        // (loadAccountsMiddleware, challengeHelper, commandPerformerRegistry,
        // slothDependenciesFactory) are shared across stores. The middlewares are passed by
        // position, so their order must match MiddlewareBundleFactory.newInstance's parameters.
        val middlewares = MiddlewareBundleFactory.newInstance(
            loadAccountsMiddleware,
            SortAccountsMiddleware(AccountsHierarchyUseCase(coroutineDispatchers)),
            SelectAccountMiddleware(BadgesReporter(reportEventReporter)),
            ShowMansionMiddleware(properties, flagRepository, uidReporter),
            StartSlothMiddlewareFactory.newInstance(
                SlothSessionModelFactory.newInstance(slothDependenciesFactory, SlothPerformerModelFactory.newInstance(commandPerformerRegistry)),
                events,
            ),
            ProcessFallbackResultMiddleware(events, accountsReporter),
            ChallengeStartMiddlewareFactory.newInstance(challengeHelper),
            ChallengeFinishMiddleware(),
            SetCurrentAccountMiddleware(SetCurrentAccountUseCase(coroutineDispatchers, accountsProvider, currentAccountStorage, eventReporter)),
            DeleteBlockedMiddleware(accountsProvider, deleteAccountUseCase),
            CheckConnectionMiddleware(),
        )
        // The actors are passed by position too; BouncerActorList's parameter order decides each
        // slot. FinishRegistrationActor builds its own CompleteStatusRequest, separate from
        // getUpgradeStatusUseCase's.
        val actors = BouncerActorList(
            DeleteAccountActor(deleteAccountUseCase),
            GetClientTokenActor(getClientTokenUseCase),
            VerifyResultActor(flagRepository, baseUrlDispatcher, currentMasterAccountResolver, accountFilterRepository),
            FinishRegistrationActor(
                GetUpgradeUrlUseCase(
                    accountsProvider,
                    CompleteStatusRequest(
                        coroutineDispatchers, okHttpUseCase, backendReporter,
                        CompleteStatusRequest.RequestFactory(requesterFactory, commonBackendQuery),
                        UsingMasterTokenRequestUseCase(coroutineDispatchers, masterTokenTombstoneManager),
                    ),
                    environmentDataMapper,
                    ContextUtils(context),
                ),
                flagRepository,
                accountUpgradeReporter,
            ),
            ProcessEventActor(uidReporter),
            RouteActor(currentMasterAccountResolver),
            RestartActor(),
            ReloginActor(properties, accountsProvider, flagRepository),
        )
        // The sloth middleware, ProcessFallbackResultMiddleware and the store all hold the same
        // events instance passed to this method.
        return BouncerStoreFactory.provideInstance(BouncerReducer(), actors, middlewares, BouncerWishMapper(uidReporter), events)
    }

    /** The challenge check before an account becomes the current one (the component's `ChallengeHelper`). */
    internal val challengeHelper by lazy { ChallengeHelper(getChallengeUseCase, ChallengeReporter(reportEventReporter, features)) }

    /**
     * The SDK's performers of the sign-in pages' commands (A22; the component's `PrimarySlothPerformBinder`):
     * the terms' texts, OTP, phone region, SMS and its hash, the x-token client id, saved login and
     * password, magic-link params, saved experiments, passkeys.
     */
    internal val commandPerformerRegistry by lazy {
        // Read from DiGraphHolder's process component when the registry is first built; one
        // credential manager serves both the load and the save credential performers.
        val credentialManager = DiGraphHolder.getPassportProcessGlobalComponent().credentialManagerInterface
        // A fresh NetworkModule provides the WebAuthn client from context and flags; the three
        // passkey performers share it and one WebAuthNReporter.
        val webAuthN = com.yandex.passport.internal.di.module.NetworkModule().provideWebAuthn(context, flagRepository)
        val webAuthNReporter = WebAuthNReporter(reportEventReporter)
        // One performer per command, passed by position. The SMS performer's reporter wraps
        // analyticsTracker, not reportEventReporter.
        CommandPerformerRegistry(
            GetCustomEulaStringsCommandPerformer(SlothEulaSupport(context, properties)),
            GetOtpCommandPerformer(properties.getLimitedSettings()),
            GetPhoneRegionCodeCommandPerformer(context),
            GetSmsCommandPerformer(context, DomikStatefulReporter(analyticsTracker)),
            DebugOnlyGetSmsVerificationHashPerformer(context),
            GetXTokenClientIdCommandPerformer(properties),
            RequestLoginCredentialsCommandPerformer(credentialManager, context),
            RequestMagicLinkParamsCommandPerformer(properties, analyticsHelper),
            RequestSavedExperimentsCommandPerformer(SavedExperimentsProvider(DiGraphHolder.getPassportProcessGlobalComponent().getExperimentsOverrides(), flagRepository)),
            SaveLoginCredentialsCommandPerformer(credentialManager, context),
            WebAuthNAuthPerformer(webAuthN, webAuthNReporter),
            WebAuthNRegisterPerformer(webAuthN, webAuthNReporter),
            WebAuthNAvailabilityPerformer(webAuthN, webAuthNReporter),
        )
    }

    /**
     * Builds its own badge use cases and shares getClientTokenUseCase, accountsProvider and
     * preferenceStorage with the rest of the graph.
     */
    val autoLoginUseCase by lazy {
        AutoLoginUseCase(
            coroutineDispatchers,
            preferenceStorage,
            properties,
            AutoLoginReporter(reportEventReporter, features),
            accountsProvider,
            GetAllowedBadgesUseCase(coroutineDispatchers, context, BadgesStorage()),
            GetBadgesUseCase(coroutineDispatchers),
            getClientTokenUseCase,
        )
    }

    /**
     * One stash updater over accountsUpdater, shared by the status use case and the
     * declined-upgrade use case.
     */
    private val upgradeStashUpdater by lazy { UpgradeStashUpdater(accountsUpdater, Clock()) }
    /**
     * Shared by both upgrade use cases and by FinishRegistrationActor in every bouncer store.
     */
    private val accountUpgradeReporter by lazy { AccountUpgradeReporter(reportEventReporter) }

    /** The account's upgrade status from the backend's completion status, kept in its stash (A10, A24). */
    internal val getUpgradeStatusUseCase by lazy {
        // Builds its own CompleteStatusRequest with its own UsingMasterTokenRequestUseCase.
        GetUpgradeStatusUseCase(
            coroutineDispatchers,
            accountsProvider,
            CompleteStatusRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                CompleteStatusRequest.RequestFactory(requesterFactory, commonBackendQuery),
                UsingMasterTokenRequestUseCase(coroutineDispatchers, masterTokenTombstoneManager),
            ),
            ContextUtils(context),
            upgradeStashUpdater,
            accountUpgradeReporter,
            environmentDataMapper,
        )
    }

    /** A declined upgrade: reported, and the account's stash marked skipped. */
    internal val accountUpgradeReportUseCase by lazy {
        // The bus's OnAccountUpgradeDeclinedPerformer reaches the stash updater through this
        // instance.
        AccountUpgradeReportUseCase(coroutineDispatchers, accountsProvider, upgradeStashUpdater, accountUpgradeReporter)
    }

    /**
     * In this class, only revokeMasterTokenUseCase takes this request.
     */
    private val revokeMasterTokenRequest by lazy {
        RevokeMasterTokenRequest(
            coroutineDispatchers, okHttpUseCase, backendReporter,
            RevokeMasterTokenRequest.ResponseTransformer(), RevokeMasterTokenRequest.ResultTransformer(),
            RevokeMasterTokenRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager,
        )
    }

    /** The SDK's access to the device's AccountManager, built as CoreServicesModule provides it. */
    internal val androidAccountManagerHelper by lazy {
        // Takes a MasterTokenEncrypter over preferenceStorage, plus the tombstone manager and
        // databaseHelper. accountsUpdater, AccountsBackuper and AccountTokenUseCase all take this
        // one instance.
        coreServicesModule.provideAndroidAccountManagerHelper(
            context, MasterTokenEncrypter(context, preferenceStorage), eventReporter,
            StashReporter(reportEventReporter, features), preferenceStorage, Clock(), masterTokenTombstoneManager,
            databaseHelper, LocalUidReporter(reportEventReporter, features),
        )
    }

    /** Revokes master tokens on the backend: a removed account's (its client's credentials) and a rotated one. */
    internal val revokeMasterTokenUseCase by lazy {
        // AccountTokenUseCase reads tokens through androidAccountManagerHelper. accountsUpdater
        // and the rotation inside getAllUserInfoUseCase both take this instance, and it takes
        // clientTokenDroppingInteractor.
        RevokeMasterTokenUseCase(
            coroutineDispatchers, revokeMasterTokenRequest,
            AccountTokenUseCase(coroutineDispatchers, MasterCredentialsProvider(properties), androidAccountManagerHelper),
            MasterCredentialsProvider(properties), sessionReporter, environmentDataMapper, clientTokenDroppingInteractor,
        )
    }

    /**
     * One session reporter shared by accountsUpdater, the sign-in use cases,
     * getClientTokenUseCase, the user-info fetch and revocation.
     */
    private val sessionReporter by lazy { SessionReporter(reportEventReporter, features) }

    /**
     * Each environment's backend client (with the SDK's credentials for it). No frontend clients are
     * registered: the web page URL paths of the profile helper are not on the bus.
     */
    private val backendClientChooser by lazy {
        // Per environment, a backend client is registered whose URL is resolved through url() by a
        // lambda. It gets a new OkHttpClient and the environment's credentials, which may be null.
        BackendClientChooser.Builder().apply {
            // Only these five environments are registered; the chooser built here holds clients
            // for no others.
            listOf(Environment.PRODUCTION, Environment.TEAM_PRODUCTION, Environment.TESTING, Environment.TEAM_TESTING, Environment.RC)
                .forEach { environment ->
                    putBackendClient(
                        environment,
                        BackendClient({ url(PassportUrlType.BACKEND, environment) }, OkHttpClient(), properties.getCredentials(environment)),
                    )
                    // A frontend client is added only for an environment with credentials; an
                    // environment without them gets only its backend client.
                    properties.getCredentials(environment)?.let { credentials ->
                        putFrontendClient(
                            environment,
                            FrontendClient(
                                credentials, environment, baseUrlDispatcher, uiLanguageProvider, analyticsHelper,
                                LanguageCountryMapper(), applicationDetails, configStorage,
                            ),
                        )
                    }
                }
        }.build()
    }

    /** Brings one device account up to date (the sync adapter's and the profile helper's sync). */
    internal val accountSynchronizer by lazy { AccountSynchronizer(modernAccountRefresher, accountsProvider, linkageRefresher) }

    /**
     * One linkage request shared by GetLinkageStatePerformer and linkageRefresher.
     */
    private val checkLinkageRequest by lazy {
        CheckLinkageRequest(
            coroutineDispatchers, okHttpUseCase, backendReporter,
            CheckLinkageRequest.RequestFactory(requesterFactory, commonBackendQuery),
        )
    }

    /** The device accounts' links (phonish with portal): kept fresh by the sync, read by the finder. */
    internal val linkageRefresher by lazy {
        // Links are written through LinkageCore over accountsUpdater; accountSynchronizer takes
        // this refresher.
        LinkageRefresher(LinkageCore(accountsUpdater), checkLinkageRequest, MasterCredentialsProvider(properties), environmentDataMapper)
    }
    /**
     * Finds links from accountsProvider with its own clock; InternalProviderHelper on the bus
     * takes it together with accountLinker.
     */
    internal val linkedAccountFinder by lazy { LinkedAccountFinder(accountsProvider, Clock()) }
    /**
     * Takes backendClientChooser, so its first read builds the clients for all five environments.
     */
    internal val accountLinker by lazy { AccountLinker(accountsProvider, accountsUpdater, backendClientChooser) }

    /** Syncs and profiles of the device's accounts (PerformSync, GetPersonProfile on the bus). */
    internal val personProfileHelper by lazy {
        // Shared by the sync and profile performers, authorizationUrlByUidUseCase and the QR and
        // auth-code URL use cases. Its first read builds accountSynchronizer and
        // backendClientChooser.
        PersonProfileHelperFactory.create(
            accountsProvider,
            backendClientChooser,
            accountSynchronizer,
            preferenceStorage,
            Clock(),
            ContextUtils(context),
            AuthorizeByXTokenRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                AuthorizeByXTokenRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager,
            ),
            UserInfoReporter(reportEventReporter, features),
            GetAuthorizationUrlReporter(reportEventReporter, features),
            TrackReporter(reportEventReporter, features),
            environmentDataMapper,
        )
    }

    /** Whether an account must pass a challenge before an action (the component's `GetChallengeUseCaseFactory`). */
    internal val getChallengeUseCase by lazy {
        // Builds its own GetChallengeRequest and FindMasterAccountUseCase; challengeHelper takes
        // it.
        com.yandex.passport.internal.usecase.GetChallengeUseCaseFactory.newInstance(
            coroutineDispatchers,
            com.yandex.passport.data.network.GetChallengeRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                com.yandex.passport.data.network.GetChallengeRequest.RequestFactory(requesterFactory, commonBackendQuery),
            ),
            baseUrlDispatcher, com.yandex.passport.internal.usecase.FindMasterAccountUseCase(coroutineDispatchers, accountsProvider),
            getClientTokenUseCase, applicationDetails, environmentDataMapper,
        )
    }

    /** An account's authorization page by uid (the component's `UserInfoUseCaseFactory`). */
    internal val authorizationUrlByUidUseCase by lazy {
        // Combines backendClientChooser, the UI language, a LanguageCountryMapper and
        // personProfileHelper.
        com.yandex.passport.internal.usecase.UserInfoUseCaseFactory.newInstance(
            coroutineDispatchers, accountsProvider, backendClientChooser, uiLanguageProvider, LanguageCountryMapper(), personProfileHelper,
        )
    }

    /** An account's page address, opened signed in through a web sign-in track. */
    internal val getAuthorizationUrlUseCase by lazy {
        // Shared by the page, scope and user-menu URL use cases in slothUrlProvider; it builds its
        // own AuthorizeByXTokenRequest, separate from personProfileHelper's.
        GetAuthorizationUrlUseCase(
            coroutineDispatchers, accountsProvider, baseUrlDispatcher,
            AuthorizeByXTokenRequest(
                coroutineDispatchers, okHttpUseCase, backendReporter,
                AuthorizeByXTokenRequest.RequestFactory(requesterFactory, commonBackendQuery), masterTokenTombstoneManager,
            ),
            TrackReporter(reportEventReporter, features), configStorage, environmentDataMapper,
        )
    }

    /**
     * The web sign-in engine's page addresses (A22, its `UrlProvider`): the SDK's authorization page, the
     * account menu, QR and auth-code pages, each opened signed in through a web sign-in track.
     */
    internal val slothUrlProvider by lazy {
        // One return-URL use case feeds both ScopeAuthUrlUseCase and the provider itself.
        val returnUrlUseCase = ReturnUrlUseCase(coroutineDispatchers, uiLanguageProvider, baseUrlDispatcher)
        // The QR, auth-code and user-menu use cases are each wrapped in their retry variant before
        // being passed, by position, to the provider.
        SlothUrlProviderImpl(
            getAuthorizationUrlUseCase,
            AuthQrUrlUseCase.AuthQrRetryUseCase(
                coroutineDispatchers, AuthQrUrlUseCase(coroutineDispatchers, urlRestorer, personProfileHelper, tokenDroppingFacade),
            ),
            ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase(
                coroutineDispatchers, ShowAuthCodeUseCase(coroutineDispatchers, urlRestorer, personProfileHelper),
            ),
            ScopeAuthUrlUseCase(coroutineDispatchers, getAuthorizationUrlUseCase, uiLanguageProvider, tokenDroppingFacade, returnUrlUseCase),
            returnUrlUseCase,
            UserMenuUrlUseCase.UserMenuUrlRetryUseCase(
                coroutineDispatchers,
                UserMenuUrlUseCase(coroutineDispatchers, currentMasterAccountResolver, getAuthorizationUrlUseCase, uiLanguageProvider),
            ),
            urlRestorer,
        )
    }

    /** The app's parameters the web sign-in engine's pages get (A22, its `WebParamsProvider`). */
    internal val slothWebParamsProvider by lazy { SlothWebParamsProviderImpl(analyticsHelper, applicationDetails, commonParams, properties) }

    /** The web sign-in engine's dependencies (A22): the SDK's delegates, its URL policy and flags. */
    internal val slothDependenciesFactory by lazy {
        // Ties the web engine to authByCookieUseCase for sign-in and to fetchAuthCookieUseCase for
        // cookies. Its external URL checker gets configStorage and a new
        // WhiteListRegexConfigStorage, and its reporter wraps metricaReporter directly.
        SlothDependenciesFactory(
            context, coroutineDispatchers, SlothAuthDelegateImpl(authByCookieUseCase), slothUrlProvider,
            SlothBaseUrlProviderImpl(baseUrlDispatcher), flagRepository, SlothReporter(metricaReporter, features),
            uiLanguageProvider, slothWebParamsProvider,
            SlothExternalUrlChecker(
                configStorage,
                WebUrlChecker(com.yandex.passport.internal.config.WhiteListRegexConfigStorage(context), SlothEulaSupport(context, properties)),
            ),
            SlothAuthCookieProviderImpl(fetchAuthCookieUseCase),
        )
    }
}
