package com.yandex.passport.internal.di.component;
import android.content.ClipboardManager;
import com.yandex.passport.api.limited.LimitedPassport;
import com.yandex.passport.common.Clock;
import com.yandex.passport.common.TimeProvider;
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.coroutine.CoroutineContextProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.BaseOkHttpUseCase;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.common.permission.PermissionManager;
import com.yandex.passport.data.network.AuthorizeByXTokenRequest;
import com.yandex.passport.data.network.CompleteStatusRequest;
import com.yandex.passport.data.network.DeviceAuthorizationCommitRequest;
import com.yandex.passport.data.network.DeviceAuthorizationSubmitRequest;
import com.yandex.passport.data.network.DisablePhonishRequest;
import com.yandex.passport.data.network.ExperimentsRequest;
import com.yandex.passport.data.network.GetBadgesSpecificationRequest;
import com.yandex.passport.data.network.GetChallengeRequest;
import com.yandex.passport.data.network.GetChildCodeByUidParentRequest;
import com.yandex.passport.data.network.GetCodeByCookieRequest;
import com.yandex.passport.data.network.GetCodeByMasterTokenRequest;
import com.yandex.passport.data.network.GetConfigRequest;
import com.yandex.passport.data.network.GetCookieByTokenRequest;
import com.yandex.passport.data.network.GetDeviceCodeRequest;
import com.yandex.passport.data.network.GetQrLinkRequest;
import com.yandex.passport.data.network.GetTrackFromMagicRequest;
import com.yandex.passport.data.network.GetTrackPayloadRequest;
import com.yandex.passport.data.network.GetUserInfoRequest;
import com.yandex.passport.data.network.PushSubscribeRequest;
import com.yandex.passport.data.network.PushUnsubscribeRequest;
import com.yandex.passport.data.network.RegisterPhonishRequest;
import com.yandex.passport.data.network.RevokeMasterTokenRequest;
import com.yandex.passport.data.network.SendAuthToTrackRequest;
import com.yandex.passport.data.network.SmsCodeSendingRequest;
import com.yandex.passport.data.network.TryAddPlusDeviceRequest;
import com.yandex.passport.data.network.UpdateAvatarRequest;
import com.yandex.passport.data.network.ValidatePhoneNumberRequest;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.BackendUrlDispatcher;
import com.yandex.passport.data.network.core.HeadersProvider;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;
import com.yandex.passport.data.network.core.RequesterFactory;
import com.yandex.passport.data.network.core.TrackCallback;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequest;
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequest;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.analytics.AnalyticsBackendReporter;
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.clipboard.ClipboardController;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever;
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter;
import com.yandex.passport.internal.core.accounts.ModernAccountRefresher;
import com.yandex.passport.internal.core.linkage.AccountLinker;
import com.yandex.passport.internal.core.linkage.LinkageCore;
import com.yandex.passport.internal.core.linkage.LinkageRefresher;
import com.yandex.passport.internal.core.linkage.LinkedAccountFinder;
import com.yandex.passport.internal.core.sync.SyncHelper;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.dao.ClientTokenDao;
import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.DatabaseStorage;
import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoWrapper;
import com.yandex.passport.internal.database.diary.DiaryDao;
import com.yandex.passport.internal.database.diary.DiaryInsertDao;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.flags.experiments.ExperimentsCurrentSession;
import com.yandex.passport.internal.flags.experiments.ExperimentsExcluder;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.helper.LocaleHelper;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.BackendParser;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.MasterTokenTombstoneManagerImpl;
import com.yandex.passport.internal.network.client.BackendClient;
import com.yandex.passport.internal.network.client.BackendClientChooser;
import com.yandex.passport.internal.network.client.FrontendClient;
import com.yandex.passport.internal.network.requester.ImageLoadingClient;
import com.yandex.passport.internal.properties.PropertyUpdater;
import com.yandex.passport.internal.provider.InternalProviderHelper;
import com.yandex.passport.internal.provider.communication.BundleMessageMapper;
import com.yandex.passport.internal.provider.communication.BundleRequestsProcessor;
import com.yandex.passport.internal.provider.communication.IPCImpl;
import com.yandex.passport.internal.provider.communication.PushPlatformsHolder;
import com.yandex.passport.internal.provider.communication.PushTokenSource;
import com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager;
import com.yandex.passport.internal.push.NotificationHelper;
import com.yandex.passport.internal.push.NotificationStateChecker;
import com.yandex.passport.internal.push.PassportPushRegistrationUseCase;
import com.yandex.passport.internal.push.PushAvailabilityDetector;
import com.yandex.passport.internal.push.PushPayloadStorage;
import com.yandex.passport.internal.push.PushSubscriber;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;
import com.yandex.passport.internal.push.PushSubscriptionTimeDispatcher;
import com.yandex.passport.internal.push.PushPayloadFactory;
import com.yandex.passport.internal.report.MetricaReporter;
import com.yandex.passport.internal.report.ReportListener;
import com.yandex.passport.internal.report.reporters.LinkAuthReporter;
import com.yandex.passport.internal.report.reporters.LocalUidReporter;
import com.yandex.passport.internal.report.reporters.LinkHandlingReporter;
import com.yandex.passport.internal.report.reporters.LoginReporter;
import com.yandex.passport.internal.report.reporters.PassportInitReporter;
import com.yandex.passport.internal.report.reporters.MasterTokenReporter;
import com.yandex.passport.internal.report.reporters.PushEventReporter;
import com.yandex.passport.internal.rotation.MasterTokenRotationUseCase;
import com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage;
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface;
import com.yandex.passport.internal.sloth.performers.CommandPerformerRegistry;
import com.yandex.passport.internal.sloth.performers.GetSmsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.GetXTokenClientIdCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.ItemClickCommandPerformer;
import com.yandex.passport.internal.sloth.webauthn.WebAuthNClient;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.storage.datastore.DataStoreManager;
import com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase;
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase;
import com.yandex.passport.internal.usecase.MasterKeyProvider;
import com.yandex.passport.internal.usecase.LimitedPassportInitReportUseCase;
import com.yandex.passport.internal.usecase.LoadAccountsUseCase;
import com.yandex.passport.internal.usecase.LogoutUseCase;
import com.yandex.passport.internal.usecase.ProcessAuthorizationResultUseCase;
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase;
import com.yandex.passport.internal.util.DebugInfoUtil;
import com.yandex.passport.internal.util.HashEncoder;
import java.util.Map;

import unnamed.TransformableDataSource;
import javax.inject.Provider;
import unnamed.HttpClient;

public final class DaggerPassportProcessGlobalComponent {

    /**
     * Each dependency is held as a BrickProvider field, not as a ready instance, so any use goes
     * through that field's provider. The fields are not final and can be set after construction.
     * Field names often differ from the type they hold, so look a binding up by its generic type,
     * not by its name.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * GetQrLinkRequest itself is held here, and its RequestFactory is held in
         * requestFactoryProvider27.
         */
        private Provider<GetQrLinkRequest> getQrLinkRequestProvider;
        /**
         * Despite the secrets use case name, this holds MasterKeyProvider. Anything needing
         * MasterKeyProvider is satisfied from this field.
         */
        private Provider<MasterKeyProvider> getSecretsUseCaseProvider;
        private Provider<GetSmsCommandPerformer> getSmsCommandPerformerProvider;
        private Provider<GetTrackFromMagicRequest> getTrackFromMagicRequestProvider;
        private Provider<GetTrackPayloadRequest> getTrackPayloadRequestProvider;
        private Provider<GetUpgradeStatusUseCase> getUpgradeStatusUseCaseProvider;
        private Provider<GetUpgradeUrlUseCase> getUpgradeUrlUseCaseProvider;
        private Provider<GetUserInfoRequest> getUserInfoRequestProvider;
        private Provider<GetXTokenClientIdCommandPerformer> getXTokenClientIdCommandPerformerProvider;
        private Provider<GreatAgainPushSubscriptionManager> greatAgainPushSubscriptionManagerProvider;
        private Provider<HashEncoder> hashEncoderProvider;
        private Provider<IPCImpl> iPCImplProvider;
        /**
         * Holds PushPlatformsHolder, not an IPC properties type. PushTokenSource is a separate
         * field, provideIPCApiProvider.
         */
        private Provider<PushPlatformsHolder> iPCPropertiesHolderProvider;
        private Provider<ImmediateAccountsRetriever> immediateAccountsRetrieverProvider;
        private Provider<InternalProviderHelper> internalProviderHelperProvider;
        private Provider<ItemClickCommandPerformer> itemClickCommandPerformerProvider;
        private Provider<LimitedPassportInitReportUseCase> limitedPassportInitReportUseCaseProvider;
        private Provider<LinkAuthReporter> linkAuthReporterProvider;
        private Provider<LinkHandlingReporter> linkHandlingReporterProvider;
        /**
         * The four linkage fields are named after roles, not types: candidate finder is
         * LinkedAccountFinder, performer is AccountLinker, refresher is LinkageRefresher, updater
         * is LinkageCore.
         */
        private Provider<LinkedAccountFinder> linkageCandidateFinderProvider;
        private Provider<AccountLinker> linkagePerformerProvider;
        private Provider<LinkageRefresher> linkageRefresherProvider;
        private Provider<LinkageCore> linkageUpdaterProvider;
        private Provider<LoadAccountsUseCase> loadAccountsUseCaseProvider;
        private Provider<LocalUidReporter> localUidReporterProvider;
        private Provider<LocaleHelper> localeHelperProvider;
        private Provider<LoginController> loginControllerProvider;
        private Provider<LogoutUseCase> logoutUseCaseProvider;
        /**
         * Holds LoginReporter, even though the name mentions plus devices.
         */
        private Provider<LoginReporter> managingPlusDevicesReporterProvider;
        /**
         * The two maps key clients by Integer. The per-environment client fields below have the
         * same BackendClient and FrontendClient types, so a change to a client type touches both
         * the maps and those fields.
         */
        private Provider<Map<Integer, BackendClient>> mapOfIntegerAndBackendClientProvider;
        private Provider<Map<Integer, FrontendClient>> mapOfIntegerAndFrontendClientProvider;
        private Provider<MasterCredentialsProvider> masterCredentialsProvider;
        private Provider<MasterTokenEncrypter> masterTokenEncrypterProvider;
        /**
         * Holds MasterTokenReporter; the rotation in the name is not part of the type.
         */
        private Provider<MasterTokenReporter> masterTokenRotationReporterProvider;
        private Provider<MasterTokenRotationUseCase> masterTokenRotationUseCaseProvider;
        /**
         * Both the implementation MasterTokenTombstoneManagerImpl and the
         * MasterTokenTombstoneManager type have their own field,
         * provideMasterTokenTombstoneManagerProvider. Replacing the implementation means checking
         * both.
         */
        private Provider<MasterTokenTombstoneManagerImpl> masterTokenTombstoneManagerImplProvider;
        private Provider<MetricaReporter> metricaReporterProvider;
        private Provider<NotificationHelper> notificationHelperProvider;
        private Provider<PassportInitReporter> passportInitReporterProvider;
        private Provider<PassportPushRegistrationUseCase> passportPushRegistrationUseCaseProvider;
        /**
         * The requests mapper name holds BundleMessageMapper, and the processor holds
         * BundleRequestsProcessor.
         */
        private Provider<BundleMessageMapper> passportRequestsMapperProvider;
        private Provider<BundleRequestsProcessor> passportRequestsProcessorProvider;
        private Provider<PersonProfileHelper> personProfileHelperProvider;
        private Provider<PreferenceStorage> preferenceStorageProvider;
        /**
         * Holds CommandPerformerRegistry under a sloth perform binder name.
         */
        private Provider<CommandPerformerRegistry> primarySlothPerformBinderProvider;
        private Provider<ProcessAuthorizationResultUseCase> processAuthorizationResultUseCaseProvider;
        private Provider<PropertyUpdater> propertyUpdaterProvider;
        /**
         * The accounts retriever name holds BootstrapAccountsProvider. ImmediateAccountsRetriever
         * is a different field.
         */
        private Provider<BootstrapAccountsProvider> provideAccountsRetrieverProvider;
        private Provider<AccountsUpdater> provideAccountsUpdaterProvider;
        /**
         * A plain String binding is told apart from any other String only by this field. Its type
         * gives no protection against mixing it up.
         */
        private Provider<String> provideAmVersionProvider;
        private Provider<AnalyticalIdentifiersProvider> provideAnalyticalIdentifiersProvider;
        private Provider<AnalyticsHelper> provideAnalyticsHelperProvider;
        private Provider<AnalyticsTrackerWrapper> provideAnalyticsTrackerWrapperProvider;
        private Provider<AndroidAccountManagerHelper> provideAndroidAccountManagerHelperProvider;
        private Provider<AuthCookieDao> provideAuthCookieDaoProvider;
        private Provider<AuthCookieDaoWrapper> provideAuthCookieDaoWrapperProvider;
        /**
         * Holds TrackCallback, not an authorization reporter type.
         */
        private Provider<TrackCallback> provideAuthorizationReporterWrapperProvider;
        private Provider<BackendClientChooser> provideBackendClientChooserProvider;
        private Provider<BackendParser> provideBackendParserProvider;
        /**
         * There are two backend reporter fields. This one is AnalyticsBackendReporter. The next,
         * named wrapper, is the BackendReporter type from the network core package.
         */
        private Provider<AnalyticsBackendReporter> provideBackendReporterProvider;
        private Provider<BackendReporter> provideBackendReporterWrapperProvider;
        private Provider<BackendUrlDispatcher> provideBackendUrlDispatcherProvider;
        /**
         * BaseOkHttpUseCase and RetryingOkHttpUseCase are separate bindings with separate fields.
         * Swapping one does not change the other.
         */
        private Provider<BaseOkHttpUseCase> provideBaseOkHttpUseCaseProvider;
        private Provider<BaseUrlDispatcher> provideBaseUrlDispatcherProvider;
        private Provider<ClientTokenDao> provideClientTokenDaoProvider;
        private Provider<ClipboardController> provideClipboardControllerProvider;
        private Provider<ClipboardManager> provideClipboardManagerProvider;
        /**
         * Clock and TimeProvider (provideTimeProvider) are distinct types with distinct fields.
         * Code asking for one is not given the other.
         */
        private Provider<Clock> provideClockProvider;
        /**
         * Holds HeadersProvider under a common backend params name.
         */
        private Provider<HeadersProvider> provideCommonBackendParamsProvider;
        private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;
        /**
         * Holds CoroutineContextProvider, not a scope type, despite the name. CoroutineDispatchers
         * sits in the field above.
         */
        private Provider<CoroutineContextProvider> provideCoroutineScopesProvider;
        private Provider<DataStoreManager> provideDataStoreManagerProvider;
        /**
         * The element type is written fully qualified because it has no import.
         */
        private Provider<TransformableDataSource<androidx.datastore.preferences.core.a>> provideDataStoreProvider;
        /**
         * DatabaseHelper and DatabaseStorage (provideLegacyDatabaseHelperProvider) are different
         * types held in different fields. PassportDatabase is a third.
         */
        private Provider<DatabaseHelper> provideDatabaseHelperProvider;
        private Provider<DebugInfoUtil> provideDebugInfoUtilProvider;
        /**
         * Diary DAOs are split: the method name holds DiaryInsertDao and the upload name holds
         * DiaryDao.
         */
        private Provider<DiaryInsertDao> provideDiaryMethodDaoProvider;
        private Provider<DiaryDao> provideDiaryUploadDaoProvider;
        private Provider<EventReporter> provideEventReporterProvider;
        private Provider<ExperimentsCurrentSession> provideExperimentsCurrentSessionProvider;
        private Provider<ExperimentsExcluder> provideExperimentsExcluderProvider;
        private Provider<ExperimentsHolder> provideExperimentsHolderProvider;
        /**
         * Holds SubscriptionDao under a GCM subscriptions name.
         */
        private Provider<SubscriptionDao> provideGcmSubscriptionsDaoProvider;
        /**
         * Holds PushTokenSource under an IPC API name. IPCImpl is a separate field,
         * iPCImplProvider.
         */
        private Provider<PushTokenSource> provideIPCApiProvider;
        private Provider<ImageLoadingClient> provideImageLoadingClientProvider;
        private Provider<DatabaseStorage> provideLegacyDatabaseHelperProvider;
        private Provider<MasterTokenTombstoneManager> provideMasterTokenTombstoneManagerProvider;
        private Provider<ModernAccountRefresher> provideModernAccountRefresherProvider;
        /**
         * Holds NotificationStateChecker under a DND manager name.
         */
        private Provider<NotificationStateChecker> provideNotificationDndManagerProvider;
        /**
         * Holds HttpClient; the OkHttp in the name is not its type.
         */
        private Provider<HttpClient> provideOkHttpClientProvider;
        private Provider<PassportDatabase> providePassportDatabaseProvider;
        private Provider<PermissionManager> providePermissionManagerProvider;
        /**
         * Backend clients exist for production, rc, testing, team production and team testing.
         * Frontend clients exist for production, rc, testing, team and team testing. The team
         * frontend field has no production in its name, unlike its backend match.
         */
        private Provider<BackendClient> provideProductionBackendClientProvider;
        private Provider<FrontendClient> provideProductionFrontendClientProvider;
        private Provider<BackendClient> provideRcBackendClientProvider;
        private Provider<FrontendClient> provideRcFrontendClientProvider;
        /**
         * Holds ReportListener. MetricaReporter and EventReporter have their own fields.
         */
        private Provider<ReportListener> provideReporterProvider;
        private Provider<RetryingOkHttpUseCase> provideRetryingOkHttpUseCaseProvider;
        /**
         * Holds CredentialManagerInterface under a smart lock name.
         */
        private Provider<CredentialManagerInterface> provideSmartLockInterfaceProvider;
        private Provider<SyncHelper> provideSyncHelperProvider;
        private Provider<FrontendClient> provideTeamFrontendClientProvider;
        private Provider<BackendClient> provideTeamProductionBackendClientProvider;
        private Provider<BackendClient> provideTeamTestingBackendClientProvider;
        private Provider<FrontendClient> provideTeamTestingFrontendClientProvider;
        private Provider<BackendClient> provideTestingBackendClientProvider;
        private Provider<FrontendClient> provideTestingFrontendClientProvider;
        private Provider<TimeProvider> provideTimeProvider;
        /**
         * Holds LimitedPassport under a two-factor OTP name.
         */
        private Provider<LimitedPassport> provideTwoFactorOtpProvider;
        private Provider<WebAuthNClient> provideWebAuthNClientProvider;
        private Provider<PushAvailabilityDetector> pushAvailabilityDetectorProvider;
        private Provider<PushPayloadFactory> pushPayloadFactoryProvider;
        private Provider<PushPayloadStorage> pushPayloadStorageProvider;
        /**
         * Holds PushEventReporter. PushSubscriber, PushSubscriptionScheduler and
         * PushSubscriptionTimeDispatcher each have their own field below.
         */
        private Provider<PushEventReporter> pushReporterProvider;
        /**
         * PushSubscribeRequest has both a request field and a RequestFactory field
         * (requestFactoryProvider2). The same holds for PushUnsubscribeRequest with
         * requestFactoryProvider3, and for RegisterPhonishRequest, GetQrLinkRequest,
         * GetTrackFromMagicRequest and GetTrackPayloadRequest.
         */
        private Provider<PushSubscribeRequest> pushSubscribeRequestProvider;
        private Provider<PushSubscriber> pushSubscriberProvider;
        private Provider<PushSubscriptionScheduler> pushSubscriptionSchedulerProvider;
        private Provider<PushSubscriptionTimeDispatcher> pushSubscriptionTimeDispatcherProvider;
        private Provider<PushUnsubscribeRequest> pushUnsubscribeRequestProvider;
        private Provider<QuarantineMasterTokenStorage> quarantineMasterTokenStorageProvider;
        /**
         * The request here and RegisterPhonishUseCase on the next line are separate fields. The
         * request's factory is requestFactoryProvider38.
         */
        private Provider<RegisterPhonishRequest> registerPhonishRequestProvider;
        private Provider<RegisterPhonishUseCase> registerPhonishUseCaseProvider;
        /**
         * Holds FeatureFlags under a reporting feature name.
         */
        private Provider<FeatureFlags> reportingFeatureProvider;
        /**
         * Holds RequesterFactory under a request creator name. It is a different type from the
         * per-request RequestFactory fields below.
         */
        private Provider<RequesterFactory> requestCreatorProvider;
        /**
         * The number after requestFactoryProvider only tells the fields apart; the request it
         * belongs to is the generic argument. Fields are sorted by name, so
         * requestFactoryProvider10 comes before requestFactoryProvider2. The field with no number
         * holds RevokeMasterTokenRequest.RequestFactory.
         */
        private Provider<RevokeMasterTokenRequest.RequestFactory> requestFactoryProvider;
        private Provider<ExperimentsRequest.RequestFactory> requestFactoryProvider10;
        private Provider<AuthorizeByXTokenRequest.RequestFactory> requestFactoryProvider11;
        private Provider<GetConfigRequest.RequestFactory> requestFactoryProvider12;
        private Provider<GetMasterTokenByCookieRequest.RequestFactory> requestFactoryProvider13;
        private Provider<CompleteStatusRequest.RequestFactory> requestFactoryProvider14;
        private Provider<GetCodeByMasterTokenRequest.RequestFactory> requestFactoryProvider15;
        private Provider<GetChallengeRequest.RequestFactory> requestFactoryProvider16;
        private Provider<SendAuthToTrackRequest.RequestFactory> requestFactoryProvider17;
        private Provider<GetDeviceCodeRequest.RequestFactory> requestFactoryProvider18;
        private Provider<GetCodeByCookieRequest.RequestFactory> requestFactoryProvider19;
        /**
         * requestFactoryProvider2 holds the PushSubscribeRequest factory and
         * requestFactoryProvider3 the PushUnsubscribeRequest one. Their order here comes from name
         * sorting, not from the number's value.
         */
        private Provider<PushSubscribeRequest.RequestFactory> requestFactoryProvider2;
        private Provider<GetMasterTokenByDeviceCodeRequest.RequestFactory> requestFactoryProvider20;
        private Provider<GetMasterTokenByCodeRequest.RequestFactory> requestFactoryProvider21;
        private Provider<UpdateAvatarRequest.RequestFactory> requestFactoryProvider22;
        private Provider<DeviceAuthorizationSubmitRequest.RequestFactory> requestFactoryProvider23;
        private Provider<DeviceAuthorizationCommitRequest.RequestFactory> requestFactoryProvider24;
        private Provider<GetChildCodeByUidParentRequest.RequestFactory> requestFactoryProvider25;
        private Provider<GetTrackPayloadRequest.RequestFactory> requestFactoryProvider26;
        private Provider<GetQrLinkRequest.RequestFactory> requestFactoryProvider27;
        private Provider<GetMasterTokenByTrackIdRequest.RequestFactory> requestFactoryProvider28;
        private Provider<GetTrackFromMagicRequest.RequestFactory> requestFactoryProvider29;
        private Provider<PushUnsubscribeRequest.RequestFactory> requestFactoryProvider3;
        private Provider<GetCookieByTokenRequest.RequestFactory> requestFactoryProvider30;
        private Provider<TryAddPlusDeviceRequest.RequestFactory> requestFactoryProvider31;
        private Provider<GetMasterTokenForwardByTrackRequest.RequestFactory> requestFactoryProvider32;
        private Provider<GetBadgesSpecificationRequest.RequestFactory> requestFactoryProvider33;
        private Provider<GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory> requestFactoryProvider34;
        private Provider<DisablePhonishRequest.RequestFactory> requestFactoryProvider35;
        private Provider<SmsCodeSendingRequest.RequestFactory> requestFactoryProvider36;
        private Provider<ValidatePhoneNumberRequest.RequestFactory> requestFactoryProvider37;
        private Provider<RegisterPhonishRequest.RequestFactory> requestFactoryProvider38;
    }
}
