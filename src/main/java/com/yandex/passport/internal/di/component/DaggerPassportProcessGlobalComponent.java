package com.yandex.passport.internal.di.component;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.activity.ComponentActivity;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.limited.LimitedPassport;
import com.yandex.passport.common.Clock;
import com.yandex.passport.common.TimeProvider;
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl;
import com.yandex.passport.common.coroutine.CoroutineScopesImpl;
import com.yandex.passport.common.network.BaseOkHttpUseCase;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.common.permission.PermissionManager;
import com.yandex.passport.common.ui.lang.BindUiLanguageProvider;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.data.network.AuthorizeByPasswordRequest;
import com.yandex.passport.data.network.AuthorizeByXTokenRequest;
import com.yandex.passport.data.network.AuthorizeByXTokenRequestProvider;
import com.yandex.passport.data.network.CheckLinkageRequest;
import com.yandex.passport.data.network.CompleteStatusRequest;
import com.yandex.passport.data.network.CompleteStatusRequestFactoryProvider;
import com.yandex.passport.data.network.CompleteStatusRequestProvider;
import com.yandex.passport.data.network.CountrySuggestionRequest;
import com.yandex.passport.data.network.DeviceAuthorizationCommitRequest;
import com.yandex.passport.data.network.DeviceAuthorizationCommitRequestFactoryProvider;
import com.yandex.passport.data.network.DeviceAuthorizationCommitRequestProvider;
import com.yandex.passport.data.network.DeviceAuthorizationSubmitRequest;
import com.yandex.passport.data.network.DeviceAuthorizationSubmitRequestFactoryProvider;
import com.yandex.passport.data.network.DeviceAuthorizationSubmitRequestProvider;
import com.yandex.passport.data.network.DisablePhonishRequest;
import com.yandex.passport.data.network.ExperimentsRequest;
import com.yandex.passport.data.network.ExperimentsResponseTransformerProvider;
import com.yandex.passport.data.network.GetBadgesSpecificationRequest;
import com.yandex.passport.data.network.GetChallengeRequest;
import com.yandex.passport.data.network.GetChallengeRequestFactoryProvider;
import com.yandex.passport.data.network.GetChallengeRequestProvider;
import com.yandex.passport.data.network.GetChildCodeByUidParentRequest;
import com.yandex.passport.data.network.GetChildCodeByUidParentRequestFactoryProvider;
import com.yandex.passport.data.network.GetChildCodeByUidParentRequestProvider;
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest;
import com.yandex.passport.data.network.GetCodeByCookieRequest;
import com.yandex.passport.data.network.GetCodeByCookieRequestFactoryProvider;
import com.yandex.passport.data.network.GetCodeByCookieRequestProvider;
import com.yandex.passport.data.network.GetCodeByMasterTokenRequest;
import com.yandex.passport.data.network.GetCodeByMasterTokenRequestFactoryProvider;
import com.yandex.passport.data.network.GetCodeByMasterTokenRequestProvider;
import com.yandex.passport.data.network.GetConfigRequest;
import com.yandex.passport.data.network.GetConfigRequestFactoryProvider;
import com.yandex.passport.data.network.GetConfigRequestInputProvider;
import com.yandex.passport.data.network.GetConfigRequestProvider;
import com.yandex.passport.data.network.GetCookieByTokenRequest;
import com.yandex.passport.data.network.GetCookieByTokenRequestFactoryProvider;
import com.yandex.passport.data.network.GetCookieByTokenRequestProvider;
import com.yandex.passport.data.network.GetDeviceCodeRequest;
import com.yandex.passport.data.network.GetDeviceCodeRequestCodeProvider;
import com.yandex.passport.data.network.GetDeviceCodeRequestFactoryProvider;
import com.yandex.passport.data.network.GetDeviceCodeRequestInputProvider;
import com.yandex.passport.data.network.GetDeviceCodeRequestProvider;
import com.yandex.passport.data.network.GetPush2faCodeRequest;
import com.yandex.passport.data.network.GetQrLinkRequest;
import com.yandex.passport.data.network.GetQrLinkRequestFactoryProvider;
import com.yandex.passport.data.network.GetQrLinkRequestProvider;
import com.yandex.passport.data.network.GetTrackFromMagicRequest;
import com.yandex.passport.data.network.GetTrackFromMagicRequestParamsProvider;
import com.yandex.passport.data.network.GetTrackFromMagicRequestProvider;
import com.yandex.passport.data.network.GetTrackFromMagicRequestRequestFactoryProvider;
import com.yandex.passport.data.network.GetTrackPayloadRequest;
import com.yandex.passport.data.network.GetTrackPayloadRequestFactoryProvider;
import com.yandex.passport.data.network.GetTrackPayloadRequestPayloadParamsProvider;
import com.yandex.passport.data.network.GetTrackPayloadRequestProvider;
import com.yandex.passport.data.network.GetTrackPayloadRequestTrackParamsProvider;
import com.yandex.passport.data.network.GetUserInfoRequest;
import com.yandex.passport.data.network.PhonishToNeophonishRequest;
import com.yandex.passport.data.network.PushSubscribeRequest;
import com.yandex.passport.data.network.PushUnsubscribeRequest;
import com.yandex.passport.data.network.PushUnsubscribeRequestFactoryProvider;
import com.yandex.passport.data.network.RegisterPhonishRequest;
import com.yandex.passport.data.network.RevokeMasterTokenRequest;
import com.yandex.passport.data.network.SendAuthToTrackRequest;
import com.yandex.passport.data.network.SendAuthToTrackRequestFactoryProvider;
import com.yandex.passport.data.network.SendAuthToTrackRequestProvider;
import com.yandex.passport.data.network.SmsCodeSendingRequest;
import com.yandex.passport.data.network.SmsCodeVerificationRequest;
import com.yandex.passport.data.network.SuggestedLanguageRequest;
import com.yandex.passport.data.network.TryAddPlusDeviceRequest;
import com.yandex.passport.data.network.TryAddPlusDeviceRequestBuilderProvider;
import com.yandex.passport.data.network.TryAddPlusDeviceRequestFactoryProvider;
import com.yandex.passport.data.network.TryAddPlusDeviceRequestParamsProvider;
import com.yandex.passport.data.network.TryAddPlusDeviceRequestProvider;
import com.yandex.passport.data.network.UpdateAvatarRequest;
import com.yandex.passport.data.network.UpdateAvatarRequestFactoryProvider;
import com.yandex.passport.data.network.UpdateAvatarRequestProvider;
import com.yandex.passport.data.network.ValidatePhoneNumberInputProvider;
import com.yandex.passport.data.network.ValidatePhoneNumberRequest;
import com.yandex.passport.data.network.ValidatePhoneNumberRequestFactoryProvider;
import com.yandex.passport.data.network.ValidatePhoneNumberRequestProvider;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.BackendUrlDispatcher;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.HeadersProvider;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;
import com.yandex.passport.data.network.core.RequesterFactory;
import com.yandex.passport.data.network.core.TrackCallback;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCaseProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequestExtrasProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequestFactoryProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequestParamsProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequestProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequestExtrasProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequestFactoryProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequestParamsProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequestProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequestExtrasProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequestFactoryProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequestParamsProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequestProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdParamsProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequestFactoryProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequestProvider;
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackParamsProvider;
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequest;
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequestFactoryProvider;
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequestProvider;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.account.CurrentAccountManager;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.account.CurrentMasterAccountResolver;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.analytics.AnalyticsBackendReporter;
import com.yandex.passport.internal.analytics.AnalyticsEventReporter;
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.internal.analytics.AppBindReporter;
import com.yandex.passport.internal.analytics.AppBindReporterFactory;
import com.yandex.passport.internal.analytics.AuthByTrackReporter;
import com.yandex.passport.internal.analytics.AuthByTrackReporterFactory;
import com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.SocialBrowserReporterFactory;
import com.yandex.passport.internal.authsdk.AuthSdkProviderHelper;
import com.yandex.passport.internal.autologin.AutoLoginPerformer;
import com.yandex.passport.internal.autologin.AutoLoginUseCase;
import com.yandex.passport.internal.autologin.AutoLoginUseCaseFactory;
import com.yandex.passport.internal.badges.BadgesStorage;
import com.yandex.passport.internal.badges.BadgesStorageFactory;
import com.yandex.passport.internal.badges.GetAllowedBadgesUseCase;
import com.yandex.passport.internal.badges.GetAllowedBadgesUseCaseFactory;
import com.yandex.passport.internal.badges.GetBadgesForAccountUseCase;
import com.yandex.passport.internal.badges.GetBadgesUseCase;
import com.yandex.passport.internal.badges.GetBadgesUseCaseFactory;
import com.yandex.passport.internal.badges.UpdateBadgesConfigUseCase;
import com.yandex.passport.internal.clipboard.ClipboardController;
import com.yandex.passport.internal.clipboard.ClipboardControllerImpl;
import com.yandex.passport.internal.common.ApplicationDetailsProviderImpl;
import com.yandex.passport.internal.common.LanguageCountryMapper;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.config.GetConfigUseCase;
import com.yandex.passport.internal.config.GetConfigUseCaseFactory;
import com.yandex.passport.internal.config.WhiteListRegexConfigStorage;
import com.yandex.passport.internal.config.WhiteListRegexConfigStorageFactory;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsBackuper;
import com.yandex.passport.internal.core.accounts.AccountsRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer;
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever;
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter;
import com.yandex.passport.internal.core.accounts.ModernAccountRefresher;
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer;
import com.yandex.passport.internal.core.announcing.AccountsChangesSelfAnnouncer;
import com.yandex.passport.internal.core.announcing.AnnouncingHelper;
import com.yandex.passport.internal.core.auth.Authenticator;
import com.yandex.passport.internal.core.linkage.AccountLinker;
import com.yandex.passport.internal.core.linkage.AccountLinkerFactory;
import com.yandex.passport.internal.core.linkage.LinkageCore;
import com.yandex.passport.internal.core.linkage.LinkageRefresher;
import com.yandex.passport.internal.core.linkage.LinkedAccountFinder;
import com.yandex.passport.internal.core.linkage.LinkedAccountFinderFactory;
import com.yandex.passport.internal.core.sync.SyncAdapter;
import com.yandex.passport.internal.core.sync.SyncHelper;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingWrapper;
import com.yandex.passport.internal.core.tokens.TokenDroppingFacade;
import com.yandex.passport.internal.core.tokens.TokenProviderFactory;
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
import com.yandex.passport.internal.di.module.AlternateBackendClientFactory;
import com.yandex.passport.internal.di.module.AnalyticalIdentifiersProviderFactory;
import com.yandex.passport.internal.di.module.AnalyticsReporterFactory;
import com.yandex.passport.internal.di.module.AppModule;
import com.yandex.passport.internal.di.module.AuthCookieDaoWrapperFactory;
import com.yandex.passport.internal.di.module.AuthCookieFactory;
import com.yandex.passport.internal.di.module.BackendClientFactory;
import com.yandex.passport.internal.di.module.CommonBindingsModule;
import com.yandex.passport.internal.di.module.CommonModule;
import com.yandex.passport.internal.di.module.CoreServicesModule;
import com.yandex.passport.internal.di.module.DatabaseWrapperFactory;
import com.yandex.passport.internal.di.module.DiaryDaoFactory;
import com.yandex.passport.internal.di.module.DiaryEntryDaoFactory;
import com.yandex.passport.internal.di.module.EnvironmentFactory;
import com.yandex.passport.internal.di.module.ExperimentalBackendClientFactory;
import com.yandex.passport.internal.di.module.LocalDaoFactory;
import com.yandex.passport.internal.di.module.MetricaReporterBridgeFactory;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.PassportAccountModule;
import com.yandex.passport.internal.di.module.PassportDatabaseFactory;
import com.yandex.passport.internal.di.module.PassportDatabaseModule;
import com.yandex.passport.internal.di.module.PassportInitModule;
import com.yandex.passport.internal.di.module.PassportSlothModule;
import com.yandex.passport.internal.di.module.ProvideAmVersionFactory;
import com.yandex.passport.internal.di.module.ProvideEventReporterFactory;
import com.yandex.passport.internal.di.module.ProvideExperimentsExcluderFactory;
import com.yandex.passport.internal.di.module.ProvideOkHttpClientFactory;
import com.yandex.passport.internal.di.module.ServiceModule;
import com.yandex.passport.internal.di.module.ViewModelFactory;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.filter.FilterRulesStorage;
import com.yandex.passport.internal.filter.VersionComparator;
import com.yandex.passport.internal.flags.FeatureFlagResolver;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.flags.experiments.ExperimentsCurrentSession;
import com.yandex.passport.internal.flags.experiments.ExperimentsExcluder;
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher;
import com.yandex.passport.internal.flags.experiments.ExperimentsFilter;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.flags.experiments.ExperimentsParser;
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater;
import com.yandex.passport.internal.flags.experiments.SavedExperimentsProvider;
import com.yandex.passport.internal.helper.AccountLastActionHelper;
import com.yandex.passport.internal.helper.AuthorizationInTrackHelper;
import com.yandex.passport.internal.helper.BootstrapHelper;
import com.yandex.passport.internal.helper.ClientAccountHelperFactory;
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper;
import com.yandex.passport.internal.helper.DeviceAuthorizationHelperFactory;
import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.helper.LocaleHelper;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.helper.PersonProfileHelperFactory;
import com.yandex.passport.internal.link_auth.PollingStorage;
import com.yandex.passport.internal.methods.performer.AcceptDeviceAuthorizationPerformer;
import com.yandex.passport.internal.methods.performer.AddAccountPerformer;
import com.yandex.passport.internal.methods.performer.AuthByQrLinkPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByCodePerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByCookiePerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByDeviceCodePerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByForwardTrackPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByUserCredentialsPerformer;
import com.yandex.passport.internal.methods.performer.CorruptMasterTokenPerformer;
import com.yandex.passport.internal.methods.performer.DeleteSavedPushPayloadPerformer;
import com.yandex.passport.internal.methods.performer.DropTokenPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountByMachineReadableLoginPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountByUidPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountUpgradeStatusPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountsListPerformer;
import com.yandex.passport.internal.methods.performer.GetAuthCookiePerformer;
import com.yandex.passport.internal.methods.performer.GetChildCodeByUidParentPerformer;
import com.yandex.passport.internal.methods.performer.GetCodeByCookiePerformer;
import com.yandex.passport.internal.methods.performer.GetCodeByUidPerformer;
import com.yandex.passport.internal.methods.performer.GetCurrentAccountPerformer;
import com.yandex.passport.internal.methods.performer.GetDeviceCodePerformer;
import com.yandex.passport.internal.methods.performer.GetFlagPerformer;
import com.yandex.passport.internal.methods.performer.GetLinkageStatePerformer;
import com.yandex.passport.internal.methods.performer.GetLocationIdPerformer;
import com.yandex.passport.internal.methods.performer.GetPersonProfilePerformer;
import com.yandex.passport.internal.methods.performer.GetPushCodePerformer;
import com.yandex.passport.internal.methods.performer.GetQrLinkPerformer;
import com.yandex.passport.internal.methods.performer.GetTokenPerformer;
import com.yandex.passport.internal.methods.performer.GetTrackPayloadPerformer;
import com.yandex.passport.internal.methods.performer.GetUidByNormalizedLoginPerformer;
import com.yandex.passport.internal.methods.performer.IsMasterTokenValidPerformer;
import com.yandex.passport.internal.methods.performer.LoginPerformer;
import com.yandex.passport.internal.methods.performer.LogoutPerformer;
import com.yandex.passport.internal.methods.performer.MethodPerformDispatcher;
import com.yandex.passport.internal.methods.performer.OnAccountUpgradeDeclinedPerformer;
import com.yandex.passport.internal.methods.performer.OnPushMessageReceivedPerformer;
import com.yandex.passport.internal.methods.performer.PerformSyncPerformer;
import com.yandex.passport.internal.methods.performer.RemoveAccountPerformer;
import com.yandex.passport.internal.methods.performer.SendAuthToTrackPerformer;
import com.yandex.passport.internal.methods.performer.SetCurrentAccountPerformer;
import com.yandex.passport.internal.methods.performer.SilentPushPayloadPerformer;
import com.yandex.passport.internal.methods.performer.SilentPushPropertiesPerformer;
import com.yandex.passport.internal.methods.performer.TrackFromMagicPerformer;
import com.yandex.passport.internal.methods.performer.TryAddPlusDevicePerformer;
import com.yandex.passport.internal.methods.performer.UpdateAuthCookiePerformer;
import com.yandex.passport.internal.methods.performer.UpdateAvatarPerformer;
import com.yandex.passport.internal.methods.performer.UploadDiaryPerformer;
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper;
import com.yandex.passport.internal.network.BackendParser;
import com.yandex.passport.internal.network.BackendReporterWrapperImpl;
import com.yandex.passport.internal.network.BackendUrlDispatcherImpl;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.BaseUrlDispatcherImpl;
import com.yandex.passport.internal.network.MasterTokenTombstoneManagerImpl;
import com.yandex.passport.internal.network.UrlRestorer;
import com.yandex.passport.internal.network.client.BackendClient;
import com.yandex.passport.internal.network.client.BackendClientChooser;
import com.yandex.passport.internal.network.client.FrontendClient;
import com.yandex.passport.internal.network.mappers.AuthorizationResultDataMapper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.FilterConfigMapperFactory;
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper;
import com.yandex.passport.internal.network.requester.ImageLoadingClient;
import com.yandex.passport.internal.properties.DeleteAccountProperties;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.properties.PropertyUpdater;
import com.yandex.passport.internal.provider.InternalProviderHelper;
import com.yandex.passport.internal.provider.InternalProviderHelperFactory;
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
import com.yandex.passport.internal.push.PushPayloadFactory;
import com.yandex.passport.internal.push.PushPayloadStorage;
import com.yandex.passport.internal.push.PushSubscriber;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;
import com.yandex.passport.internal.push.PushSubscriptionTimeDispatcher;
import com.yandex.passport.internal.push.SubscriptionEnqueuePerformer;
import com.yandex.passport.internal.report.CommonParamsProvider;
import com.yandex.passport.internal.report.EnvironmentReporter;
import com.yandex.passport.internal.report.EventLogger;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.MetricaReporter;
import com.yandex.passport.internal.report.MetricaReporterFactory;
import com.yandex.passport.internal.report.ReportListener;
import com.yandex.passport.internal.report.TimeTracker;
import com.yandex.passport.internal.report.YandexReporterFactory;
import com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder;
import com.yandex.passport.internal.report.diary.DiaryArgumentsRecorderFactory;
import com.yandex.passport.internal.report.diary.DiaryEntityRecorder;
import com.yandex.passport.internal.report.diary.DiaryEntityRecorderFactory;
import com.yandex.passport.internal.report.diary.DiaryRecorder;
import com.yandex.passport.internal.report.diary.DiaryRecorderFactory;
import com.yandex.passport.internal.report.diary.DiaryReporter;
import com.yandex.passport.internal.report.diary.DiaryReporterFactory;
import com.yandex.passport.internal.report.diary.DiaryUploadDaoWrapper;
import com.yandex.passport.internal.report.diary.DiaryUploadDaoWrapperFactory;
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase;
import com.yandex.passport.internal.report.diary.DiaryUploadUseCaseFactory;
import com.yandex.passport.internal.report.reporters.AccountDeleteForeverReporter;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporterFactory;
import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.report.reporters.AnnouncementReporter;
import com.yandex.passport.internal.report.reporters.AuthFlowReporter;
import com.yandex.passport.internal.report.reporters.AuthFlowReporterFactory;
import com.yandex.passport.internal.report.reporters.AuthSdkReporter;
import com.yandex.passport.internal.report.reporters.AuthorizationReporter;
import com.yandex.passport.internal.report.reporters.AuthorizationReporterFactory;
import com.yandex.passport.internal.report.reporters.AutoLoginReporter;
import com.yandex.passport.internal.report.reporters.AutoLoginReporterFactory;
import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.report.reporters.BadgesReporterFactory;
import com.yandex.passport.internal.report.reporters.BindPhoneNumberReporter;
import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.report.reporters.ChallengeReporter;
import com.yandex.passport.internal.report.reporters.ConfigReporter;
import com.yandex.passport.internal.report.reporters.ConfigReporterFactory;
import com.yandex.passport.internal.report.reporters.EncryptReporter;
import com.yandex.passport.internal.report.reporters.ErrorReporter;
import com.yandex.passport.internal.report.reporters.ExceptionReporter;
import com.yandex.passport.internal.report.reporters.ExceptionReporterFactory;
import com.yandex.passport.internal.report.reporters.ExperimentHolderReporter;
import com.yandex.passport.internal.report.reporters.ExperimentHolderReporterFactory;
import com.yandex.passport.internal.report.reporters.ExperimentReporter;
import com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter;
import com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporterFactory;
import com.yandex.passport.internal.report.reporters.LinkAuthReporter;
import com.yandex.passport.internal.report.reporters.LinkAuthReporterFactory;
import com.yandex.passport.internal.report.reporters.LinkHandlingReporter;
import com.yandex.passport.internal.report.reporters.LocalUidReporter;
import com.yandex.passport.internal.report.reporters.LoginReporter;
import com.yandex.passport.internal.report.reporters.ManagingPlusDevicesReporterFactory;
import com.yandex.passport.internal.report.reporters.MasterTokenReporter;
import com.yandex.passport.internal.report.reporters.MasterTokenRotationReporter;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import com.yandex.passport.internal.report.reporters.PassportInitReporter;
import com.yandex.passport.internal.report.reporters.PushEventReporter;
import com.yandex.passport.internal.report.reporters.PushStatusReporter;
import com.yandex.passport.internal.report.reporters.RevokeReporter;
import com.yandex.passport.internal.report.reporters.SendAuthToTrackReporter;
import com.yandex.passport.internal.report.reporters.SendAuthToTrackReporterFactory;
import com.yandex.passport.internal.report.reporters.SessionReporter;
import com.yandex.passport.internal.report.reporters.SilentPushReporter;
import com.yandex.passport.internal.report.reporters.SocialReporter;
import com.yandex.passport.internal.report.reporters.SocialReporterFactory;
import com.yandex.passport.internal.report.reporters.StandaloneReporter;
import com.yandex.passport.internal.report.reporters.StashReporter;
import com.yandex.passport.internal.report.reporters.StateReporter;
import com.yandex.passport.internal.report.reporters.StorageReporter;
import com.yandex.passport.internal.report.reporters.SuggestedLanguageReporter;
import com.yandex.passport.internal.report.reporters.TokenActionReporter;
import com.yandex.passport.internal.report.reporters.TokenActionReporterFactory;
import com.yandex.passport.internal.report.reporters.TombstoneReporter;
import com.yandex.passport.internal.report.reporters.TrackReporter;
import com.yandex.passport.internal.report.reporters.TrackingReporter;
import com.yandex.passport.internal.report.reporters.UidReporter;
import com.yandex.passport.internal.report.reporters.UrlReporter;
import com.yandex.passport.internal.report.reporters.UserInfoReporter;
import com.yandex.passport.internal.report.reporters.WarmUpReporter;
import com.yandex.passport.internal.report.reporters.WarmUpWebViewReporter;
import com.yandex.passport.internal.report.reporters.WarmUpWebViewReporterFactory;
import com.yandex.passport.internal.report.reporters.WebAmReporter;
import com.yandex.passport.internal.report.reporters.WebAmReporterFactory;
import com.yandex.passport.internal.report.reporters.WebAuthNReporter;
import com.yandex.passport.internal.report.reporters.WebCardReporter;
import com.yandex.passport.internal.rotation.MasterTokenRotationUseCase;
import com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage;
import com.yandex.passport.internal.rotation.RevokeQuarantineMasterTokenUseCase;
import com.yandex.passport.internal.sloth.SlothAuthCookieProviderImpl;
import com.yandex.passport.internal.sloth.SlothAuthDelegateImpl;
import com.yandex.passport.internal.sloth.SlothAuthDelegateImplFactory;
import com.yandex.passport.internal.sloth.SlothBaseUrlProviderImpl;
import com.yandex.passport.internal.sloth.SlothDependenciesFactory;
import com.yandex.passport.internal.sloth.SlothEulaSupport;
import com.yandex.passport.internal.sloth.SlothReportDelegateImpl;
import com.yandex.passport.internal.sloth.SlothUrlCheckerImpl;
import com.yandex.passport.internal.sloth.SlothUrlProviderImpl;
import com.yandex.passport.internal.sloth.SlothWebParamsProviderImpl;
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface;
import com.yandex.passport.internal.sloth.performers.CommandPerformerRegistry;
import com.yandex.passport.internal.sloth.performers.DebugOnlyGetSmsVerificationHashPerformer;
import com.yandex.passport.internal.sloth.performers.GetCustomEulaStringsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.GetOtpCommandPerformer;
import com.yandex.passport.internal.sloth.performers.GetPhoneRegionCodeCommandPerformer;
import com.yandex.passport.internal.sloth.performers.GetSmsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.GetXTokenClientIdCommandPerformer;
import com.yandex.passport.internal.sloth.performers.RequestLoginCredentialsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.RequestMagicLinkParamsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.RequestSavedExperimentsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.SaveLoginCredentialsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.WebAuthNAuthPerformer;
import com.yandex.passport.internal.sloth.performers.WebAuthNAvailabilityPerformer;
import com.yandex.passport.internal.sloth.performers.WebAuthNRegisterPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.ItemClickCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender;
import com.yandex.passport.internal.sloth.performers.webcard.BeginChangePasswordFlowCommandPerformer;
import com.yandex.passport.internal.sloth.performers.webcard.SetPopupSizeCommandPerformer;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardSlothPerformBinder;
import com.yandex.passport.internal.sloth.webauthn.WebAuthNClient;
import com.yandex.passport.internal.smsretriever.SmsRetrieverHelper;
import com.yandex.passport.internal.sso.SsoApplicationsResolver;
import com.yandex.passport.internal.sso.SsoBootstrapHelper;
import com.yandex.passport.internal.sso.SsoContentProviderClient;
import com.yandex.passport.internal.sso.SsoContentProviderHelper;
import com.yandex.passport.internal.sso.SsoContentProviderHelperFactory;
import com.yandex.passport.internal.sso.SsoDisabler;
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper;
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.storage.datastore.DataStoreManager;
import com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl;
import com.yandex.passport.internal.ui.ActivityFactory;
import com.yandex.passport.internal.ui.ActivityOrientationController;
import com.yandex.passport.internal.ui.ActivityOrientationControllerFactory;
import com.yandex.passport.internal.ui.SuggestedLanguageProvider;
import com.yandex.passport.internal.ui.UiStringsFactory;
import com.yandex.passport.internal.ui.account_upgrade.AccountUpgraderViewModel;
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivityComponent;
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivityModule;
import com.yandex.passport.internal.ui.authsdk.AuthSdkUi;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityTwm;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityUi;
import com.yandex.passport.internal.ui.bouncer.BouncerComponent;
import com.yandex.passport.internal.ui.bouncer.BouncerDependencies;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.TimeTrackerFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlab;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabDetailsUi;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabMessageUi;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabUi;
import com.yandex.passport.internal.ui.bouncer.error.WrongAccountSlab;
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab;
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionSlab;
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionUi;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEngineFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents;
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelComponent;
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerReducer;
import com.yandex.passport.internal.ui.bouncer.model.BouncerReducerFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerStateFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerStore;
import com.yandex.passport.internal.ui.bouncer.model.BouncerStoreFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerWishMapper;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatusFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ActorsBundleFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerActorList;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewareList;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeFinishMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeFinishMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeStartMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeStartMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.CheckConnectionMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.CheckConnectionMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteAccountActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteAccountActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteBlockedMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteBlockedMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.FinishRegistrationActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.FinishRegistrationActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.GetClientTokenActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.GetClientTokenActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.LoadAccountsMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.LoadAccountsMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.MiddlewareBundleFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessEventActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessEventActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessFallbackResultMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessFallbackResultMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReloginActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReloginActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.RestartActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.RestartActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.RouteActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.RouteActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SelectAccountMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SelectAccountMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SetCurrentAccountMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SetCurrentAccountMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ShowMansionMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ShowMansionMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SortAccountsMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SortAccountsMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.StartSlothMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.StartSlothMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.VerifyResultActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.VerifyResultActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothPerformerModel;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothRunner;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothSessionModelFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.AccountDeleteDialog;
import com.yandex.passport.internal.ui.bouncer.roundabout.CustomLogoSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAccountProcessing;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAdapter;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutBottomsheetUi;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutFullscreenUi;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerUi;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.WhiteLabelLogoSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.YandexLogoSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlab;
import com.yandex.passport.internal.ui.bouncer.sloth.BaseSlothUiSettings;
import com.yandex.passport.internal.ui.bouncer.sloth.BaseSlothUiSettingsFactory;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothSlabProvider;
import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings;
import com.yandex.passport.internal.ui.bouncer.sloth.WishConsumer;
import com.yandex.passport.internal.ui.challenge.ChallengeHelper;
import com.yandex.passport.internal.ui.challenge.ChallengeUi;
import com.yandex.passport.internal.ui.challenge.ChallengeUiFactory;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentProgressPropertiesFactory;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentViewModel;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivityComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountModel;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountModelFactory;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountViewModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountPropertiesFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivityComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverController;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModelFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlothSlabProvider;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlothSlabProviderFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlothUi;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlothUiFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverViewModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverWebCaseFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverWebCaseFactoryProvider;
import com.yandex.passport.internal.ui.challenge.delete.DeleteProgressPropertiesFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteSlothParamsFactory;
import com.yandex.passport.internal.ui.challenge.delete.SlothWebViewSettingsFactory;
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour;
import com.yandex.passport.internal.ui.challenge.logout.LogoutChallenge;
import com.yandex.passport.internal.ui.challenge.logout.LogoutChallengeViewModel;
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutController;
import com.yandex.passport.internal.ui.challenge.logout.LogoutModel;
import com.yandex.passport.internal.ui.challenge.logout.LogoutModelFactory;
import com.yandex.passport.internal.ui.challenge.logout.LogoutViewModel;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityComponent;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityInjector;
import com.yandex.passport.internal.ui.common.LoadingUi;
import com.yandex.passport.internal.ui.common.LoadingUiFactory;
import com.yandex.passport.internal.ui.common.web.WebUrlChecker;
import com.yandex.passport.internal.ui.common.web.WebUrlCheckerFactory;
import com.yandex.passport.internal.ui.common.web.WebViewController;
import com.yandex.passport.internal.ui.common.web.WebViewControllerFactory;
import com.yandex.passport.internal.ui.common.web.WebViewSlab;
import com.yandex.passport.internal.ui.common.web.WebViewSlabFactory;
import com.yandex.passport.internal.ui.common.web.WebViewUi;
import com.yandex.passport.internal.ui.common.web.WebViewUiFactory;
import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.internal.ui.domik.AuthRouterFactory;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.DomikCommonViewModel;
import com.yandex.passport.internal.ui.domik.DomikDesignProvider;
import com.yandex.passport.internal.ui.domik.DomikDesignProviderFactory;
import com.yandex.passport.internal.ui.domik.DomikFragmentRouter;
import com.yandex.passport.internal.ui.domik.DomikFragmentRouterFactory;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.DomikRouterFactory;
import com.yandex.passport.internal.ui.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.call.CallConfirmViewModel;
import com.yandex.passport.internal.ui.domik.di.DomikComponent;
import com.yandex.passport.internal.ui.domik.di.DomikDependencies;
import com.yandex.passport.internal.ui.domik.di.GetCommonViewModelFactory;
import com.yandex.passport.internal.ui.domik.di.GetLoginPropertiesFactory;
import com.yandex.passport.internal.ui.domik.extaction.ExternalActionViewModel;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierCredentialManagerViewModel;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierCredentialManagerViewModelFactory;
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberViewModel;
import com.yandex.passport.internal.ui.domik.relogin.ReloginViewModel;
import com.yandex.passport.internal.ui.domik.sms.SmsViewModel;
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsViewModel;
import com.yandex.passport.internal.ui.domik.username.UsernameInputViewModel;
import com.yandex.passport.internal.ui.lang.UiLanguageProviderImpl;
import com.yandex.passport.internal.ui.sloth.SlothDebugInformationDelegateFactory;
import com.yandex.passport.internal.ui.sloth.SlothDebugInformationDelegateImpl;
import com.yandex.passport.internal.ui.sloth.SlothDebugInformationDelegateImplFactory;
import com.yandex.passport.internal.ui.sloth.SlothOrientationLockerFactory;
import com.yandex.passport.internal.ui.sloth.SlothOrientationLockerImpl;
import com.yandex.passport.internal.ui.sloth.SlothOrientationLockerImplFactory;
import com.yandex.passport.internal.ui.sloth.SlothSslErrorHandler;
import com.yandex.passport.internal.ui.sloth.SlothSslErrorHandlerFactory;
import com.yandex.passport.internal.ui.sloth.SlothStringRepositoryFactory;
import com.yandex.passport.internal.ui.sloth.SlothStringRepositoryImpl;
import com.yandex.passport.internal.ui.sloth.SlothStringRepositoryImplFactory;
import com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactory;
import com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactoryFactory;
import com.yandex.passport.internal.ui.sloth.SlothUiSettingsDefaultsFactory;
import com.yandex.passport.internal.ui.sloth.SlothUiSettingsFactory;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivityFactory;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothComponent;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothModule;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothParamsFactory;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothPerformConfiguration;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothSlabProvider;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothSlabProviderFactory;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothUi;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothUiFactory;
import com.yandex.passport.internal.ui.sloth.StandaloneWishConsumer;
import com.yandex.passport.internal.ui.sloth.StandaloneWishConsumerFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkComponent;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothSlabProvider;
import com.yandex.passport.internal.ui.sloth.menu.ProgressPropertiesFactory;
import com.yandex.passport.internal.ui.sloth.menu.SlothUserMenuPerformConfiguration;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityComponent;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityUi;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityUiFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuDependencies;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuMessageMapper;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuMessageMapperFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuModule;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuOrientationLockerImpl;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuOrientationLockerImplFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuParamsFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuRequestsProcessor;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuRequestsProcessorFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothDependenciesFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothDependenciesFactoryFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothPerformBinder;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothSlabProvider;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothSlabProviderFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuStringRepositoryFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuUiController;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuUiControllerFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuWishConsumer;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuWishConsumerFactory;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothComponent;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothModule;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothPerformConfiguration;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothSlabProvider;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothUi;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothViewModel;
import com.yandex.passport.internal.ui.tv.AuthInWebViewViewModel;
import com.yandex.passport.internal.ui.webview.webcases.WebCaseFactory;
import com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCase;
import com.yandex.passport.internal.upgrader.AccountUpgradeReportUseCase;
import com.yandex.passport.internal.upgrader.AccountsUpdaterUpgraderFactory;
import com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase;
import com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCaseFactory;
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase;
import com.yandex.passport.internal.upgrader.MarkUpgradeNotNeededUseCase;
import com.yandex.passport.internal.upgrader.UpgradeStashUpdater;
import com.yandex.passport.internal.usecase.AccountAnalyticsUseCaseFactory;
import com.yandex.passport.internal.usecase.AccountUseCaseFactory;
import com.yandex.passport.internal.usecase.AuthQrUseCase;
import com.yandex.passport.internal.usecase.AuthorizeByMailOAuthTaskIdUseCase;
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase;
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCaseFactory;
import com.yandex.passport.internal.usecase.ChangePasswordUseCase;
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase;
import com.yandex.passport.internal.usecase.CheckLocationIdUseCaseFactory;
import com.yandex.passport.internal.usecase.CommonDecryptUseCase;
import com.yandex.passport.internal.usecase.CommonEncryptUseCase;
import com.yandex.passport.internal.usecase.CountrySuggestionUseCase;
import com.yandex.passport.internal.usecase.DeleteAccountUseCase;
import com.yandex.passport.internal.usecase.DeletePhonishForeverUseCase;
import com.yandex.passport.internal.usecase.DisableAutoLoginUseCase;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FetchAuthCookieUseCase;
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FindMasterAccountUseCase;
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.GetChallengeUseCase;
import com.yandex.passport.internal.usecase.GetChallengeUseCaseFactory;
import com.yandex.passport.internal.usecase.GetChildCodeByUidParentUseCase;
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import com.yandex.passport.internal.usecase.GetClientTokenUseCaseFactory;
import com.yandex.passport.internal.usecase.GetMasterTokenByMasterTokenUseCase;
import com.yandex.passport.internal.usecase.GetUserChildishUidsUseCase;
import com.yandex.passport.internal.usecase.LimitedPassportInitReportUseCase;
import com.yandex.passport.internal.usecase.LoadAccountsUseCase;
import com.yandex.passport.internal.usecase.LogoutUseCase;
import com.yandex.passport.internal.usecase.LogoutUseCaseFactory;
import com.yandex.passport.internal.usecase.MasterKeyProvider;
import com.yandex.passport.internal.usecase.PreferenceStorageUseCaseFactory;
import com.yandex.passport.internal.usecase.ProcessAuthorizationResultUseCase;
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase;
import com.yandex.passport.internal.usecase.RequestSmsUseCase;
import com.yandex.passport.internal.usecase.RetryableUseCase;
import com.yandex.passport.internal.usecase.ReturnUrlUseCase;
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase;
import com.yandex.passport.internal.usecase.RevokeMasterTokenWrapper;
import com.yandex.passport.internal.usecase.ScopeAuthUrlUseCase;
import com.yandex.passport.internal.usecase.SetAccountsFlagUseCase;
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase;
import com.yandex.passport.internal.usecase.ShowAuthCodeUseCase;
import com.yandex.passport.internal.usecase.SmsCodeSendingUseCase;
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase;
import com.yandex.passport.internal.usecase.StartRegistrationUseCase;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase;
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCaseFactory;
import com.yandex.passport.internal.usecase.UpdateAvatarUseCase;
import com.yandex.passport.internal.usecase.UpdateAvatarUseCaseFactory;
import com.yandex.passport.internal.usecase.UpgradePhonishUseCase;
import com.yandex.passport.internal.usecase.UserMenuUrlUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCaseFactory;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCaseFactory;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByDeviceCodeUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByForwardTrackUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase;
import com.yandex.passport.internal.util.DebugInfoUtil;
import com.yandex.passport.internal.util.HashEncoder;
import com.yandex.passport.legacy.analytics.AccountTracker;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.UrlChecker;
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings;
import com.yandex.passport.sloth.ui.string.StringRepository;
import dagger.internal.Factory;
import io.appmetrica.analytics.IReporterYandex;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import unnamed.DelegateFactory;
import unnamed.HttpClient;
import unnamed.InstanceProvider;
import unnamed.MapProviderFactory;
import unnamed.Navigation2;
import unnamed.ProviderFactory;
import unnamed.Providers;
import unnamed.StringKeyFactory;
import unnamed.TransformableDataSource;
import unnamed.dI3;
import unnamed.ki3;

/**
 * Entry point for the process-wide component. The constructor is private and the class has no
 * instance members, so callers only ever reach it through builder().
 */
public final class DaggerPassportProcessGlobalComponent {
    private DaggerPassportProcessGlobalComponent() {
    }

    /**
     * Each call returns a new Builder, so two independent build chains never share state. Two
     * components built from different builders get separate object graphs.
     */
    public static PassportProcessGlobalComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects three required instances (context, reporter, properties) and two optional modules.
     * Every setter returns this for chaining and stores its argument after passing it through
     * dI3.b. Calling a setter again overwrites the earlier value, so the last call before build()
     * wins.
     */
    private static final class Builder implements PassportProcessGlobalComponent.Builder {
        /**
         * Field names mirror the builder method names rather than the types they hold. Keep them
         * in step with the PassportProcessGlobalComponent.Builder interface when renaming.
         */
        private Context setApplicationContext;
        private IReporterYandex setIReporterInternal;
        private PassportProperties setProperties;
        private NetworkModule networkModule;
        private ServiceModule serviceModule;

        @Override
        public Builder networkModule(NetworkModule networkModule) {
            // An explicitly supplied NetworkModule replaces the default created in build(). This
            // is the hook for substituting network configuration.
            this.networkModule = dI3.b(networkModule);
            return this;
        }

        @Override
        public Builder serviceModule(ServiceModule serviceModule) {
            // An explicitly supplied ServiceModule replaces the default created in build().
            this.serviceModule = dI3.b(serviceModule);
            return this;
        }

        @Override
        public Builder setApplicationContext(Context contextUnit) {
            this.setApplicationContext = dI3.b(contextUnit);
            return this;
        }

        @Override
        public Builder setIReporterInternal(IReporterYandex iReporterInternal) {
            this.setIReporterInternal = dI3.b(iReporterInternal);
            return this;
        }

        @Override
        public Builder setProperties(PassportProperties passportProperties) {
            this.setProperties = dI3.b(passportProperties);
            return this;
        }

        @Override
        public PassportProcessGlobalComponent build() {
            // The three bound instances have no fallback. Each is handed to dI3.a together with
            // its class before any module default is created, so they are handled first regardless
            // of which optional modules were set.
            dI3.a(this.setApplicationContext, Context.class);
            dI3.a(this.setIReporterInternal, IReporterYandex.class);
            dI3.a(this.setProperties, PassportProperties.class);
            // NetworkModule is optional and falls back to a no-argument instance. Because the
            // default is written back into the field, calling build() twice on the same builder
            // hands both components the same NetworkModule instance.
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // Same fallback rule as NetworkModule. A default ServiceModule created here is also
            // kept in the field and reused by a later build() on this builder.
            if (this.serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            // CommonBindingsModule and AppModule are always created fresh per build() and cannot
            // be supplied by callers. Only NetworkModule and ServiceModule can be swapped. The
            // context, reporter and properties are passed through exactly as set on the builder.
            return new PassportProcessGlobalComponentImpl(new CommonBindingsModule(), new AppModule(), this.networkModule, this.serviceModule, this.setApplicationContext, this.setIReporterInternal, this.setProperties);
        }
    }

    /**
     * Holds one KQ3 field per bound type, named after that type. The fields are not final, so they
     * are filled after construction rather than in their declarations. A binding that another
     * binding depends on has to be assigned before the dependent one reads it.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        private Factory<AccountDeleteForeverReporter> accountDeleteForeverReporterProvider;
        private Factory<AccountFilterRepository> accountFilterRepositoryProvider;
        private Factory<AccountLastActionHelper> accountLastActionHelperProvider;
        private Factory<AccountSynchronizer> accountSynchronizerProvider;
        private Factory<AccountTracker> accountTrackerProvider;
        private Factory<AccountUpgradeLaunchUseCase> accountUpgradeLaunchUseCaseProvider;
        private Factory<AccountUpgradeReporter> accountUpgradeReporterProvider;
        private Factory<AccountUpgraderViewModel> accountUpgraderViewModelProvider;
        private Factory<AccountsBackuper> accountsBackuperProvider;
        private Factory<AccountsChangesAnnouncer> accountsChangesAnnouncerProvider;
        private Factory<AccountsChangesSelfAnnouncer> accountsChangesSelfAnnouncerProvider;
        private Factory<AccountsRemover> accountsRemoverProvider;
        private Factory<AccountsSaver> accountsSaverProvider;
        private Factory<AnnouncementReporter> announcementReporterProvider;
        private Factory<AnnouncingHelper> announcingHelperProvider;
        private Factory<AppBindReporter> appBindReporterProvider;
        /**
         * The implementation type has its own field here, separate from
         * bindApplicationDetailsProvider, which is typed by the ApplicationDetailsProvider
         * interface. Code asking for the interface and code asking for the implementation go
         * through different fields.
         */
        private Factory<ApplicationDetailsProviderImpl> applicationDetailsProviderImplProvider;
        private Factory<AuthByCookieUseCase> authByCookieUseCaseProvider;
        private Factory<AuthByTrackReporter> authByTrackReporterProvider;
        private Factory<AuthQrUseCase> authQrUseCaseProvider;
        private Factory<AuthSdkProviderHelper> authSdkProviderHelperProvider;
        private Factory<AuthSdkReporter> authSdkReporterProvider;
        private Factory<Authenticator> authenticatorProvider;
        private Factory<AuthorizationInTrackHelper> authorizationInTrackHelperProvider;
        private Factory<AuthorizationReporter> authorizationReporterProvider;
        private Factory<AuthorizationResultDataMapper> authorizationResultDataMapperProvider;
        private Factory<AuthorizeByCodeUseCase> authorizeByCodeUseCaseProvider;
        private Factory<AuthorizeByMailOAuthTaskIdUseCase> authorizeByMailOAuthTaskIdUseCaseProvider;
        private Factory<AuthorizeByMasterTokenUseCase> authorizeByMasterTokenUseCaseProvider;
        private Factory<AuthorizeByPasswordRequest> authorizeByPasswordRequestProvider;
        private Factory<AuthorizeByPasswordUseCase> authorizeByPasswordUseCaseProvider;
        private Factory<AuthorizeByXTokenRequest> authorizeByXTokenRequestProvider;
        private Factory<AutoLoginReporter> autoLoginReporterProvider;
        private Factory<AutoLoginUseCase> autoLoginUseCaseProvider;
        /**
         * Typed by BackendReporter from data.network.core, while the other reporters here come
         * from internal.report.reporters. It also sits next to backendReporterWrapperImplProvider,
         * which is typed by the wrapper implementation, so the two are distinct bindings.
         */
        private Factory<BackendReporter> backendReporterProvider;
        private Factory<BackendReporterWrapperImpl> backendReporterWrapperImplProvider;
        private Factory<BackendUrlDispatcherImpl> backendUrlDispatcherImplProvider;
        private Factory<BadgesReporter> badgesReporterProvider;
        private Factory<BadgesStorage> badgesStorageProvider;
        private Factory<BaseUrlDispatcherImpl> baseUrlDispatcherImplProvider;
        private Factory<BeginChangePasswordFlowCommandPerformer> beginChangePasswordFlowCommandPerformerProvider;
        /**
         * Named with a bind prefix because it is declared by the interface type
         * ApplicationDetailsProvider rather than a concrete class. It is distinct from
         * applicationDetailsProviderImplProvider.
         */
        private Factory<ApplicationDetailsProvider> bindApplicationDetailsProvider;
        private Factory<BindPhoneNumberReporter> bindPhoneNumberReporterProvider;
        /**
         * Also interface-typed with a bind prefix. No field in this list is typed by a concrete
         * UiLanguageProvider implementation.
         */
        private Factory<UiLanguageProvider> bindUiLanguageProvider;
        private Factory<BootstrapHelper> bootstrapHelperProvider;
        private Factory<BouncerReporter> bouncerReporterProvider;
        private Factory<ChallengeHelper> challengeHelperProvider;
        private Factory<ChallengeReporter> challengeReporterProvider;
        private Factory<ChangePasswordUseCase> changePasswordUseCaseProvider;
        private Factory<CheckLinkageRequest> checkLinkageRequestProvider;
        private Factory<CheckLocationIdUseCase> checkLocationIdUseCaseProvider;
        private Factory<ClientTokenDroppingInteractor> clientTokenDroppingInteractorProvider;
        private Factory<ClientTokenDroppingWrapper> clientTokenDroppingWrapperProvider;
        private Factory<ClipboardControllerImpl> clipboardControllerImplProvider;
        private Factory<CommonBackendQuery> commonBackendQueryProvider;
        private Factory<CommonDecryptUseCase> commonDecryptUseCaseProvider;
        private Factory<CommonEncryptUseCase> commonEncryptUseCaseProvider;
        /**
         * The name lacks the extra Provider suffix only because the type name CommonParamsProvider
         * already ends in Provider. It follows the same one-field-per-type rule as the rest.
         */
        private Factory<CommonParamsProvider> commonParamsProvider;
        private Factory<CompleteStatusRequest> completeStatusRequestProvider;
        private Factory<ConfigReporter> configReporterProvider;
        private Factory<ConfigStorage> configStorageProvider;
        private Factory<ContextUtils> contextUtilsProvider;
        /**
         * Dispatchers and scopes are held as the Impl classes here. Anything needing the common
         * coroutine interfaces gets them from bindings built on these fields.
         */
        private Factory<CoroutineDispatchersImpl> coroutineDispatchersImplProvider;
        private Factory<CoroutineScopesImpl> coroutineScopesImplProvider;
        private Factory<CorruptedAccountRepairer> corruptedAccountRepairerProvider;
        private Factory<CountrySuggestionRequest> countrySuggestionRequestProvider;
        private Factory<CountrySuggestionUseCase> countrySuggestionUseCaseProvider;
        private Factory<CurrentAccountAnalyticsHelper> currentAccountAnalyticsHelperProvider;
        private Factory<CurrentAccountManager> currentAccountManagerProvider;
        private Factory<CurrentAccountStorage> currentAccountStorageProvider;
        private Factory<DataStoreManagerImpl> dataStoreManagerImplProvider;
        /**
         * The type name marks this performer as debug-only, but the field is declared
         * unconditionally, like every other field in this class.
         */
        private Factory<DebugOnlyGetSmsVerificationHashPerformer> debugOnlyGetSmsVerificationHashPerformerProvider;
        private Factory<DeleteAccountUseCase> deleteAccountUseCaseProvider;
        private Factory<DeletePhonishForeverUseCase> deletePhonishForeverUseCaseProvider;
        private Factory<DeviceAuthorizationCommitRequest> deviceAuthorizationCommitRequestProvider;
        private Factory<DeviceAuthorizationHelper> deviceAuthorizationHelperProvider;
        private Factory<DeviceAuthorizationSubmitRequest> deviceAuthorizationSubmitRequestProvider;
        private Factory<DiaryArgumentsRecorder> diaryArgumentsRecorderProvider;
        private Factory<DiaryEntityRecorder> diaryEntityRecorderProvider;
        private Factory<DiaryRecorder> diaryRecorderProvider;
        private Factory<DiaryReporter> diaryReporterProvider;
        private Factory<DiaryUploadDaoWrapper> diaryUploadDaoWrapperProvider;
        private Factory<DiaryUploadUseCase> diaryUploadUseCaseProvider;
        private Factory<DisableAutoLoginUseCase> disableAutoLoginUseCaseProvider;
        private Factory<DisablePhonishRequest> disablePhonishRequestProvider;
        private Factory<DomikLoginHelper> domikLoginHelperProvider;
        private Factory<DomikStatefulReporter> domikStatefulReporterProvider;
        private Factory<EncryptReporter> encryptReporterProvider;
        private Factory<EnvironmentDataMapper> environmentDataMapperProvider;
        private Factory<EnvironmentReporter> environmentReporterProvider;
        private Factory<EventReporter> eventReporterProvider;
        private Factory<ExperimentHolderReporter> experimentHolderReporterProvider;
        private Factory<ExperimentReporter> experimentReporterProvider;
        private Factory<ExperimentsFetcher> experimentsFetcherProvider;
        private Factory<ExperimentsFilter> experimentsFilterProvider;
        private Factory<ExperimentsOverrides> experimentsOverridesProvider;
        private Factory<ExperimentsParser> experimentsParserProvider;
        private Factory<ExperimentsRequest> experimentsRequestProvider;
        private Factory<ExperimentsUpdater> experimentsUpdaterProvider;
        private Factory<FeatureFlagResolver> featureFlagResolverProvider;
        private Factory<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCaseProvider;
        private Factory<FetchAuthCookieUseCase> fetchAuthCookieUseCaseProvider;
        private Factory<FetchMasterAccountUseCase> fetchMasterAccountUseCaseProvider;
        private Factory<FilterRulesStorage> filterRulesStorageProvider;
        private Factory<FindMasterAccountUseCase> findMasterAccountUseCaseProvider;
        private Factory<FinishWithItemCommandPerformer> finishWithItemCommandPerformerProvider;
        private Factory<FlagRepository> flagRepositoryProvider;
        private Factory<GetAllUserInfoUseCase> getAllUserInfoUseCaseProvider;
        private Factory<GetAllowedBadgesUseCase> getAllowedBadgesUseCaseProvider;
        private Factory<GetAuthorizationUrlReporter> getAuthorizationUrlReporterProvider;
        private Factory<GetAuthorizationUrlUseCase> getAuthorizationUrlUseCaseProvider;
        private Factory<GetBadgesForAccountUseCase> getBadgesForAccountUseCaseProvider;
        private Factory<GetBadgesSpecificationRequest> getBadgesSpecificationRequestProvider;
        private Factory<GetChallengeRequest> getChallengeRequestProvider;
        private Factory<GetChallengeUseCase> getChallengeUseCaseProvider;
        private Factory<GetChildCodeByUidParentRequest> getChildCodeByUidParentRequestProvider;
        private Factory<GetClientOrMasterTokenByMasterTokenRequest> getClientOrMasterTokenByMasterTokenRequestProvider;
        private Factory<GetClientTokenUseCase> getClientTokenUseCaseProvider;
        private Factory<GetCodeByCookieRequest> getCodeByCookieRequestProvider;
        private Factory<GetCodeByMasterTokenRequest> getCodeByMasterTokenRequestProvider;
        private Factory<GetConfigRequest> getConfigRequestProvider;
        private Factory<GetConfigUseCase> getConfigUseCaseProvider;
        private Factory<GetCookieByTokenRequest> getCookieByTokenRequestProvider;
        private Factory<GetCustomEulaStringsCommandPerformer> getCustomEulaStringsCommandPerformerProvider;
        private Factory<GetDeviceCodeRequest> getDeviceCodeRequestProvider;
        private Factory<GetMasterTokenByCodeRequest> getMasterTokenByCodeRequestProvider;
        private Factory<GetMasterTokenByCookieRequest> getMasterTokenByCookieRequestProvider;
        private Factory<GetMasterTokenByDeviceCodeRequest> getMasterTokenByDeviceCodeRequestProvider;
        private Factory<GetMasterTokenByMailishSocialTaskIdRequest> getMasterTokenByMailishSocialTaskIdRequestProvider;
        private Factory<GetMasterTokenByMasterTokenUseCase> getMasterTokenByMasterTokenUseCaseProvider;
        private Factory<GetMasterTokenByTrackIdRequest> getMasterTokenByTrackIdRequestProvider;
        private Factory<GetMasterTokenForwardByTrackRequest> getMasterTokenForwardByTrackRequestProvider;
        private Factory<GetOtpCommandPerformer> getOtpCommandPerformerProvider;
        private Factory<GetPhoneRegionCodeCommandPerformer> getPhoneRegionCodeCommandPerformerProvider;
        /**
         * The list is kept in alphabetical order by field name. New bindings should be inserted in
         * order so a missing or duplicated field is easy to spot.
         */
        private Factory<GetPush2faCodeRequest> getPush2faCodeRequestProvider;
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
         * Holds CoroutineScopes, not a scope type, despite the name. CoroutineDispatchers
         * sits in the field above.
         */
        private Provider<CoroutineScopes> provideCoroutineScopesProvider;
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
        private Provider<com.yandex.passport.internal.analytics.EventReporter> provideEventReporterProvider;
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

    /**
     * Numeric suffixes only tell apart fields that would otherwise share a name. The value says
     * nothing about order or count, so the type argument is what identifies the binding.
     */
    private Provider<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider39;

    private Provider<GetUserInfoRequest.RequestFactory> requestFactoryProvider4;

    private Provider<CountrySuggestionRequest.RequestFactory> requestFactoryProvider40;

    private Provider<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> requestFactoryProvider5;

    private Provider<CheckLinkageRequest.RequestFactory> requestFactoryProvider6;

    private Provider<AuthorizeByPasswordRequest.RequestFactory> requestFactoryProvider7;

    private Provider<SuggestedLanguageRequest.RequestFactory> requestFactoryProvider8;

    private Provider<GetPush2faCodeRequest.RequestFactory> requestFactoryProvider9;

    private Provider<RequestLoginCredentialsCommandPerformer> requestLoginCredentialsCommandPerformerProvider;

    private Provider<RequestMagicLinkParamsCommandPerformer> requestMagicLinkParamsCommandPerformerProvider;

    private Provider<RequestSavedExperimentsCommandPerformer> requestSavedExperimentsCommandPerformerProvider;

    /**
     * This and requestSmsUseCaseProvider2 differ only in the track type, RegTrack here and
     * AuthTrack there. Passing one where the other is expected fails to compile, so keep the type
     * arguments in step with the field.
     */
    private Provider<RequestSmsUseCase<RegTrack>> requestSmsUseCaseProvider;

    private Provider<RequestSmsUseCase<AuthTrack>> requestSmsUseCaseProvider2;

    private Provider<GetUserInfoRequest.ResponseTransformer> responseTransformerProvider;

    private Provider<RegisterPhonishRequest.ResponseTransformer> responseTransformerProvider2;

    private Provider<AuthorizeByPasswordRequest.ResultTransformer> resultTransformerProvider;

    /**
     * The three retrying fields hold different types: RetryableUseCase.Retrying,
     * ShowAuthCodeRetryUseCase and UserMenuUrlRetryUseCase. Only the suffix separates their names.
     */
    private Provider<RetryableUseCase.Retrying> retryingProvider;

    private Provider<ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase> retryingProvider2;

    private Provider<UserMenuUrlUseCase.UserMenuUrlRetryUseCase> retryingProvider3;

    private Provider<RevokeMasterTokenRequest> revokeMasterTokenRequestProvider;

    private Provider<RevokeMasterTokenUseCase> revokeMasterTokenUseCaseProvider;

    private Provider<RevokeMasterTokenWrapper> revokeMasterTokenWrapperProvider;

    private Provider<SaveLoginCredentialsCommandPerformer> saveLoginCredentialsCommandPerformerProvider;

    private Provider<SavedExperimentsProvider> savedExperimentsProvider;

    private Provider<ScopeAuthUrlUseCase> scopeAuthUrlUseCaseProvider;

    /**
     * This field holds a ReturnUrlUseCase, whatever its name suggests.
     */
    private Provider<ReturnUrlUseCase> scopeUrlUseCaseProvider;

    private Provider<SendAuthToTrackReporter> sendAuthToTrackReporterProvider;

    private Provider<SendAuthToTrackRequest> sendAuthToTrackRequestProvider;

    /**
     * The application context exists twice, as this provider and as the plain
     * setApplicationContext field below. Code that needs a BrickProvider uses this one, and direct
     * use reads the field.
     */
    private Provider<Context> setApplicationContextProvider;

    private Provider<SetCurrentAccountUseCase> setCurrentAccountUseCaseProvider;

    /**
     * The IReporterYandex instance comes in as a constructor argument and is exposed through this
     * provider.
     */
    private Provider<IReporterYandex> setIReporterInternalProvider;

    private Provider<SetPopupSizeCommandPerformer> setPopupSizeCommandPerformerProvider;

    private Provider<PassportProperties> setPropertiesProvider;

    private Provider<ShowAuthCodeUseCase> showAuthCodeUseCaseProvider;

    private Provider<SilentPushReporter> silentPushReporterProvider;

    private Provider<SlothAuthCookieProviderImpl> slothAuthCookieProviderImplProvider;

    private Provider<SlothAuthDelegateImpl> slothAuthDelegateImplProvider;

    private Provider<SlothBaseUrlProviderImpl> slothBaseUrlProviderImplProvider;

    /**
     * This field holds a SlothPerformerModel, not a perform configuration.
     */
    private Provider<SlothPerformerModel> slothBouncerPerformConfigurationProvider;

    private Provider<SlothDependenciesFactory> slothDependenciesFactoryProvider;

    private Provider<SlothEulaSupport> slothEulaSupportProvider;

    private Provider<SlothReportDelegateImpl> slothReportDelegateImplProvider;

    private Provider<StandaloneSlothPerformConfiguration> slothStandalonePerformConfigurationProvider;

    private Provider<SlothUrlCheckerImpl> slothUrlCheckerImplProvider;

    private Provider<SlothUrlProviderImpl> slothUrlProviderImplProvider;

    private Provider<SlothUserMenuPerformConfiguration> slothUserMenuPerformConfigurationProvider;

    private Provider<WebCardSlothPerformConfiguration> slothWebCardPerformConfigurationProvider;

    private Provider<SlothWebParamsProviderImpl> slothWebParamsProviderImplProvider;

    private Provider<SmsCodeSendingRequest> smsCodeSendingRequestProvider;

    private Provider<SmsCodeSendingUseCase> smsCodeSendingUseCaseProvider;

    private Provider<SmsCodeVerificationRequest> smsCodeVerificationRequestProvider;

    private Provider<SmsRetrieverHelper> smsRetrieverHelperProvider;

    private Provider<com.yandex.passport.internal.analytics.SocialBrowserReporter> socialBrowserReporterProvider;

    private Provider<SocialReporter> socialReporterProvider;

    private Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider;

    private Provider<SsoAnnouncer> ssoAnnouncerProvider;

    private Provider<SsoApplicationsResolver> ssoApplicationsResolverProvider;

    private Provider<SsoBootstrapHelper> ssoBootstrapHelperProvider;

    private Provider<SsoContentProviderClient> ssoContentProviderClientProvider;

    private Provider<SsoContentProviderHelper> ssoContentProviderHelperProvider;

    private Provider<SsoDisabler> ssoDisablerProvider;

    private Provider<StandaloneReporter> standaloneReporterProvider;

    private Provider<StartAuthorizationUseCase> startAuthorizationUseCaseProvider;

    private Provider<StartRegistrationUseCase> startRegistrationUseCaseProvider;

    private Provider<StashReporter> stashReporterProvider;

    private Provider<StorageReporter> storageReporterProvider;

    private Provider<SubscriptionEnqueuePerformer> subscriptionEnqueuePerformerProvider;

    private Provider<SuggestedLanguageReporter> suggestedLanguageReporterProvider;

    private Provider<SuggestedLanguageRequest> suggestedLanguageRequestProvider;

    private Provider<SuggestedLanguageUseCase> suggestedLanguageUseCaseProvider;

    private Provider<SyncAdapter> syncAdapterProvider;

    private Provider<com.yandex.passport.internal.analytics.SyncReporter> syncReporterProvider;

    /**
     * This field holds a LanguageCountryMapper.
     */
    private Provider<LanguageCountryMapper> tldResolverProvider;

    private Provider<TokenActionReporter> tokenActionReporterProvider;

    private Provider<TombstoneReporter> tombstoneReporterProvider;

    private Provider<TryAddPlusDeviceRequest> tryAddPlusDeviceRequestProvider;

    private Provider<TryAddPlusDeviceUseCase> tryAddPlusDeviceUseCaseProvider;

    /**
     * This field holds an AccountTokenUseCase.
     */
    private Provider<com.yandex.passport.internal.usecase.AccountTokenUseCase> tryGetMasterCredentialsByAccountProvider;

    private Provider<UiLanguageProviderImpl> uiLanguageProviderImplProvider;

    private Provider<UpdateAvatarRequest> updateAvatarRequestProvider;

    private Provider<UpdateAvatarUseCase> updateAvatarUseCaseProvider;

    private Provider<UpdateBadgesConfigUseCase> updateBadgesConfigUseCaseProvider;

    private Provider<ExperimentsUpdater.UpdateEnqueuePerformer> updateEnqueuePerformerProvider;

    private Provider<UpgradeStashUpdater> upgradeStatusStashUpdaterProvider;

    private Provider<UrlChecker> urlCheckerProvider;

    private Provider<UrlRestorer> urlRestorerProvider;

    private Provider<UserInfoDataMapper> userInfoDataMapperProvider;

    private Provider<UserInfoReporter> userInfoReporterProvider;

    private Provider<UserMenuEventSender> userMenuEventSenderProvider;

    private Provider<UserMenuSlothPerformBinder> userMenuSlothPerformBinderProvider;

    private Provider<UserMenuUrlUseCase> userMenuUrlUseCaseProvider;

    /**
     * The four UsingMasterTokenRequestUseCase providers differ only in their Params and Result
     * type arguments. The fourth, for example, yields a Boolean result for
     * TryAddPlusDeviceRequest.
     */
    private Provider<UsingMasterTokenRequestUseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> usingMasterTokenRequestUseCaseProvider;

    private Provider<UsingMasterTokenRequestUseCase<CompleteStatusRequest.Params, CompleteStatusRequest.StatusResult>> usingMasterTokenRequestUseCaseProvider2;

    private Provider<UsingMasterTokenRequestUseCase<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result>> usingMasterTokenRequestUseCaseProvider3;

    private Provider<UsingMasterTokenRequestUseCase<TryAddPlusDeviceRequest.Params, Boolean>> usingMasterTokenRequestUseCaseProvider4;

    private Provider<ValidatePhoneNumberRequest> validatePhoneNumberRequestProvider;

    private Provider<WarmUpWebViewReporter> warmUpWebViewReporterProvider;

    private Provider<WebAmReporter> webAmReporterProvider;

    private Provider<WebAuthNAuthPerformer> webAuthNAuthPerformerProvider;

    private Provider<WebAuthNAvailabilityPerformer> webAuthNAvailabilityPerformerProvider;

    private Provider<WebAuthNRegisterPerformer> webAuthNRegisterPerformerProvider;

    private Provider<WebAuthNReporter> webAuthNReporterProvider;

    private Provider<WebCardEventSender> webCardEventSenderProvider;

    private Provider<WebCardReporter> webCardReporterProvider;

    private Provider<WebCardSlothPerformBinder> webCardSlothPerformBinderProvider;

    private Provider<WhiteListRegexConfigStorage> whiteListRegexConfigStorageProvider;

    /**
     * A field initializer, so it is set before the constructor body runs and is already non-null
     * inside every initialize method.
     */
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl = this;

    /**
     * These three final fields are assigned first in the constructor, so any provider built in the
     * initialize methods that reads them sees the passed values rather than null.
     */
    private final PassportProperties setProperties;

    private final Context setApplicationContext;

    private final com.yandex.passport.internal.di.module.CommonBindingsModule commonModule;

    /**
     * The same seven arguments are handed to all four initialize methods, so each one works from
     * the same modules, context, reporter and properties.
     */
    private PassportProcessGlobalComponentImpl(com.yandex.passport.internal.di.module.CommonBindingsModule commonModule,
        AppModule appModule, NetworkModule networkModule, CoreServicesModule coreServicesModule,
        Context setApplicationContextParam, IReporterYandex setIReporterInternalParam,
        PassportProperties setPropertiesParam) {
      // Assign the final fields before any initialize call. Moving these lines below the calls
      // would let provider setup read null fields.
      this.setProperties = setPropertiesParam;
      this.setApplicationContext = setApplicationContextParam;
      this.commonModule = commonModule;
      // The four initialize methods run in sequence and together fill every provider field. Keep
      // this order, since a provider created in a later method can only be given providers that an
      // earlier method has already assigned.
      initialize(commonModule, appModule, networkModule, coreServicesModule, setApplicationContextParam, setIReporterInternalParam, setPropertiesParam);
      initialize2(commonModule, appModule, networkModule, coreServicesModule, setApplicationContextParam, setIReporterInternalParam, setPropertiesParam);
      initialize3(commonModule, appModule, networkModule, coreServicesModule, setApplicationContextParam, setIReporterInternalParam, setPropertiesParam);
      initialize4(commonModule, appModule, networkModule, coreServicesModule, setApplicationContextParam, setIReporterInternalParam, setPropertiesParam);
    }

    /**
     * Each call builds a new performer and a new PerformerErrorMapper; nothing here caches the
     * result. Its other arguments are taken from the providers at call time.
     */
    private AcceptDeviceAuthorizationPerformer acceptDeviceAuthorizationPerformer() {
      // Argument order follows the AcceptDeviceAuthorizationPerformer constructor: accounts, UI
      // language, submit request, commit request, master credentials, error mapper, then
      // environment mapper.
      return new AcceptDeviceAuthorizationPerformer(provideAccountsRetrieverProvider.get(), bindUiLanguageProvider.get(), deviceAuthorizationSubmitRequestProvider.get(), deviceAuthorizationCommitRequestProvider.get(), masterCredentialsProvider.get(), new PerformerErrorMapper(), environmentDataMapperProvider.get());
    }

    private AddAccountPerformer addAccountPerformer() {
      // The mapper is created inline rather than taken from a provider, so every performer gets
      // its own PerformerErrorMapper.
      return new AddAccountPerformer(authorizeByMasterTokenUseCaseProvider.get(), new PerformerErrorMapper());
    }

    private AuthByQrLinkPerformer authByQrLinkPerformer() {
      // The use case comes from a method call on this component rather than from a provider field.
      // It is fetched again on every call, together with the current link-auth reporter.
      return new AuthByQrLinkPerformer(authorizeByTrackIdUseCase(), new PerformerErrorMapper(), linkAuthReporterProvider.get());
    }

    private AuthorizeByCodePerformer authorizeByCodePerformer() {
      // A new performer is created on every call. Only the use case comes from a provider.
      return new AuthorizeByCodePerformer(authorizeByCodeUseCaseProvider.get(), new PerformerErrorMapper());
    }

    private AuthorizeByCookiePerformer authorizeByCookiePerformer() {
      // A new performer is created on every call, wrapping the cookie use case from its provider.
      return new AuthorizeByCookiePerformer(authByCookieUseCaseProvider.get(), new PerformerErrorMapper());
    }

    private AuthorizeByDeviceCodePerformer authorizeByDeviceCodePerformer() {
      // Like authByQrLinkPerformer, the use case is obtained by calling a method on this
      // component, not from a stored provider.
      return new AuthorizeByDeviceCodePerformer(authorizeByDeviceCodeUseCase(), new PerformerErrorMapper());
    }

        /**
         * One call creates three objects: this use case, a new FetchAndSaveMasterAccountUseCase
         * and, inside it, a new FetchMasterAccountUseCase. The dispatchers provider is read three
         * times along the way. Arguments are positional, so their order must match the
         * constructor.
         */
        private AuthorizeByDeviceCodeUseCase authorizeByDeviceCodeUseCase() {
            return new AuthorizeByDeviceCodeUseCase(provideCoroutineDispatchersProvider.get(),
                    checkLocationIdUseCaseProvider.get(), fetchAndSaveMasterAccountUseCase(),
                    getMasterTokenByDeviceCodeRequestProvider.get(), environmentDataMapperProvider.get(),
                    masterCredentialsProvider.get());
        }

        /**
         * Gets its use case through getAuthorizeByForwardTrackUseCase() rather than a provider
         * field, and gets its own PerformerErrorMapper.
         */
        private AuthorizeByForwardTrackPerformer authorizeByForwardTrackPerformer() {
            return new AuthorizeByForwardTrackPerformer(getAuthorizeByForwardTrackUseCase(),
                    new PerformerErrorMapper());
        }

        /**
         * Named for raw-JSON authorization, yet it builds a plain LoginPerformer backed only by
         * the login controller.
         */
        private LoginPerformer authorizeByRawJsonPerformer() {
            return new LoginPerformer(loginControllerProvider.get());
        }

        /**
         * Same chain as the device-code use case, with a session reporter passed as the fifth
         * argument. Because the constructors are positional, inserting a dependency means updating
         * this argument list in the same order.
         */
        private AuthorizeByTrackIdUseCase authorizeByTrackIdUseCase() {
            return new AuthorizeByTrackIdUseCase(provideCoroutineDispatchersProvider.get(),
                    checkLocationIdUseCaseProvider.get(), fetchAndSaveMasterAccountUseCase(),
                    getMasterTokenByTrackIdRequestProvider.get(), tokenActionReporterProvider.get(),
                    environmentDataMapperProvider.get(), masterCredentialsProvider.get());
        }

        /**
         * Shares the login controller with the raw-JSON performer but also gets an error mapper,
         * which that one does not.
         */
        private AuthorizeByUserCredentialsPerformer authorizeByUserCredentialsPerformer() {
            return new AuthorizeByUserCredentialsPerformer(loginControllerProvider.get(),
                    new PerformerErrorMapper());
        }

        /**
         * The account filter repository comes from a method call rather than a field, so this and
         * the accounts-list performer each get whatever that method returns at call time.
         */
        private AutoLoginPerformer autoLoginPerformer() {
            return new AutoLoginPerformer(autoLoginUseCaseProvider.get(), provideAccountsRetrieverProvider.get(),
                    autoLoginReporterProvider.get(), new PerformerErrorMapper(),
                    getAccountFilterRepository());
        }

        private CorruptMasterTokenPerformer corruptMasterTokenPerformer() {
            return new CorruptMasterTokenPerformer(provideAccountsRetrieverProvider.get(),
                    provideAccountsUpdaterProvider.get());
        }

        /**
         * Uses the same push payload storage and reporter providers as the saved-payload
         * performer, so deletion and reading go through the same storage source.
         */
        private DeleteSavedPushPayloadPerformer deleteSavedPushPayloadPerformer() {
            return new DeleteSavedPushPayloadPerformer(getPushPayloadFactory(), pushPayloadStorageProvider.get(),
                    silentPushReporterProvider.get());
        }

        private DropTokenPerformer dropTokenPerformer() {
            return new DropTokenPerformer(clientTokenDroppingWrapperProvider.get());
        }

        /**
         * Builds a new FetchMasterAccountUseCase on every call instead of reusing one, so both
         * authorize use cases hold their own fetch chain.
         */
        private FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase() {
            return new FetchAndSaveMasterAccountUseCase(provideCoroutineDispatchersProvider.get(),
                    fetchMasterAccountUseCase(), accountsSaverProvider.get());
        }

        /**
         * Takes five dependencies in a fixed positional order; the UI language provider is last.
         */
        private FetchMasterAccountUseCase fetchMasterAccountUseCase() {
            return new FetchMasterAccountUseCase(provideCoroutineDispatchersProvider.get(),
                    getAllUserInfoUseCaseProvider.get(), tokenActionReporterProvider.get(),
                    provideDatabaseHelperProvider.get(), bindUiLanguageProvider.get());
        }

        private GetAccountByMachineReadableLoginPerformer getAccountByMachineReadableLoginPerformer() {
            return new GetAccountByMachineReadableLoginPerformer(provideAccountsRetrieverProvider.get());
        }

        /**
         * The method name mentions lookup by name, while the built type is the generic
         * GetAccountPerformer.
         */
        private GetAccountPerformer getAccountByNamePerformer() {
            return new GetAccountPerformer(provideAccountsRetrieverProvider.get());
        }

        private GetAccountByUidPerformer getAccountByUidPerformer() {
            return new GetAccountByUidPerformer(provideAccountsRetrieverProvider.get());
        }

        private GetAccountUpgradeStatusPerformer getAccountUpgradeStatusPerformer() {
            return new GetAccountUpgradeStatusPerformer(provideAccountsRetrieverProvider.get(),
                    getUpgradeStatusUseCaseProvider.get(), accountUpgradeReporterProvider.get());
        }

        private GetAccountsListPerformer getAccountsListPerformer() {
            return new GetAccountsListPerformer(provideAccountsRetrieverProvider.get(), getAccountFilterRepository());
        }

        private GetAuthCookiePerformer getAuthCookiePerformer() {
            return new GetAuthCookiePerformer(provideAuthCookieDaoWrapperProvider.get(),
                    new PerformerErrorMapper());
        }

        /**
         * One call creates three objects: the performer, a new GetChildCodeByUidParentUseCase and
         * a new PerformerErrorMapper.
         */
        private GetChildCodeByUidParentPerformer getChildCodeByUidParentPerformer() {
            return new GetChildCodeByUidParentPerformer(getChildCodeByUidParentUseCase(),
                    new PerformerErrorMapper());
        }

        /**
         * setProperties is the third argument here, between the request and the accounts
         * retriever.
         */
        private GetChildCodeByUidParentUseCase getChildCodeByUidParentUseCase() {
            return new GetChildCodeByUidParentUseCase(provideCoroutineDispatchersProvider.get(),
                    getChildCodeByUidParentRequestProvider.get(), setProperties, provideAccountsRetrieverProvider.get(),
                    environmentDataMapperProvider.get());
        }

        private GetCodeByCookiePerformer getCodeByCookiePerformer() {
            return new GetCodeByCookiePerformer(getCodeByCookieRequestProvider.get(),
                    new PerformerErrorMapper(), masterCredentialsProvider.get(),
                    environmentDataMapperProvider.get());
        }

        /**
         * Takes both the accounts retriever and the accounts updater, plus setProperties as the
         * fourth argument.
         */
        private GetCodeByUidPerformer getCodeByUidPerformer() {
            return new GetCodeByUidPerformer(provideAccountsRetrieverProvider.get(),
                    provideAccountsUpdaterProvider.get(), getCodeByMasterTokenRequestProvider.get(), setProperties,
                    environmentDataMapperProvider.get());
        }

        private GetCurrentAccountPerformer getCurrentAccountPerformer() {
            return new GetCurrentAccountPerformer(currentAccountManagerProvider.get());
        }

        private GetDeviceCodePerformer getDeviceCodePerformer() {
            return new GetDeviceCodePerformer(deviceAuthorizationHelperProvider.get(),
                    new PerformerErrorMapper());
        }

        /**
         * The method name mentions a credential-manager flag for auto-login, while the built type
         * is the general GetFlagPerformer over the whole flag repository.
         */
        private GetFlagPerformer getFlagCredentialManagerForAutoLoginPerformer() {
            return new GetFlagPerformer(flagRepositoryProvider.get());
        }

        private GetLinkageStatePerformer getLinkageStatePerformer() {
            return new GetLinkageStatePerformer(checkLinkageRequestProvider.get(),
                    new PerformerErrorMapper(),
                    provideAccountsRetrieverProvider.get(), masterCredentialsProvider.get(),
                    environmentDataMapperProvider.get());
        }

        private GetLocationIdPerformer getLocationIdPerformer() {
            return new GetLocationIdPerformer(provideAccountsRetrieverProvider.get());
        }

        private GetPersonProfilePerformer getPersonProfilePerformer() {
            return new GetPersonProfilePerformer(personProfileHelperProvider.get(),
                    new PerformerErrorMapper());
        }

        /**
         * Builds without an error mapper, unlike the QR-link and track-payload performers that
         * also call network requests.
         */
        private GetPushCodePerformer getPushCodePerformer() {
            return new GetPushCodePerformer(provideAccountsRetrieverProvider.get(), getPush2faCodeRequestProvider.get(),
                    environmentDataMapperProvider.get(), silentPushReporterProvider.get());
        }

        private GetQrLinkPerformer getQrLinkPerformer() {
            return new GetQrLinkPerformer(getQrLinkRequestProvider.get(),
                    new PerformerErrorMapper(), linkAuthReporterProvider.get(),
                    environmentDataMapperProvider.get());
        }

        /**
         * Named for the saved push payload, yet it builds a SilentPushPayloadPerformer; it also
         * reads the flag repository, which the delete performer does not.
         */
        private SilentPushPayloadPerformer getSavedPushPayloadPerformer() {
            return new SilentPushPayloadPerformer(flagRepositoryProvider.get(),
                    getPushPayloadFactory(), pushPayloadStorageProvider.get(), silentPushReporterProvider.get());
        }

        /**
         * Named for silent-push config; builds a SilentPushPropertiesPerformer that depends only
         * on the flag repository.
         */
        private SilentPushPropertiesPerformer getSilentPushConfigPerformer() {
            return new SilentPushPropertiesPerformer(flagRepositoryProvider.get());
        }

        /**
         * The client-token use case comes from a provider here, so this performer does not build a
         * new use case chain the way the authorize methods do.
         */
        private GetTokenPerformer getTokenPerformer() {
            return new GetTokenPerformer(provideAccountsRetrieverProvider.get(), getClientTokenUseCaseProvider.get(),
                    new PerformerErrorMapper());
        }

        private GetTrackPayloadPerformer getTrackPayloadPerformer() {
            return new GetTrackPayloadPerformer(provideAccountsRetrieverProvider.get(),
                    getTrackPayloadRequestProvider.get(), new PerformerErrorMapper(),
                    environmentDataMapperProvider.get());
        }

        private GetUidByNormalizedLoginPerformer getUidByNormalizedLoginPerformer() {
            return new GetUidByNormalizedLoginPerformer(provideAccountsRetrieverProvider.get());
        }

    // Wires up the providers of the process-global graph from the modules, the application
    // context, the AppMetrica reporter and the passport properties.
    private void initialize(com.yandex.passport.internal.di.module.CommonBindingsModule commonBindingsModuleParam,
        AppModule appModuleParam, NetworkModule networkModuleParam,
        CoreServicesModule coreServicesModuleParam, Context contextParam,
        IReporterYandex iReporterParam, PassportProperties passportPropertiesParam) {
      // Each statement here only reads provider fields that earlier statements have already
      // assigned. A factory's create call gets the field's value at the moment of the call, so
      // moving a statement above the assignment it reads would pass that factory whatever the
      // field held before, which is null until initialize sets it.
      setApplicationContextProvider = StringKeyFactory.create(contextParam);
      // setPropertiesProvider is assigned inside this expression, not on a line of its own. Every
      // later use of the passport properties depends on this statement running before them.
      BrickProvider localeHelper = localeHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.helper.LocaleHelperFactory.create(setPropertiesProvider = StringKeyFactory.create(passportPropertiesParam)));
      // contextUtilsProvider is assigned inline here and then reused by all five backend clients
      // below. It takes the localeHelper built on the line above.
      commonParamsProvider = ProviderFactory.provider(com.yandex.passport.internal.report.CommonParamsProviderFactory.create(contextUtilsProvider = ProviderFactory.provider(com.yandex.passport.internal.ContextUtilsFactory.create(setApplicationContextProvider,
          localeHelper)), setPropertiesProvider));
      setIReporterInternalProvider = StringKeyFactory.create(iReporterParam);
      // coroutineDispatchersImplProvider is assigned inside this nested expression. The next
      // statement reuses that same field, so the scopes and the dispatchers rest on one
      // dispatchers implementation, and this line must stay first.
      provideCoroutineScopesProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideCoroutineScopesFactory.create(coroutineScopesImplProvider = ProviderFactory.provider(com.yandex.passport.common.coroutine.CoroutineScopesImplFactory.create(coroutineDispatchersImplProvider = ProviderFactory.provider(com.yandex.passport.common.coroutine.CoroutineDispatchersImplFactory.create())))));
      BrickProvider coroutineDispatchers = provideCoroutineDispatchersProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideCoroutineDispatchersFactory.create(coroutineDispatchersImplProvider));
      // The analytical identifiers are built from the module, the context, the scopes and the
      // dispatchers. The result is shared by the analytics helper and by CommonBackendQuery
      // further down.
      BrickProvider analyticalIdentifiers = provideAnalyticalIdentifiersProvider = ProviderFactory.provider(AnalyticalIdentifiersProviderFactory.create(coreServicesModuleParam, setApplicationContextProvider,
          provideCoroutineScopesProvider, coroutineDispatchers));
      BrickProvider analyticsHelper = provideAnalyticsHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideAnalyticsHelperFactory.create(coreServicesModuleParam,
          setApplicationContextProvider, analyticalIdentifiers, setPropertiesProvider));
      // metricaReporterProvider is built inline from the context, the common params, the
      // AppMetrica reporter and the analytics helper. It is then bridged into
      // provideReporterProvider, which EventReporterFactory reads at the encrypt use case below,
      // so this statement has to come first.
      provideReporterProvider = ProviderFactory.provider(MetricaReporterBridgeFactory.create(coreServicesModuleParam,
          metricaReporterProvider = ProviderFactory.provider(MetricaReporterFactory.create(setApplicationContextProvider, commonParamsProvider,
          setIReporterInternalProvider, analyticsHelper))));
      featureFlagResolverProvider = ProviderFactory.provider(com.yandex.passport.internal.flags.FeatureFlagResolverFactory.create());
      provideClockProvider = ProviderFactory.provider(PassportSlothModule.create(coreServicesModuleParam));
      experimentsFilterProvider = com.yandex.passport.internal.flags.experiments.ExperimentsFilterFactory.create(provideExperimentsExcluderProvider = ProviderFactory.provider(ProvideExperimentsExcluderFactory.create(coreServicesModuleParam)));
      // environmentReporterProvider is assigned inline and wraps the AppMetrica reporter. It is
      // consumed only through experimentHolderReporterProvider in the shown code.
      experimentHolderReporterProvider = ProviderFactory.provider(ExperimentHolderReporterFactory.create(environmentReporterProvider = ProviderFactory.provider(YandexReporterFactory.create(setIReporterInternalProvider))));
      // The current-session experiments provider goes to the experiments holder, which gets the
      // local variable, and to the flag repository, which gets the field. Both refer to the same
      // provider.
      BrickProvider experimentsCurrentSession = provideExperimentsCurrentSessionProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideExperimentsCurrentSessionFactory.create(coreServicesModuleParam,
          setApplicationContextProvider));
      provideExperimentsHolderProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideExperimentsHolderFactory.create(coreServicesModuleParam,
          setApplicationContextProvider, provideClockProvider, experimentsFilterProvider,
          experimentHolderReporterProvider, commonParamsProvider, experimentsCurrentSession));
      BrickProvider experimentsOverrides = experimentsOverridesProvider = ProviderFactory.provider(com.yandex.passport.internal.flags.experiments.ExperimentsOverridesFactory.create(setApplicationContextProvider));
      // flagRepositoryProvider is assigned inside this expression, and reportingFeatureProvider is
      // built on top of it. The encrypt and decrypt use cases, the base URL dispatcher, the push
      // time dispatcher and the push subscriber all read the flag repository afterwards.
      BrickProvider reportingFeature = reportingFeatureProvider = ProviderFactory.provider(com.yandex.passport.internal.features.ReportingFeatureFactory.create(flagRepositoryProvider = ProviderFactory.provider(com.yandex.passport.internal.flags.FlagRepositoryFactory.create(featureFlagResolverProvider,
          provideExperimentsHolderProvider, experimentsOverrides, provideExperimentsCurrentSessionProvider))));
      // This one statement assigns eventReporterProvider, encryptReporterProvider and
      // getSecretsUseCaseProvider in nested order, innermost first. The decrypt use case on the
      // next statement and every reporter built from eventReporterProvider depend on those fields
      // being set here.
      commonEncryptUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.CommonEncryptUseCaseFactory.create(getSecretsUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.MasterKeyProviderFactory.create(encryptReporterProvider = ProviderFactory.provider(ExceptionReporterFactory.create(eventReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.EventReporterFactory.create(provideReporterProvider,
          commonParamsProvider, reportingFeature)), reportingFeatureProvider)))), flagRepositoryProvider,
          encryptReporterProvider));
      // Decryption reuses the same MasterKeyProvider and exception reporter as encryption, so both
      // use cases draw on one key source.
      BrickProvider commonDecryptUseCase = commonDecryptUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.CommonDecryptUseCaseFactory.create(getSecretsUseCaseProvider,
          encryptReporterProvider, flagRepositoryProvider));
      // The database helper receives both the encrypt and the decrypt use case. It must be built
      // after both of them.
      provideDatabaseHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideDatabaseHelperFactory.create(appModuleParam,
          setApplicationContextProvider, commonEncryptUseCaseProvider, commonDecryptUseCase));
      provideLegacyDatabaseHelperProvider = ProviderFactory.provider(DatabaseWrapperFactory.create(appModuleParam, setApplicationContextProvider));
      provideOkHttpClientProvider = ProviderFactory.provider(ProvideOkHttpClientFactory.create(networkModuleParam, setPropertiesProvider));
      propertyUpdaterProvider = ProviderFactory.provider(com.yandex.passport.internal.properties.PropertyUpdaterFactory.create(setPropertiesProvider));
      provideTimeProvider = ProviderFactory.provider(EnvironmentFactory.create(coreServicesModuleParam));
      BrickProvider applicationDetails = bindApplicationDetailsProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.BindApplicationDetailsProviderFactory.create(commonBindingsModuleParam,
          applicationDetailsProviderImplProvider = ProviderFactory.provider(com.yandex.passport.internal.common.ApplicationDetailsProviderImplFactory.create(setApplicationContextProvider,
          setPropertiesProvider))));
      // configStorageProvider is not wrapped with ProviderFactory.provider. It is cast back to its
      // factory type so it can be handed to BaseUrlDispatcherImplFactory. The frontend clients get
      // the same unwrapped provider through the field.
      com.yandex.passport.internal.config.ConfigStorageFactory configStorageFactory = (com.yandex.passport.internal.config.ConfigStorageFactory) (configStorageProvider = com.yandex.passport.internal.config.ConfigStorageFactory.create(setApplicationContextProvider,
          provideTimeProvider, applicationDetails));
      // baseUrlDispatcherImplProvider is also left unwrapped and only reaches callers through
      // provideBaseUrlDispatcherProvider. It needs the properties, the property updater, the
      // config storage and the flag repository, all of which are assigned above.
      provideBaseUrlDispatcherProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBaseUrlDispatcherFactory.create(networkModuleParam,
          baseUrlDispatcherImplProvider = com.yandex.passport.internal.network.BaseUrlDispatcherImplFactory.create(setPropertiesProvider,
          propertyUpdaterProvider, configStorageFactory, flagRepositoryProvider)));
      provideAnalyticsTrackerWrapperProvider = ProviderFactory.provider(AnalyticsReporterFactory.create(coreServicesModuleParam, setIReporterInternalProvider));
      BrickProvider tokenActionReporter = tokenActionReporterProvider = ProviderFactory.provider(TokenActionReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
      // The backend parser takes the tokenActionReporter built on the line before, together with
      // the analytics tracker and the clock.
      provideBackendParserProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBackendParserFactory.create(networkModuleParam,
          provideAnalyticsTrackerWrapperProvider, provideClockProvider, tokenActionReporter));
      provideBackendReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBackendReporterFactory.create(networkModuleParam,
          provideAnalyticsTrackerWrapperProvider));
      BrickProvider masterCredentials = masterCredentialsProvider = ProviderFactory.provider(com.yandex.passport.internal.credentials.MasterCredentialsProviderFactory.create(setPropertiesProvider));
      // The five backend clients share one dependency list and differ only in the factory used.
      // This one receives the local masterCredentials variable while the others read
      // masterCredentialsProvider, but both hold the same provider.
      provideProductionBackendClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideProductionBackendClientFactory.create(networkModuleParam,
          provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider,
          provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider,
          bindApplicationDetailsProvider, masterCredentials));
      provideTeamProductionBackendClientProvider = ProviderFactory.provider(BackendClientFactory.create(networkModuleParam, provideOkHttpClientProvider,
          provideBaseUrlDispatcherProvider, provideBackendParserProvider, provideBackendReporterProvider,
          provideAnalyticsHelperProvider, contextUtilsProvider, bindApplicationDetailsProvider,
          masterCredentialsProvider));
      provideTestingBackendClientProvider = ProviderFactory.provider(ExperimentalBackendClientFactory.create(networkModuleParam, provideOkHttpClientProvider,
          provideBaseUrlDispatcherProvider, provideBackendParserProvider, provideBackendReporterProvider,
          provideAnalyticsHelperProvider, contextUtilsProvider, bindApplicationDetailsProvider,
          masterCredentialsProvider));
      provideTeamTestingBackendClientProvider = ProviderFactory.provider(AlternateBackendClientFactory.create(networkModuleParam, provideOkHttpClientProvider,
          provideBaseUrlDispatcherProvider, provideBackendParserProvider, provideBackendReporterProvider,
          provideAnalyticsHelperProvider, contextUtilsProvider, bindApplicationDetailsProvider,
          masterCredentialsProvider));
      provideRcBackendClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideRcBackendClientFactory.create(networkModuleParam,
          provideOkHttpClientProvider, provideBaseUrlDispatcherProvider, provideBackendParserProvider,
          provideBackendReporterProvider, provideAnalyticsHelperProvider, contextUtilsProvider,
          bindApplicationDetailsProvider, masterCredentialsProvider));
      // Backend and frontend clients are keyed by environment id.
      Integer rcEnvironment = 5;
      // The builder is sized for the five environment ids put below, from 1 through 5. Adding an
      // environment means adding a client, a put and a larger size here.
      MapProviderFactory.Builder backendClientsBuilder = MapProviderFactory.builder(5);
      Integer productionEnvironment = 1;
      // Each put returns the builder. The chain of locals simply threads it through, adding one
      // environment id at a time.
      MapProviderFactory.Builder productionAdded = backendClientsBuilder.put(productionEnvironment, provideProductionBackendClientProvider);
      Integer teamProductionEnvironment = 2;
      MapProviderFactory.Builder teamProductionAdded = productionAdded.put(teamProductionEnvironment, provideTeamProductionBackendClientProvider);
      Integer testingEnvironment = 3;
      MapProviderFactory.Builder testingAdded = teamProductionAdded.put(testingEnvironment, provideTestingBackendClientProvider);
      Integer teamTestingEnvironment = 4;
      // Environment 5 is the rc client, using the rcEnvironment value declared above the builder.
      mapOfIntegerAndBackendClientProvider = testingAdded.put(teamTestingEnvironment, provideTeamTestingBackendClientProvider)
          .put(rcEnvironment, provideRcBackendClientProvider).build();
      // uiLanguageProviderImplProvider is assigned inline and uses the localeHelperProvider
      // created at the top of initialize. All five frontend clients receive it through
      // bindUiLanguageProvider.
      bindUiLanguageProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.BindUiLanguageProviderFactory.create(commonBindingsModuleParam,
          uiLanguageProviderImplProvider = ProviderFactory.provider(com.yandex.passport.internal.ui.lang.UiLanguageProviderImplFactory.create(setApplicationContextProvider,
          localeHelperProvider))));
      // A single TLD resolver is shared by all five frontend clients. The first client receives
      // the local variable and the rest receive the field.
      BrickProvider tldResolver = tldResolverProvider = ProviderFactory.provider(com.yandex.passport.internal.common.TldResolverFactory.create());
      provideProductionFrontendClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideProductionFrontendClientFactory.create(networkModuleParam,
          bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolver, provideBaseUrlDispatcherProvider,
          bindApplicationDetailsProvider, masterCredentialsProvider, configStorageProvider));
      provideTestingFrontendClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideTestingFrontendClientFactory.create(networkModuleParam,
          bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider,
          provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider,
          configStorageProvider));
      provideTeamFrontendClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideTeamFrontendClientFactory.create(networkModuleParam,
          bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider,
          provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider,
          configStorageProvider));
      provideTeamTestingFrontendClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideTeamTestingFrontendClientFactory.create(networkModuleParam,
          bindUiLanguageProvider, provideAnalyticsHelperProvider, tldResolverProvider,
          provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider, masterCredentialsProvider,
          configStorageProvider));
      provideRcFrontendClientProvider = ProviderFactory.provider(PassportInitModule.create(networkModuleParam, bindUiLanguageProvider, provideAnalyticsHelperProvider,
          tldResolverProvider, provideBaseUrlDispatcherProvider, bindApplicationDetailsProvider,
          masterCredentialsProvider, configStorageProvider));
      // The frontend map uses the same five environment ids as the backend map, though the puts
      // come in a different order. Ids must agree between the two maps because both maps go to the
      // backend client chooser together.
      MapProviderFactory frontendClients = (MapProviderFactory) (mapOfIntegerAndFrontendClientProvider = MapProviderFactory.builder(5)
          .put(productionEnvironment, provideProductionFrontendClientProvider)
          .put(testingEnvironment, provideTestingFrontendClientProvider).put(teamProductionEnvironment, provideTeamFrontendClientProvider)
          .put(teamTestingEnvironment, provideTeamTestingFrontendClientProvider).put(rcEnvironment, provideRcFrontendClientProvider)
          .build());
      // The chooser receives the backend map provider and the frontend map provider. For the
      // frontend map the cast local is passed, which is the same object as
      // mapOfIntegerAndFrontendClientProvider.
      provideBackendClientChooserProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBackendClientChooserFactory.create(networkModuleParam,
          mapOfIntegerAndBackendClientProvider, frontendClients));
      BrickProvider preferenceStorage = preferenceStorageProvider = ProviderFactory.provider(com.yandex.passport.internal.storage.PreferenceStorageFactory.create(setApplicationContextProvider));
      // The master token encrypter needs preferenceStorage, which is built on the line just above.
      masterTokenEncrypterProvider = ProviderFactory.provider(com.yandex.passport.internal.core.accounts.MasterTokenEncrypterFactory.create(setApplicationContextProvider,
          preferenceStorage));
      provideEventReporterProvider = ProviderFactory.provider(ProvideEventReporterFactory.create(coreServicesModuleParam, provideAnalyticsTrackerWrapperProvider));
      // stashReporterProvider is consumed only by the account manager helper below.
      stashReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.StashReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider));
      BrickProvider storageReporter = storageReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.StorageReporterFactory.create(eventReporterProvider));
      // This nests three assignments: the data store, which uses storageReporter, then
      // dataStoreManagerImplProvider, then provideDataStoreManagerProvider. The tombstone manager
      // on the next statements needs the outermost of these.
      provideDataStoreManagerProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideDataStoreManagerFactory.create(dataStoreManagerImplProvider = ProviderFactory.provider(com.yandex.passport.internal.storage.datastore.DataStoreManagerImplFactory.create(provideDataStoreProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideDataStoreFactory.create(setApplicationContextProvider,
          storageReporter))))));
      BrickProvider tombstoneReporter = tombstoneReporterProvider = ProviderFactory.provider(WarmUpWebViewReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
      // The tombstone manager is shared by the account manager helper, the revoke request and the
      // push subscribe request. The push unsubscribe request below does not receive it.
      provideMasterTokenTombstoneManagerProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideMasterTokenTombstoneManagerFactory.create(networkModuleParam,
          masterTokenTombstoneManagerImplProvider = ProviderFactory.provider(com.yandex.passport.internal.network.MasterTokenTombstoneManagerImplFactory.create(provideDataStoreManagerProvider,
          bindApplicationDetailsProvider, tombstoneReporter))));
      BrickProvider localUidReporter = localUidReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.LocalUidReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider));
      // The account manager helper has the widest set of inputs in this graph: encrypter, event
      // and stash reporters, preferences, clock, tombstone manager, database helper and local-uid
      // reporter. All of these must already be assigned at this point.
      provideAndroidAccountManagerHelperProvider = ProviderFactory.provider(PassportDatabaseModule.create(coreServicesModuleParam, setApplicationContextProvider,
          masterTokenEncrypterProvider, provideEventReporterProvider, stashReporterProvider,
          preferenceStorageProvider, provideClockProvider, provideMasterTokenTombstoneManagerProvider,
          provideDatabaseHelperProvider, localUidReporter));
      BrickProvider baseOkHttpUseCase = provideBaseOkHttpUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBaseOkHttpUseCaseFactory.create(networkModuleParam,
          provideCoroutineDispatchersProvider, provideOkHttpClientProvider));
      // The retrying use case wraps the base OkHttp use case built on the line above. The revoke
      // and both push requests receive only the retrying one.
      provideRetryingOkHttpUseCaseProvider = ProviderFactory.provider(PassportAccountModule.create(networkModuleParam, provideCoroutineDispatchersProvider, baseOkHttpUseCase));
      // backendReporterWrapperImplProvider is unwrapped and is reached only through
      // provideBackendReporterWrapperProvider. backendReporterProvider is assigned inline inside
      // it.
      provideBackendReporterWrapperProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBackendReporterWrapperFactory.create(networkModuleParam,
          backendReporterWrapperImplProvider = com.yandex.passport.internal.network.BackendReporterWrapperImplFactory.create(backendReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.NetworkResultReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider)))));
      BrickProvider environmentDataMapper = environmentDataMapperProvider = ProviderFactory.provider(com.yandex.passport.internal.network.mappers.EnvironmentDataMapperFactory.create());
      // requestCreatorProvider sits on top of the backend URL dispatcher. That dispatcher is built
      // from the base URL dispatcher and environmentDataMapper. The revoke request and both push
      // request factories share this one request creator.
      requestCreatorProvider = ProviderFactory.provider(com.yandex.passport.data.network.core.RequestCreatorFactory.create(provideBackendUrlDispatcherProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideBackendUrlDispatcherFactory.create(networkModuleParam,
          backendUrlDispatcherImplProvider = com.yandex.passport.internal.network.BackendUrlDispatcherImplFactory.create(provideBaseUrlDispatcherProvider,
          environmentDataMapper)))));
      // The common backend params are derived from the same commonParamsProvider that feeds the
      // reporters.
      BrickProvider commonBackendParams = provideCommonBackendParamsProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideCommonBackendParamsFactory.create(networkModuleParam,
          commonParamsProvider));
      BrickProvider commonBackendQuery = commonBackendQueryProvider = ProviderFactory.provider(com.yandex.passport.data.network.core.CommonBackendQueryFactory.create(provideAnalyticalIdentifiersProvider,
          bindApplicationDetailsProvider, provideClockProvider, commonBackendParams));
      // requestFactoryProvider is not wrapped with ProviderFactory.provider. It pairs the shared
      // request creator with the common backend query.
      requestFactoryProvider = com.yandex.passport.data.network.RevokeMasterTokenRequestFactoryProvider.create(requestCreatorProvider, commonBackendQuery);
      // The revoke request is the only request here that gets a response transformer and a
      // response mapper. It also gets the tombstone manager.
      revokeMasterTokenRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.RevokeMasterTokenRequestFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, ExperimentsResponseTransformerProvider.create(),
          com.yandex.passport.data.network.RevokeMasterTokenResponseMapperProvider.create(), requestFactoryProvider,
          provideMasterTokenTombstoneManagerProvider));
      // This use case reads master credentials by account through the account manager helper. It
      // must come after that helper is assigned.
      tryGetMasterCredentialsByAccountProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.TryGetMasterCredentialsByAccountFactory.create(provideCoroutineDispatchersProvider,
          masterCredentialsProvider, provideAndroidAccountManagerHelperProvider));
      // The push subscribe factory is cast back to its own type so it can be handed to
      // PushSubscribeRequestFactory. requestFactoryProvider2 keeps the same, unwrapped object.
      com.yandex.passport.data.network.PushSubscribeRequestFactoryProvider pushSubscribeRequestFactory = (com.yandex.passport.data.network.PushSubscribeRequestFactoryProvider) (requestFactoryProvider2 = com.yandex.passport.data.network.PushSubscribeRequestFactoryProvider.create(requestCreatorProvider,
          commonBackendQueryProvider));
      pushSubscribeRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.PushSubscribeRequestFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, pushSubscribeRequestFactory,
          provideMasterTokenTombstoneManagerProvider));
      // The unsubscribe factory uses the same request creator and common query as subscribe. Its
      // request below is built without the tombstone manager.
      PushUnsubscribeRequestFactoryProvider pushUnsubscribeRequestFactory = (PushUnsubscribeRequestFactoryProvider) (requestFactoryProvider3 = PushUnsubscribeRequestFactoryProvider.create(requestCreatorProvider, commonBackendQueryProvider));
      pushUnsubscribeRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.PushUnsubscribeRequestFactory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, pushUnsubscribeRequestFactory));
      // The subscriptions DAO is built on the same database helper that received the encrypt and
      // decrypt use cases.
      provideGcmSubscriptionsDaoProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideGcmSubscriptionsDaoFactory.create(appModuleParam,
          provideDatabaseHelperProvider));
      pushSubscriptionTimeDispatcherProvider = ProviderFactory.provider(com.yandex.passport.internal.push.PushSubscriptionTimeDispatcherFactory.create(provideClockProvider,
          flagRepositoryProvider));
      hashEncoderProvider = ProviderFactory.provider(com.yandex.passport.internal.util.HashEncoderFactory.create());
      BrickProvider pushReporter = pushReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.PushReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider));
      // The push subscriber needs both requests, the DAO, the time dispatcher, the hash encoder,
      // the preferences, the flags, pushReporter and the environment mapper. Every one of them is
      // assigned above this statement.
      pushSubscriberProvider = ProviderFactory.provider(com.yandex.passport.internal.push.PushSubscriberFactory.create(pushSubscribeRequestProvider,
          pushUnsubscribeRequestProvider, provideGcmSubscriptionsDaoProvider,
          pushSubscriptionTimeDispatcherProvider, hashEncoderProvider, preferenceStorageProvider,
          flagRepositoryProvider, pushReporter, environmentDataMapperProvider));
      providePermissionManagerProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvidePermissionManagerFactory.create(coreServicesModuleParam,
          setApplicationContextProvider));
      provideSyncHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.ProvideSyncHelperFactory.create(coreServicesModuleParam,
          setApplicationContextProvider, provideClockProvider));
      announcementReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.AnnouncementReporterFactory.create(eventReporterProvider,
          reportingFeatureProvider));
    }

    /**
     * Wires the providers in dependency order. Each create(...) call reads the provider fields as
     * they stand at that moment, so every field passed in must already be assigned above, or be a
     * DelegateFactory placeholder that gets its target later in this method. Moving a line above
     * the assignment of a field it reads would hand a null provider to that factory.
     */
    private void initialize2(final com.yandex.passport.internal.di.module.CommonBindingsModule commonModule, final AppModule appModule,
        final NetworkModule networkModule, final CoreServicesModule coreServicesModule, final Context context,
        final IReporterYandex reporterYandex, final PassportProperties properties) {
      this.announcingHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.core.announcing.AnnouncingHelper_Factory.create(setApplicationContextProvider, provideClockProvider, announcementReporterProvider, provideAnalyticalIdentifiersProvider));
      // Delegates break dependency cycles; their targets are set further down.
      this.accountsBackuperProvider = new DelegateFactory<>();
      // Placeholder for the push subscription scheduler. The accounts-changes announcer and the
      // DND manager take it before it has a target. Its target is set only after the chain behind
      // it is built: subscription enqueue performer, push registration use case,
      // GreatAgainPushSubscriptionManager, accounts retriever. That chain leads back through the
      // immediate retriever and the backuper to the announcer.
      this.pushSubscriptionSchedulerProvider = new DelegateFactory<>();
      this.accountsChangesSelfAnnouncerProvider = ProviderFactory.provider(com.yandex.passport.internal.core.announcing.AccountsChangesSelfAnnouncer_Factory.create(setApplicationContextProvider));
      this.ssoApplicationsResolverProvider = ProviderFactory.provider(com.yandex.passport.internal.sso.SsoApplicationsResolver_Factory.create(setApplicationContextProvider, provideEventReporterProvider));
      this.ssoDisablerProvider = ProviderFactory.provider(com.yandex.passport.internal.sso.SsoDisabler_Factory.create(setPropertiesProvider, flagRepositoryProvider));
      this.ssoContentProviderClientProvider = ProviderFactory.provider(com.yandex.passport.internal.sso.SsoContentProviderClient_Factory.create(setApplicationContextProvider, provideEventReporterProvider, ssoApplicationsResolverProvider));
      // Placeholder for the announcer, because the accounts updater below and AccountsBackuper
      // both need it. The backuper is itself needed by the announcer.
      this.accountsChangesAnnouncerProvider = new DelegateFactory<>();
      // Placeholder for the revoke use case. The accounts updater takes it before any of its own
      // dependencies exist. Its target is set last among the delegates because it needs the client
      // token dropping interactor, which needs the push scheduler, so it stays a placeholder here.
      this.revokeMasterTokenUseCaseProvider = new DelegateFactory<>();
      this.currentAccountStorageProvider = ProviderFactory.provider(com.yandex.passport.internal.account.CurrentAccountStorage_Factory.create(preferenceStorageProvider));
      // Both the announcer and the revoke use case are still empty delegates at this point. The
      // updater may only reach them through the provider after initialization, not during
      // construction of this graph.
      this.provideAccountsUpdaterProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.CoreServicesModule_ProvideAccountsUpdaterFactory.create(coreServicesModule, provideAndroidAccountManagerHelperProvider, accountsChangesAnnouncerProvider, provideEventReporterProvider, revokeMasterTokenUseCaseProvider, stashReporterProvider, tokenActionReporterProvider, setPropertiesProvider, provideDatabaseHelperProvider, localUidReporterProvider, currentAccountStorageProvider));
      // Placeholder for the immediate retriever. The saver, the remover and the SSO sync helper
      // take it here, but its real factory needs the backuper and the corrupted-account repairer,
      // which come later.
      this.immediateAccountsRetrieverProvider = new DelegateFactory<>();
      // Reads immediateAccountsRetrieverProvider, so it must stay below the DelegateFactory
      // assignment above. Otherwise a null field would be captured.
      this.accountsSaverProvider = ProviderFactory.provider(com.yandex.passport.internal.core.accounts.AccountsSaver_Factory.create(provideAccountsUpdaterProvider, immediateAccountsRetrieverProvider, provideEventReporterProvider, flagRepositoryProvider));
      this.accountsRemoverProvider = ProviderFactory.provider(com.yandex.passport.internal.core.accounts.AccountsRemover_Factory.create(setApplicationContextProvider, immediateAccountsRetrieverProvider, provideAccountsUpdaterProvider, provideEventReporterProvider));
      this.accountLastActionHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.helper.AccountLastActionHelper_Factory.create(provideDatabaseHelperProvider, provideClockProvider));
      this.ssoAccountsSyncHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper_Factory.create(accountsSaverProvider, accountsRemoverProvider, immediateAccountsRetrieverProvider, accountLastActionHelperProvider, ssoContentProviderClientProvider, ssoDisablerProvider, provideEventReporterProvider, tokenActionReporterProvider));
      this.ssoAnnouncerProvider = ProviderFactory.provider(com.yandex.passport.internal.sso.announcing.SsoAnnouncer_Factory.create(setApplicationContextProvider, ssoApplicationsResolverProvider, ssoDisablerProvider, provideEventReporterProvider, ssoContentProviderClientProvider, ssoAccountsSyncHelperProvider));
      // Closes the announcer cycle. At this point accountsBackuperProvider and
      // pushSubscriptionSchedulerProvider are still placeholders, and both get their targets
      // further down.
      DelegateFactory.setDelegate(accountsChangesAnnouncerProvider, ProviderFactory.provider(com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer_Factory.create(announcingHelperProvider, accountsBackuperProvider, pushSubscriptionSchedulerProvider, accountsChangesSelfAnnouncerProvider, ssoAnnouncerProvider, accountLastActionHelperProvider, provideDatabaseHelperProvider, flagRepositoryProvider)));
      // Set after the announcer delegate, so the backuper captures the same placeholder object
      // that now points at the real announcer.
      DelegateFactory.setDelegate(accountsBackuperProvider, ProviderFactory.provider(com.yandex.passport.internal.core.accounts.AccountsBackuper_Factory.create(provideAndroidAccountManagerHelperProvider, provideDatabaseHelperProvider, provideSyncHelperProvider, accountsChangesAnnouncerProvider, preferenceStorageProvider, provideEventReporterProvider, setPropertiesProvider)));
      this.corruptedAccountRepairerProvider = ProviderFactory.provider(com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer_Factory.create(provideAccountsUpdaterProvider, provideBackendClientChooserProvider, provideLegacyDatabaseHelperProvider, provideEventReporterProvider));
      // Closes the retriever cycle. The saver, the remover and the SSO sync helper built earlier
      // already hold this placeholder, so they see this target without being rebuilt.
      DelegateFactory.setDelegate(immediateAccountsRetrieverProvider, ProviderFactory.provider(com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever_Factory.create(provideAndroidAccountManagerHelperProvider, provideDatabaseHelperProvider, accountsBackuperProvider, corruptedAccountRepairerProvider, provideEventReporterProvider, provideClockProvider)));
      this.ssoBootstrapHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.sso.SsoBootstrapHelper_Factory.create(ssoApplicationsResolverProvider, ssoAnnouncerProvider, ssoAccountsSyncHelperProvider));
      this.bootstrapHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.helper.BootstrapHelper_Factory.create(setApplicationContextProvider, preferenceStorageProvider, ssoBootstrapHelperProvider, ssoDisablerProvider));
      // The accounts retriever combines the immediate retriever with the bootstrap helper. Most
      // consumers below (push manager, account synchronizer, notification helper, current account
      // manager) take this one rather than the immediate retriever.
      this.provideAccountsRetrieverProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.CoreServicesModule_ProvideAccountsRetrieverFactory.create(coreServicesModule, immediateAccountsRetrieverProvider, bootstrapHelperProvider));
      this.pushAvailabilityDetectorProvider = ProviderFactory.provider(com.yandex.passport.internal.push.PushAvailabilityDetector_Factory.create(setApplicationContextProvider));
      this.passportRequestsMapperProvider = ProviderFactory.provider(com.yandex.passport.internal.provider.communication.PassportRequestsMapper_Factory.create());
      this.passportRequestsProcessorProvider = ProviderFactory.provider(com.yandex.passport.internal.provider.communication.PassportRequestsProcessor_Factory.create(setApplicationContextProvider, passportRequestsMapperProvider));
      this.iPCPropertiesHolderProvider = ProviderFactory.provider(com.yandex.passport.internal.provider.communication.IPCPropertiesHolder_Factory.create());
      this.iPCImplProvider = ProviderFactory.provider(com.yandex.passport.internal.provider.communication.IPCImpl_Factory.create(passportRequestsProcessorProvider, iPCPropertiesHolderProvider));
      this.provideIPCApiProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.CoreServicesModule_ProvideIPCApiFactory.create(coreServicesModule, iPCImplProvider));
      // Receives the scheduler placeholder, which has no target until the setDelegate call a few
      // lines below.
      this.provideNotificationDndManagerProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.CoreServicesModule_ProvideNotificationDndManagerFactory.create(coreServicesModule, pushSubscriptionSchedulerProvider, setApplicationContextProvider));
      // Takes provideAccountsRetrieverProvider. This is the link that makes the push scheduler
      // part of the same cycle as the announcer and the retriever.
      this.greatAgainPushSubscriptionManagerProvider = ProviderFactory.provider(com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager_Factory.create(setPropertiesProvider, pushSubscriberProvider, provideAccountsRetrieverProvider, provideGcmSubscriptionsDaoProvider, hashEncoderProvider, pushAvailabilityDetectorProvider, pushReporterProvider, provideDatabaseHelperProvider, flagRepositoryProvider, provideIPCApiProvider, provideNotificationDndManagerProvider, iPCPropertiesHolderProvider));
      this.passportPushRegistrationUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.push.PassportPushRegistrationUseCase_Factory.create(provideCoroutineDispatchersProvider, preferenceStorageProvider, greatAgainPushSubscriptionManagerProvider));
      this.subscriptionEnqueuePerformerProvider = ProviderFactory.provider(com.yandex.passport.internal.push.SubscriptionEnqueuePerformer_Factory.create(setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider, passportPushRegistrationUseCaseProvider));
      // Closes the scheduler cycle. It must follow subscriptionEnqueuePerformerProvider, which is
      // assigned on the line above.
      DelegateFactory.setDelegate(pushSubscriptionSchedulerProvider, ProviderFactory.provider(com.yandex.passport.internal.push.PushSubscriptionScheduler_Factory.create(setApplicationContextProvider, setPropertiesProvider, providePermissionManagerProvider, flagRepositoryProvider, subscriptionEnqueuePerformerProvider)));
      // Uses the scheduler only after its delegate is set. It is itself needed by the revoke use
      // case, so it has to come before the next line.
      this.clientTokenDroppingInteractorProvider = ProviderFactory.provider(com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor_Factory.create(provideDatabaseHelperProvider, provideLegacyDatabaseHelperProvider, provideEventReporterProvider, pushSubscriberProvider, pushSubscriptionSchedulerProvider));
      // Closes the last delegate opened in this method. After this line all four placeholders
      // (backuper, scheduler, announcer and revoke, plus the retriever) have targets. Any new
      // DelegateFactory added above needs its own setDelegate call before the method returns.
      DelegateFactory.setDelegate(revokeMasterTokenUseCaseProvider, ProviderFactory.provider(com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase_Factory.create(provideCoroutineDispatchersProvider, revokeMasterTokenRequestProvider, tryGetMasterCredentialsByAccountProvider, masterCredentialsProvider, tokenActionReporterProvider, environmentDataMapperProvider, clientTokenDroppingInteractorProvider)));
      // Wraps the revoke use case, which now has its target. The authenticator takes only this
      // wrapper.
      this.revokeMasterTokenWrapperProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.RevokeMasterTokenWrapper_Factory.create(revokeMasterTokenUseCaseProvider));
      this.authenticatorProvider = ProviderFactory.provider(com.yandex.passport.internal.core.auth.Authenticator_Factory.create(setApplicationContextProvider, revokeMasterTokenWrapperProvider, provideDatabaseHelperProvider));
      // Kept as a bare factory, not passed through ProviderFactory.provider, like the other
      // request factories and transformers in this method.
      this.responseTransformerProvider = com.yandex.passport.data.network.GetUserInfoRequest_ResponseTransformer_Factory.create(provideClockProvider);
      this.requestFactoryProvider4 = com.yandex.passport.data.network.GetUserInfoRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.usingMasterTokenRequestUseCaseProvider = ProviderFactory.provider(com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase_Factory.create(provideCoroutineDispatchersProvider, provideMasterTokenTombstoneManagerProvider));
      // The result transformer is created inline and not stored in a field, so nothing else in
      // this method shares it.
      this.getUserInfoRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.GetUserInfoRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, responseTransformerProvider, com.yandex.passport.data.network.GetUserInfoRequest_ResultTransformer_Factory.create(), requestFactoryProvider4, usingMasterTokenRequestUseCaseProvider));
      this.requestFactoryProvider5 = com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // Both transformers are created inline. Unlike the plain check-linkage request below, this
      // request also takes the master token tombstone manager.
      this.getClientOrMasterTokenByMasterTokenRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest_ResponseTransformer_Factory.create(), com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest_ResultTransformer_Factory.create(), requestFactoryProvider5, provideMasterTokenTombstoneManagerProvider));
      this.getMasterTokenByMasterTokenUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.GetMasterTokenByMasterTokenUseCase_Factory.create(provideCoroutineDispatchersProvider, setPropertiesProvider, getClientOrMasterTokenByMasterTokenRequestProvider, environmentDataMapperProvider));
      this.masterTokenRotationReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.MasterTokenRotationReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      // Bare factory. It needs the rotation reporter, so it follows
      // masterTokenRotationReporterProvider.
      this.quarantineMasterTokenStorageProvider = com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage_Factory.create(setApplicationContextProvider, masterTokenRotationReporterProvider);
      // Uses revokeMasterTokenUseCaseProvider directly, after its delegate was set. The same
      // revoke target is shared with the accounts updater and the wrapper.
      this.masterTokenRotationUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.rotation.MasterTokenRotationUseCase_Factory.create(provideCoroutineDispatchersProvider, getMasterTokenByMasterTokenUseCaseProvider, revokeMasterTokenUseCaseProvider, masterTokenRotationReporterProvider, quarantineMasterTokenStorageProvider, masterCredentialsProvider));
      this.userInfoDataMapperProvider = ProviderFactory.provider(com.yandex.passport.internal.network.mappers.UserInfoDataMapper_Factory.create());
      // Depends on master token rotation, so the rotation use case and its token-exchange request
      // must be wired first.
      this.getAllUserInfoUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.GetAllUserInfoUseCase_Factory.create(provideCoroutineDispatchersProvider, getUserInfoRequestProvider, provideAccountsRetrieverProvider, flagRepositoryProvider, masterTokenRotationUseCaseProvider, environmentDataMapperProvider, userInfoDataMapperProvider));
      // The modern account refresher feeds the account synchronizer, so it has to precede that
      // line, together with the linkage refresher.
      this.provideModernAccountRefresherProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.CoreServicesModule_ProvideModernAccountRefresherFactory.create(coreServicesModule, provideAccountsUpdaterProvider, provideClockProvider, getAllUserInfoUseCaseProvider, provideDatabaseHelperProvider, bindUiLanguageProvider));
      this.linkageUpdaterProvider = ProviderFactory.provider(com.yandex.passport.internal.core.linkage.LinkageUpdater_Factory.create(provideAccountsUpdaterProvider));
      this.requestFactoryProvider6 = com.yandex.passport.data.network.CheckLinkageRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.checkLinkageRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.CheckLinkageRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider6));
      this.linkageRefresherProvider = ProviderFactory.provider(com.yandex.passport.internal.core.linkage.LinkageRefresher_Factory.create(linkageUpdaterProvider, checkLinkageRequestProvider, masterCredentialsProvider, environmentDataMapperProvider));
      this.syncReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.analytics.SyncReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      // Collects the refresher, the repairer, the linkage refresher and the accounts retriever.
      // All of them must be assigned above this line.
      this.accountSynchronizerProvider = ProviderFactory.provider(com.yandex.passport.internal.core.accounts.AccountSynchronizer_Factory.create(setApplicationContextProvider, provideAndroidAccountManagerHelperProvider, provideModernAccountRefresherProvider, corruptedAccountRepairerProvider, linkageRefresherProvider, provideAccountsRetrieverProvider, syncReporterProvider));
      this.syncAdapterProvider = ProviderFactory.provider(com.yandex.passport.internal.core.sync.SyncAdapter_Factory.create(setApplicationContextProvider, accountSynchronizerProvider));
      // Bare factory using accountsSaverProvider. It feeds the password authorization use case
      // below.
      this.processAuthorizationResultUseCaseProvider = com.yandex.passport.internal.usecase.ProcessAuthorizationResultUseCase_Factory.create(provideCoroutineDispatchersProvider, accountsSaverProvider, provideDatabaseHelperProvider, tokenActionReporterProvider);
      this.authorizationReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.AuthorizationReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      // The reporter is wrapped through NetworkModule before the password request's result
      // transformer takes it. The use case, though, gets the unwrapped reporter.
      this.provideAuthorizationReporterWrapperProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.NetworkModule_ProvideAuthorizationReporterWrapperFactory.create(networkModule, authorizationReporterProvider));
      this.resultTransformerProvider = com.yandex.passport.data.network.AuthorizeByPasswordRequest_ResultTransformer_Factory.create(provideAuthorizationReporterWrapperProvider);
      this.requestFactoryProvider7 = com.yandex.passport.data.network.AuthorizeByPasswordRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // Bare factory, in line with its request factory and result transformer on the lines above.
      this.authorizeByPasswordRequestProvider = com.yandex.passport.data.network.AuthorizeByPasswordRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, resultTransformerProvider, requestFactoryProvider7);
      this.authorizationResultDataMapperProvider = ProviderFactory.provider(com.yandex.passport.internal.network.mappers.AuthorizationResultDataMapper_Factory.create(userInfoDataMapperProvider));
      // Bare factory combining the request, the result processing and the data mapper.
      // LoginController is its only consumer in this method.
      this.authorizeByPasswordUseCaseProvider = com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase_Factory.create(provideCoroutineDispatchersProvider, processAuthorizationResultUseCaseProvider, authorizeByPasswordRequestProvider, authorizationReporterProvider, setPropertiesProvider, environmentDataMapperProvider, authorizationResultDataMapperProvider);
      // Bare factory reusing getAllUserInfoUseCaseProvider, the same instance source as the modern
      // account refresher.
      this.fetchMasterAccountUseCaseProvider = com.yandex.passport.internal.usecase.FetchMasterAccountUseCase_Factory.create(provideCoroutineDispatchersProvider, getAllUserInfoUseCaseProvider, tokenActionReporterProvider, provideDatabaseHelperProvider, bindUiLanguageProvider);
      this.requestFactoryProvider8 = com.yandex.passport.data.network.SuggestedLanguageRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.suggestedLanguageRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.SuggestedLanguageRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider8));
      this.suggestedLanguageReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.SuggestedLanguageReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      this.suggestedLanguageUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.SuggestedLanguageUseCase_Factory.create(provideCoroutineDispatchersProvider, bindUiLanguageProvider, suggestedLanguageRequestProvider, suggestedLanguageReporterProvider, environmentDataMapperProvider));
      // Must follow fetchMasterAccountUseCaseProvider, because it captures that field.
      this.fetchAndSaveMasterAccountUseCaseProvider = com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase_Factory.create(provideCoroutineDispatchersProvider, fetchMasterAccountUseCaseProvider, accountsSaverProvider);
      // Takes ten providers. The suggested-language use case and the fetch-and-save use case are
      // the last two, and both are assigned just above.
      this.loginControllerProvider = ProviderFactory.provider(com.yandex.passport.internal.account.LoginController_Factory.create(provideBackendClientChooserProvider, accountsSaverProvider, setPropertiesProvider, provideDatabaseHelperProvider, tokenActionReporterProvider, provideBackendParserProvider, authorizeByPasswordUseCaseProvider, fetchMasterAccountUseCaseProvider, suggestedLanguageUseCaseProvider, fetchAndSaveMasterAccountUseCaseProvider));
      this.filterRulesStorageProvider = ProviderFactory.provider(com.yandex.passport.internal.filter.FilterRulesStorage_Factory.create(setApplicationContextProvider, storageReporterProvider));
      this.provideAmVersionProvider = com.yandex.passport.internal.di.module.AppModule_ProvideAmVersionFactory.create(appModule);
      // Bare factory with an inline FilterRulesMatcher. Both the account loader and
      // AuthSdkProviderHelper below take this same field.
      this.accountFilterRepositoryProvider = com.yandex.passport.internal.filter.AccountFilterRepository_Factory.create(filterRulesStorageProvider, bindApplicationDetailsProvider, provideAmVersionProvider, com.yandex.passport.internal.filter.FilterRulesMatcher_Factory.create());
      this.loadAccountsUseCaseProvider = ProviderFactory.provider(com.yandex.passport.internal.usecase.LoadAccountsUseCase_Factory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider, accountFilterRepositoryProvider));
      // The image loading client is derived from the shared OkHttp client provider rather than
      // built separately.
      this.provideImageLoadingClientProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.NetworkModule_ProvideImageLoadingClientFactory.create(networkModule, provideOkHttpClientProvider));
      this.accountTrackerProvider = ProviderFactory.provider(com.yandex.passport.legacy.analytics.AccountTracker_Factory.create(provideAndroidAccountManagerHelperProvider, provideEventReporterProvider));
      this.authSdkProviderHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.authsdk.AuthSdkProviderHelper_Factory.create(provideAccountsRetrieverProvider, accountFilterRepositoryProvider));
      this.smsRetrieverHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.smsretriever.SmsRetrieverHelper_Factory.create(setApplicationContextProvider, preferenceStorageProvider));
      this.silentPushReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.SilentPushReporter_Factory.create(eventReporterProvider));
      this.requestFactoryProvider9 = com.yandex.passport.data.network.GetPush2faCodeRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // Like the token-exchange request, this request receives the master token tombstone manager.
      this.getPush2faCodeRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.GetPush2faCodeRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider9, provideMasterTokenTombstoneManagerProvider));
      this.pushPayloadFactoryProvider = com.yandex.passport.internal.push.PushPayloadFactory_Factory.create(pushReporterProvider);
      this.pushPayloadStorageProvider = ProviderFactory.provider(com.yandex.passport.internal.push.PushPayloadStorage_Factory.create());
      // Takes fifteen providers, including the push 2FA code request and the payload factory and
      // storage. All of them are assigned on the lines above.
      this.notificationHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.push.NotificationHelper_Factory.create(setApplicationContextProvider, provideAccountsRetrieverProvider, provideEventReporterProvider, pushReporterProvider, silentPushReporterProvider, provideAnalyticalIdentifiersProvider, bindApplicationDetailsProvider, pushSubscriberProvider, getPush2faCodeRequestProvider, pushAvailabilityDetectorProvider, provideCoroutineDispatchersProvider, flagRepositoryProvider, environmentDataMapperProvider, pushPayloadFactoryProvider, pushPayloadStorageProvider));
      this.requestFactoryProvider10 = com.yandex.passport.data.network.ExperimentsRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.experimentsRequestProvider = ProviderFactory.provider(com.yandex.passport.data.network.ExperimentsRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, com.yandex.passport.data.network.ExperimentsRequest_ResponseTransformer_Factory.create(), requestFactoryProvider10));
      this.experimentReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.report.reporters.ExperimentReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      this.experimentsParserProvider = com.yandex.passport.internal.flags.experiments.ExperimentsParser_Factory.create(experimentReporterProvider);
      // The fetcher and the updater below share provideExperimentsHolderProvider, so fetched
      // experiments and scheduled updates work on the same holder source.
      this.experimentsFetcherProvider = ProviderFactory.provider(com.yandex.passport.internal.flags.experiments.ExperimentsFetcher_Factory.create(experimentsRequestProvider, provideExperimentsHolderProvider, experimentsParserProvider, experimentReporterProvider, provideAnalyticalIdentifiersProvider, environmentDataMapperProvider));
      // Bare factory. It is consumed only by the experiments updater on the next line.
      this.updateEnqueuePerformerProvider = com.yandex.passport.internal.flags.experiments.UpdateEnqueuePerformer_Factory.create(setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider);
      this.experimentsUpdaterProvider = ProviderFactory.provider(com.yandex.passport.internal.flags.experiments.ExperimentsUpdater_Factory.create(provideExperimentsHolderProvider, provideClockProvider, providePermissionManagerProvider, updateEnqueuePerformerProvider));
      this.domikStatefulReporterProvider = ProviderFactory.provider(com.yandex.passport.internal.analytics.DomikStatefulReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      this.provideDebugInfoUtilProvider = ProviderFactory.provider(com.yandex.passport.internal.di.module.CoreServicesModule_ProvideDebugInfoUtilFactory.create(coreServicesModule, setApplicationContextProvider, provideAnalyticsHelperProvider, provideAndroidAccountManagerHelperProvider, provideAccountsRetrieverProvider, provideExperimentsHolderProvider));
      this.currentAccountManagerProvider = ProviderFactory.provider(com.yandex.passport.internal.account.CurrentAccountManager_Factory.create(provideAccountsRetrieverProvider, currentAccountStorageProvider));
      // Must follow currentAccountManagerProvider, which in turn depends on
      // currentAccountStorageProvider assigned near the top.
      this.currentAccountAnalyticsHelperProvider = ProviderFactory.provider(com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper_Factory.create(setApplicationContextProvider, preferenceStorageProvider, currentAccountManagerProvider, provideDatabaseHelperProvider, provideEventReporterProvider, setPropertiesProvider, provideLegacyDatabaseHelperProvider, provideClockProvider));
      // Generic backend request factory built from the same request creator and common query as
      // the numbered per-request factories. The numbered fields are distinct, so each request
      // keeps its own factory.
      this.requestFactoryProvider11 = com.yandex.passport.data.network.BackendRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
    }

        /**
         * Wires bindings in dependency order. Each create() call receives the value its argument
         * fields hold at that moment, and later reassignment does not reach it, so a field must be
         * assigned above every line that reads it. Fields read here but never assigned here, such
         * as eventReporterProvider, accountSynchronizerProvider and requestCreatorProvider, must
         * already hold their bindings when this method runs. providePassportDatabaseProvider is
         * assigned inside the diary DAO expression before the diary reporter lines, and the diary
         * upload and auth cookie DAO bindings read it later, so that expression has to stay above
         * both of them.
         */
        private void initialize3(final CommonBindingsModule commonBindingsModule,
                final AppModule appModule, final NetworkModule networkModule,
                final CoreServicesModule coreServicesModule,
                final Context context,
                final IReporterYandex reporter,
                final PassportProperties passportProperties) {
            // This binding is stored without the ProviderFactory.provider wrap used for most
            // bindings here, so consumers receive the create() result as is. It has to be assigned
            // before the PersonProfileHelperFactory line, which reads it.
            this.authorizeByXTokenRequestProvider = AuthorizeByXTokenRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider11, this.provideMasterTokenTombstoneManagerProvider);
            this.userInfoReporterProvider = ProviderFactory.provider(AuthorizationReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.getAuthorizationUrlReporterProvider = ProviderFactory.provider(GetAuthorizationUrlReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            // Reads authorizeByXTokenRequestProvider, userInfoReporterProvider and
            // getAuthorizationUrlReporterProvider from the three lines above. Moving this line
            // above them would hand it their earlier field values.
            this.personProfileHelperProvider = ProviderFactory.provider(PersonProfileHelperFactory.of(this.provideAccountsRetrieverProvider, this.provideBackendClientChooserProvider, this.accountSynchronizerProvider, this.preferenceStorageProvider, this.provideClockProvider, this.contextUtilsProvider, this.authorizeByXTokenRequestProvider, this.userInfoReporterProvider, this.getAuthorizationUrlReporterProvider, this.authorizationReporterProvider, this.environmentDataMapperProvider));
            this.ssoContentProviderHelperProvider = ProviderFactory.provider(SsoContentProviderHelperFactory.create(this.ssoApplicationsResolverProvider, this.ssoAccountsSyncHelperProvider, this.tokenActionReporterProvider));
            this.appBindReporterProvider = ProviderFactory.provider(AppBindReporterFactory.create(this.provideAnalyticsTrackerWrapperProvider));
            this.socialBrowserReporterProvider = ProviderFactory.provider(SocialBrowserReporterFactory.create(this.provideAnalyticsTrackerWrapperProvider));
            this.authByTrackReporterProvider = ProviderFactory.provider(AuthByTrackReporterFactory.create(this.provideAnalyticsTrackerWrapperProvider));
            // Each backend request gets its own numbered request factory, built from the shared
            // requestCreatorProvider and commonBackendQueryProvider. The number pairs the factory
            // with the request built on the next line. Here requestFactoryProvider12 is read only
            // by GetConfigRequestProvider, so handing it to another request would send that
            // request through the config factory.
            this.requestFactoryProvider12 = GetConfigRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getConfigRequestProvider = ProviderFactory.provider(GetConfigRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, GetConfigRequestInputProvider.getInstance(), this.requestFactoryProvider12));
            this.configReporterProvider = ProviderFactory.provider(ConfigReporterFactory.create(this.eventReporterProvider));
            // Left unwrapped, and built only from the application context provider.
            this.whiteListRegexConfigStorageProvider = WhiteListRegexConfigStorageFactory.create(this.setApplicationContextProvider);
            // Needs the config request, the config reporter and the white-list storage assigned
            // just above. CheckLocationIdUseCaseFactory reads this binding on the next line.
            this.getConfigUseCaseProvider = ProviderFactory.provider(GetConfigUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.configStorageProvider, this.getConfigRequestProvider, this.configReporterProvider, this.environmentDataMapperProvider, FilterConfigMapperFactory.getInstance(), this.accountFilterRepositoryProvider, this.whiteListRegexConfigStorageProvider));
            // AuthByCookieUseCaseFactory and AuthorizeByCodeUseCaseFactory both read this binding,
            // so it must precede both.
            this.checkLocationIdUseCaseProvider = ProviderFactory.provider(CheckLocationIdUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.getConfigUseCaseProvider, this.configStorageProvider));
            this.requestFactoryProvider13 = GetMasterTokenByCookieRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            // Requests here that take provideMasterTokenTombstoneManagerProvider get it in one of
            // two forms. They take it directly, as this one does, or through a
            // UsingMasterTokenRequestUseCaseProvider binding, as CompleteStatus, SendAuthToTrack
            // and TryAddPlusDevice do. GetConfig, GetChallenge, GetDeviceCode, GetCodeByCookie,
            // GetChildCodeByUidParent, GetQrLink and GetTrackFromMagic take neither.
            this.getMasterTokenByCookieRequestProvider = ProviderFactory.provider(GetMasterTokenByCookieRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, GetMasterTokenByCookieRequestParamsProvider.getInstance(), GetMasterTokenByCookieRequestExtrasProvider.getInstance(), this.requestFactoryProvider13, this.provideMasterTokenTombstoneManagerProvider));
            // Reads checkLocationIdUseCaseProvider and the master-token-by-cookie request above
            // it. SlothAuthDelegateImplFactory reads this binding at the end of the method.
            this.authByCookieUseCaseProvider = ProviderFactory.provider(AuthByCookieUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.checkLocationIdUseCaseProvider, this.fetchAndSaveMasterAccountUseCaseProvider, this.getMasterTokenByCookieRequestProvider, this.tokenActionReporterProvider, this.masterCredentialsProvider, this.environmentDataMapperProvider));
            this.socialReporterProvider = ProviderFactory.provider(SocialReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.linkageCandidateFinderProvider = ProviderFactory.provider(LinkedAccountFinderFactory.create(this.provideAccountsRetrieverProvider, this.provideClockProvider));
            this.linkagePerformerProvider = ProviderFactory.provider(AccountLinkerFactory.create(this.provideAccountsRetrieverProvider, this.provideAccountsUpdaterProvider, this.provideBackendClientChooserProvider));
            this.authorizationInTrackHelperProvider = ProviderFactory.provider(ClientAccountHelperFactory.of(this.setApplicationContextProvider, this.provideBackendClientChooserProvider, this.provideAccountsRetrieverProvider));
            // Reads the person profile helper, the linkage finder, the linkage performer and the
            // client account helper built above, so it must stay after all four.
            this.internalProviderHelperProvider = ProviderFactory.provider(InternalProviderHelperFactory.create(this.preferenceStorageProvider, this.provideAccountsRetrieverProvider, this.provideAccountsUpdaterProvider, this.provideBackendClientChooserProvider, this.provideEventReporterProvider, this.clientTokenDroppingInteractorProvider, this.notificationHelperProvider, this.pushSubscriptionSchedulerProvider, this.linkageCandidateFinderProvider, this.linkagePerformerProvider, this.provideDebugInfoUtilProvider, this.personProfileHelperProvider, this.authorizationInTrackHelperProvider, this.experimentsOverridesProvider));
            // The database provider is stored here as well, later bindings reuse it.
            this.provideDiaryMethodDaoProvider = ProviderFactory.provider(DiaryDaoFactory.create(appModule, this.providePassportDatabaseProvider = ProviderFactory.provider(
                PassportDatabaseFactory.create(appModule, this.setApplicationContextProvider))));
            this.diaryReporterProvider = ProviderFactory.provider(DiaryReporterFactory.create(this.eventReporterProvider));
            // Reads provideDiaryMethodDaoProvider from the database expression just above and the
            // diary reporter on the previous line.
            this.diaryEntityRecorderProvider = ProviderFactory.provider(DiaryEntityRecorderFactory.create(this.provideCoroutineDispatchersProvider, this.provideDiaryMethodDaoProvider, this.diaryReporterProvider));
            this.diaryArgumentsRecorderProvider = ProviderFactory.provider(DiaryArgumentsRecorderFactory.create(this.provideClockProvider, this.diaryEntityRecorderProvider));
            // Needs both diary recorders above it. The entity recorder is also passed into the
            // arguments recorder, so both diary recorders write through the same binding.
            this.diaryRecorderProvider = ProviderFactory.provider(DiaryRecorderFactory.create(this.flagRepositoryProvider, this.provideClockProvider, this.diaryEntityRecorderProvider, this.diaryArgumentsRecorderProvider, this.provideCoroutineDispatchersProvider));
            this.requestFactoryProvider14 = CompleteStatusRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            // This is a separate UsingMasterTokenRequestUseCaseProvider binding for
            // CompleteStatusRequestProvider. Provider 3 on the SendAuthToTrack line and provider 4
            // for TryAddPlusDevice are built with the same arguments but are not shared with this
            // one, so each of those requests gets its own wrapped binding.
            this.usingMasterTokenRequestUseCaseProvider2 = ProviderFactory.provider(UsingMasterTokenRequestUseCaseProvider.create(this.provideCoroutineDispatchersProvider, this.provideMasterTokenTombstoneManagerProvider));
            this.completeStatusRequestProvider = ProviderFactory.provider(CompleteStatusRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider14, this.usingMasterTokenRequestUseCaseProvider2));
            this.upgradeStatusStashUpdaterProvider = ProviderFactory.provider(AccountsUpdaterUpgraderFactory.create(this.provideAccountsUpdaterProvider, this.provideClockProvider));
            this.accountUpgradeReporterProvider = ProviderFactory.provider(AccountUpgradeReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            // Reads the CompleteStatus request, the upgrader and the upgrade reporter assigned on
            // the three lines above.
            this.getUpgradeStatusUseCaseProvider = ProviderFactory.provider(GetUpgradeStatusUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.provideAccountsRetrieverProvider, this.completeStatusRequestProvider, this.contextUtilsProvider, this.upgradeStatusStashUpdaterProvider, this.accountUpgradeReporterProvider, this.environmentDataMapperProvider));
            this.requestFactoryProvider15 = GetCodeByMasterTokenRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getCodeByMasterTokenRequestProvider = ProviderFactory.provider(GetCodeByMasterTokenRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider15, this.provideMasterTokenTombstoneManagerProvider));
            this.requestFactoryProvider16 = GetChallengeRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            // Left unwrapped. GetChallengeUseCaseFactory reads it a few lines down.
            this.getChallengeRequestProvider = GetChallengeRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider16);
            this.findMasterAccountUseCaseProvider = ProviderFactory.provider(AccountUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.provideAccountsRetrieverProvider));
            // The client token DAO is built on provideDatabaseHelperProvider, not on
            // providePassportDatabaseProvider, which backs the diary and auth cookie DAOs. The two
            // DAO groups therefore come from different database bindings.
            this.provideClientTokenDaoProvider = ProviderFactory.provider(LocalDaoFactory.create(appModule, this.provideDatabaseHelperProvider));
            // Read by GetChallengeUseCaseFactory and by AutoLoginUseCaseFactory, so it must
            // precede both.
            this.getClientTokenUseCaseProvider = ProviderFactory.provider(GetClientTokenUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.setPropertiesProvider, this.provideClientTokenDaoProvider, this.provideLegacyDatabaseHelperProvider, this.provideAccountsUpdaterProvider, this.provideEventReporterProvider, this.getClientOrMasterTokenByMasterTokenRequestProvider, this.provideDatabaseHelperProvider, this.pushSubscriptionSchedulerProvider, this.tokenActionReporterProvider, this.pushSubscriberProvider, this.environmentDataMapperProvider));
            // Needs the challenge request, findMasterAccountUseCaseProvider and
            // getClientTokenUseCaseProvider from the lines above.
            this.getChallengeUseCaseProvider = ProviderFactory.provider(GetChallengeUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.getChallengeRequestProvider, this.provideBaseUrlDispatcherProvider, this.findMasterAccountUseCaseProvider, this.getClientTokenUseCaseProvider, this.bindApplicationDetailsProvider, this.environmentDataMapperProvider));
            this.disableAutoLoginUseCaseProvider = ProviderFactory.provider(PreferenceStorageUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.preferenceStorageProvider));
            // Reads disableAutoLoginUseCaseProvider from the line above.
            this.logoutUseCaseProvider = ProviderFactory.provider(LogoutUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.provideAccountsRetrieverProvider, this.clientTokenDroppingInteractorProvider, this.currentAccountStorageProvider, this.provideEventReporterProvider, this.disableAutoLoginUseCaseProvider));
            this.clientTokenDroppingWrapperProvider = ProviderFactory.provider(TokenProviderFactory.create(this.provideDatabaseHelperProvider, this.provideAccountsRetrieverProvider, this.clientTokenDroppingInteractorProvider));
            this.setCurrentAccountUseCaseProvider = ProviderFactory.provider(AccountAnalyticsUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.provideAccountsRetrieverProvider, this.currentAccountStorageProvider, this.provideEventReporterProvider));
            this.requestFactoryProvider17 = SendAuthToTrackRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            // Same arguments as usingMasterTokenRequestUseCaseProvider2, kept as a separate
            // binding for SendAuthToTrackRequestProvider.
            this.usingMasterTokenRequestUseCaseProvider3 = ProviderFactory.provider(UsingMasterTokenRequestUseCaseProvider.create(this.provideCoroutineDispatchersProvider, this.provideMasterTokenTombstoneManagerProvider));
            this.sendAuthToTrackRequestProvider = ProviderFactory.provider(SendAuthToTrackRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider17, this.usingMasterTokenRequestUseCaseProvider3));
            this.requestFactoryProvider18 = GetDeviceCodeRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            // The code and input arguments come from singleton getInstance() calls, and this
            // request takes no tombstone manager.
            this.getDeviceCodeRequestProvider = ProviderFactory.provider(GetDeviceCodeRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider18, GetDeviceCodeRequestCodeProvider.getInstance(), GetDeviceCodeRequestInputProvider.getInstance()));
            this.sendAuthToTrackReporterProvider = ProviderFactory.provider(SendAuthToTrackReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            // Reads the send-auth-to-track request, the device code request and the
            // send-auth-to-track reporter built just above.
            this.deviceAuthorizationHelperProvider = ProviderFactory.provider(DeviceAuthorizationHelperFactory.of(this.provideBackendClientChooserProvider, this.provideAccountsRetrieverProvider, this.sendAuthToTrackRequestProvider, this.getDeviceCodeRequestProvider, this.sendAuthToTrackReporterProvider, this.environmentDataMapperProvider, this.provideAnalyticsTrackerWrapperProvider, this.masterCredentialsProvider));
            this.requestFactoryProvider19 = GetCodeByCookieRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getCodeByCookieRequestProvider = ProviderFactory.provider(GetCodeByCookieRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider19));
            this.requestFactoryProvider20 = GetMasterTokenByDeviceCodeRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getMasterTokenByDeviceCodeRequestProvider = ProviderFactory.provider(GetMasterTokenByDeviceCodeRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, GetMasterTokenByDeviceCodeRequestParamsProvider.getInstance(), GetMasterTokenByDeviceCodeRequestExtrasProvider.getInstance(), this.requestFactoryProvider20, this.provideMasterTokenTombstoneManagerProvider));
            this.requestFactoryProvider21 = GetMasterTokenByCodeRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getMasterTokenByCodeRequestProvider = ProviderFactory.provider(GetMasterTokenByCodeRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, GetMasterTokenByCodeRequestParamsProvider.getInstance(), GetMasterTokenByCodeRequestExtrasProvider.getInstance(), this.requestFactoryProvider21, this.provideMasterTokenTombstoneManagerProvider));
            // Reads checkLocationIdUseCaseProvider and the master-token-by-code request from the
            // line above.
            this.authorizeByCodeUseCaseProvider = ProviderFactory.provider(AuthorizeByCodeUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.checkLocationIdUseCaseProvider, this.fetchAndSaveMasterAccountUseCaseProvider, this.getMasterTokenByCodeRequestProvider, this.masterCredentialsProvider, this.environmentDataMapperProvider));
            this.requestFactoryProvider22 = UpdateAvatarRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            // Left unwrapped. UpdateAvatarUseCaseFactory reads it on the next line.
            this.updateAvatarRequestProvider = UpdateAvatarRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider22, this.provideMasterTokenTombstoneManagerProvider);
            this.updateAvatarUseCaseProvider = ProviderFactory.provider(UpdateAvatarUseCaseFactory.create(this.setApplicationContextProvider, this.provideCoroutineDispatchersProvider, this.updateAvatarRequestProvider, this.provideAccountsRetrieverProvider, this.accountSynchronizerProvider, this.environmentDataMapperProvider));
            // The upload DAO provider is stored as it is created.
            this.diaryUploadDaoWrapperProvider = ProviderFactory.provider(DiaryUploadDaoWrapperFactory.create(this.provideDiaryUploadDaoProvider = ProviderFactory.provider(
                DiaryEntryDaoFactory.create(appModule, this.providePassportDatabaseProvider)), this.provideCoroutineDispatchersProvider));
            // Reads the upload DAO wrapper from the expression above and the diary reporter built
            // earlier in this method.
            this.diaryUploadUseCaseProvider = ProviderFactory.provider(DiaryUploadUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.flagRepositoryProvider, this.diaryUploadDaoWrapperProvider, this.provideClockProvider, this.diaryReporterProvider));
            this.requestFactoryProvider23 = DeviceAuthorizationSubmitRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.deviceAuthorizationSubmitRequestProvider = ProviderFactory.provider(DeviceAuthorizationSubmitRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider23, this.provideMasterTokenTombstoneManagerProvider));
            this.requestFactoryProvider24 = DeviceAuthorizationCommitRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.deviceAuthorizationCommitRequestProvider = ProviderFactory.provider(DeviceAuthorizationCommitRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider24, this.provideMasterTokenTombstoneManagerProvider));
            // Reads only fields that this method does not assign.
            this.authorizeByMasterTokenUseCaseProvider = ProviderFactory.provider(AuthorizeByMasterTokenUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.fetchMasterAccountUseCaseProvider, this.accountsSaverProvider));
            this.requestFactoryProvider25 = GetChildCodeByUidParentRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getChildCodeByUidParentRequestProvider = ProviderFactory.provider(GetChildCodeByUidParentRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider25));
            this.autoLoginReporterProvider = ProviderFactory.provider(AutoLoginReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.badgesReporterProvider = ProviderFactory.provider(BadgesReporterFactory.create(this.eventReporterProvider));
            // The badges storage and the allowed badges use case on the next line are both left
            // unwrapped. The allowed badges use case reads this storage.
            this.badgesStorageProvider = BadgesStorageFactory.create(this.setApplicationContextProvider, this.provideCoroutineDispatchersProvider, this.provideTimeProvider, this.badgesReporterProvider);
            this.getAllowedBadgesUseCaseProvider = GetAllowedBadgesUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.setApplicationContextProvider, this.badgesStorageProvider);
            // The factory is kept in a local so that the field and the AutoLoginUseCaseFactory
            // argument two lines down hold the same object. It is left unwrapped, like the badges
            // storage and allowed badges bindings above it.
            GetBadgesUseCaseFactory getBadgesForAccountUseCaseFactory1 = GetBadgesUseCaseFactory.create(this.provideCoroutineDispatchersProvider);
            this.getBadgesForAccountUseCaseProvider = getBadgesForAccountUseCaseFactory1;
            // Reads autoLoginReporterProvider, getAllowedBadgesUseCaseProvider, the local badges
            // factory and getClientTokenUseCaseProvider, so it must stay below all of them.
            this.autoLoginUseCaseProvider = ProviderFactory.provider(AutoLoginUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.preferenceStorageProvider, this.setPropertiesProvider, this.autoLoginReporterProvider, this.provideAccountsRetrieverProvider, this.getAllowedBadgesUseCaseProvider, getBadgesForAccountUseCaseFactory1, this.getClientTokenUseCaseProvider));
            this.requestFactoryProvider26 = GetTrackPayloadRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getTrackPayloadRequestProvider = ProviderFactory.provider(GetTrackPayloadRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, GetTrackPayloadRequestTrackParamsProvider.getInstance(), GetTrackPayloadRequestPayloadParamsProvider.getInstance(), this.requestFactoryProvider26, this.provideMasterTokenTombstoneManagerProvider));
            this.requestFactoryProvider27 = GetQrLinkRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getQrLinkRequestProvider = ProviderFactory.provider(GetQrLinkRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider27));
            this.linkAuthReporterProvider = ProviderFactory.provider(LinkAuthReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            this.requestFactoryProvider28 = GetMasterTokenByTrackIdRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getMasterTokenByTrackIdRequestProvider = ProviderFactory.provider(GetMasterTokenByTrackIdRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, GetMasterTokenByTrackIdParamsProvider.getInstance(), this.requestFactoryProvider28, this.provideMasterTokenTombstoneManagerProvider));
            this.requestFactoryProvider29 = GetTrackFromMagicRequestRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getTrackFromMagicRequestProvider = ProviderFactory.provider(GetTrackFromMagicRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, GetTrackFromMagicRequestParamsProvider.getInstance(), this.requestFactoryProvider29));
            this.requestFactoryProvider30 = GetCookieByTokenRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getCookieByTokenRequestProvider = ProviderFactory.provider(GetCookieByTokenRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider30, this.provideMasterTokenTombstoneManagerProvider));
            // The auth cookie DAO provider is stored as it is created.
            this.provideAuthCookieDaoWrapperProvider = ProviderFactory.provider(AuthCookieDaoWrapperFactory.create(appModule, this.provideAuthCookieDaoProvider = ProviderFactory.provider(AuthCookieFactory.create(appModule, this.providePassportDatabaseProvider)), this.provideCoroutineDispatchersProvider));
            this.requestFactoryProvider31 = TryAddPlusDeviceRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            // Same arguments as the other UsingMasterTokenRequestUseCaseProvider bindings, kept
            // separate for TryAddPlusDeviceRequestProvider on the next line.
            this.usingMasterTokenRequestUseCaseProvider4 = ProviderFactory.provider(UsingMasterTokenRequestUseCaseProvider.create(this.provideCoroutineDispatchersProvider, this.provideMasterTokenTombstoneManagerProvider));
            // Left unwrapped, with singleton builder and params arguments.
            // TryAddPlusDeviceUseCaseFactory reads it two lines down.
            this.tryAddPlusDeviceRequestProvider = TryAddPlusDeviceRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, this.requestFactoryProvider31, TryAddPlusDeviceRequestBuilderProvider.getInstance(), TryAddPlusDeviceRequestParamsProvider.getInstance(), this.usingMasterTokenRequestUseCaseProvider4);
            this.managingPlusDevicesReporterProvider = ProviderFactory.provider(ManagingPlusDevicesReporterFactory.create(this.eventReporterProvider, this.reportingFeatureProvider));
            // Reads the try-add-plus-device request and the managing plus devices reporter from
            // the two lines above.
            this.tryAddPlusDeviceUseCaseProvider = ProviderFactory.provider(TryAddPlusDeviceUseCaseFactory.create(this.provideCoroutineDispatchersProvider, this.tryAddPlusDeviceRequestProvider, this.provideAccountsRetrieverProvider, this.environmentDataMapperProvider, this.managingPlusDevicesReporterProvider));
            this.requestFactoryProvider32 = GetMasterTokenForwardByTrackRequestFactoryProvider.create(this.requestCreatorProvider, this.commonBackendQueryProvider);
            this.getMasterTokenForwardByTrackRequestProvider = ProviderFactory.provider(GetMasterTokenForwardByTrackRequestProvider.create(this.provideCoroutineDispatchersProvider, this.provideRetryingOkHttpUseCaseProvider, this.provideBackendReporterWrapperProvider, GetMasterTokenForwardByTrackParamsProvider.getInstance(), this.requestFactoryProvider32, this.provideMasterTokenTombstoneManagerProvider));
            // Placed last because it reads authByCookieUseCaseProvider, which must already be
            // assigned.
            this.slothAuthDelegateImplProvider = ProviderFactory.provider(SlothAuthDelegateImplFactory.create(this.authByCookieUseCaseProvider));
        }

        // Wires the url use cases, sloth performers, reporters, request factories and sms/registration use cases.
        private void initialize4(com.yandex.passport.internal.di.module.CommonBindingsModule commonBindingsModule, AppModule appModule,
                NetworkModule networkModule, CoreServicesModule coreServicesModule, Context context,
                IReporterYandex yandex, PassportProperties passportProperties) {
            // This line must stay above every later line that passes
            // getAuthorizationUrlUseCaseProvider, or those factories receive null.
            // authorizeByXTokenRequestProvider, authorizationReporterProvider,
            // configStorageProvider and environmentDataMapperProvider are read but not assigned in
            // this method, so they must be set before it runs.
            getAuthorizationUrlUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCaseFactory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider, provideBaseUrlDispatcherProvider, authorizeByXTokenRequestProvider, authorizationReporterProvider, configStorageProvider, environmentDataMapperProvider));
            // The create result is stored in urlRestorerProvider and cast to UrlRestorer2 in one
            // expression, so the local and the field are one object. The cast throws
            // ClassCastException if create returns another type. AuthQrUrlUseCaseFactory gets the
            // local, while ShowAuthCodeUseCase and SlothUrlProviderImplFactory get the field.
            com.yandex.passport.internal.network.UrlRestorer2 urlRestorer = (com.yandex.passport.internal.network.UrlRestorer2) (urlRestorerProvider = com.yandex.passport.internal.network.UrlRestorer2.create(setApplicationContextProvider, provideAnalyticsHelperProvider, localeHelperProvider, bindApplicationDetailsProvider));
            // The chained assignment keeps the raw-typed local authQr and authQrUseCaseProvider
            // aliased, so the nested use case below wraps exactly the stored provider.
            BrickProvider authQr = authQrUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.AuthQrUrlUseCaseFactory.create(provideCoroutineDispatchersProvider, urlRestorer, personProfileHelperProvider, clientTokenDroppingWrapperProvider));
            // retryingProvider wraps authQr and must be built after it. retryingProvider2 and
            // retryingProvider3 follow the same build-then-wrap order.
            retryingProvider = com.yandex.passport.internal.usecase.NestedUseCaseFactory.create(provideCoroutineDispatchersProvider, authQr);
            BrickProvider showAuthCode = showAuthCodeUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.ShowAuthCodeUseCase.create(provideCoroutineDispatchersProvider, urlRestorerProvider, personProfileHelperProvider));
            retryingProvider2 = com.yandex.passport.internal.usecase.NestedPersonProfileUseCaseFactory.create(provideCoroutineDispatchersProvider, showAuthCode);
            // The local scopeUrl goes to ScopeAuthUrlUseCaseFactory, and the field
            // scopeUrlUseCaseProvider goes to SlothUrlProviderImplFactory. Both refer to one
            // provider.
            BrickProvider scopeUrl = scopeUrlUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.AuthorizationUrlUseCase.create(provideCoroutineDispatchersProvider, bindUiLanguageProvider, provideBaseUrlDispatcherProvider));
            scopeAuthUrlUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.ScopeAuthUrlUseCaseFactory.create(provideCoroutineDispatchersProvider, getAuthorizationUrlUseCaseProvider, bindUiLanguageProvider, clientTokenDroppingWrapperProvider, scopeUrl));
            BrickProvider userMenuUrl = userMenuUrlUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.AuthorizationUrlForCurrentAccountUseCase.create(provideCoroutineDispatchersProvider, currentAccountManagerProvider, getAuthorizationUrlUseCaseProvider, bindUiLanguageProvider));
            retryingProvider3 = com.yandex.passport.internal.usecase.NestedAuthorizationUrlFactory.create(provideCoroutineDispatchersProvider, userMenuUrl);
            // Takes seven providers by position. Every url use case and wrapper above must be
            // assigned first.
            slothUrlProviderImplProvider = ProviderFactory.create(com.yandex.passport.internal.sloth.SlothUrlProviderImplFactory.create(getAuthorizationUrlUseCaseProvider, retryingProvider, retryingProvider2, scopeAuthUrlUseCaseProvider, scopeUrlUseCaseProvider, retryingProvider3, urlRestorerProvider));
            slothBaseUrlProviderImplProvider = ProviderFactory.create(com.yandex.passport.internal.sloth.SlothBaseUrlProviderImplFactory.create(provideBaseUrlDispatcherProvider));
            slothReportDelegateImplProvider = ProviderFactory.create(com.yandex.passport.internal.sloth.SlothReportDelegateImplFactory.create(provideReporterProvider, reportingFeatureProvider));
            slothWebParamsProviderImplProvider = ProviderFactory.create(com.yandex.passport.internal.sloth.SlothWebParamsProviderImplFactory.create(provideAnalyticsHelperProvider, bindApplicationDetailsProvider, commonParamsProvider, setPropertiesProvider));
            // Same pattern as urlRestorerProvider: the local slothEulaSupport and
            // slothEulaSupportProvider are one object. UrlChecker gets the local and
            // GetCustomEulaStringsCommandPerformer_Factory gets the field.
            com.yandex.passport.internal.sloth.SlothEulaSupport slothEulaSupport = (com.yandex.passport.internal.sloth.SlothEulaSupport) (slothEulaSupportProvider = com.yandex.passport.internal.sloth.SlothEulaSupport.create(setApplicationContextProvider, setPropertiesProvider));
            // urlCheckerProvider doubles as the UrlChecker passed to SlothUrlCheckerImplFactory.
            // whiteListRegexConfigStorageProvider must already be assigned.
            com.yandex.passport.internal.ui.common.web.UrlChecker urlChecker = (com.yandex.passport.internal.ui.common.web.UrlChecker) (urlCheckerProvider = com.yandex.passport.internal.ui.common.web.UrlChecker.create(whiteListRegexConfigStorageProvider, slothEulaSupport));
            slothUrlCheckerImplProvider = ProviderFactory.create(com.yandex.passport.internal.sloth.SlothUrlCheckerImplFactory.create(configStorageProvider, urlChecker));
            webAmReporterProvider = ProviderFactory.create(WebAmReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
            // webAmReporterProvider must be assigned on the line above. Unlike most bindings here,
            // this use case and the cookie provider built from it are stored without
            // ProviderFactory.create.
            fetchAuthCookieUseCaseProvider = com.yandex.passport.internal.usecase.FetchAuthCookieUseCaseFactory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider, getCookieByTokenRequestProvider, environmentDataMapperProvider, webAmReporterProvider);
            slothAuthCookieProviderImplProvider = com.yandex.passport.internal.sloth.SlothAuthCookieProviderImplFactory.create(fetchAuthCookieUseCaseProvider);
            // slothAuthDelegateImplProvider is not assigned in this method and must be set
            // earlier. Every other sloth provider passed here is built above, so moving this line
            // up would pass null for them.
            slothDependenciesFactoryProvider = ProviderFactory.create(com.yandex.passport.internal.sloth.SlothDependenciesFactory.create(setApplicationContextProvider, provideCoroutineDispatchersProvider, slothAuthDelegateImplProvider, slothUrlProviderImplProvider, slothBaseUrlProviderImplProvider, flagRepositoryProvider, slothReportDelegateImplProvider, bindUiLanguageProvider, slothWebParamsProviderImplProvider, slothUrlCheckerImplProvider, slothAuthCookieProviderImplProvider));
            getCustomEulaStringsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.GetCustomEulaStringsCommandPerformer_Factory.create(slothEulaSupportProvider);
            // The module instance itself is an argument, so coreServicesModule here and
            // networkModule further down must be non-null when this method runs.
            provideTwoFactorOtpProvider = ProviderFactory.create(com.yandex.passport.internal.di.module.ProvideTwoFactorOtpFactory.create(coreServicesModule, setPropertiesProvider));
            getOtpCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.GetOtpCommandPerformer_Factory.create(provideTwoFactorOtpProvider);
            getPhoneRegionCodeCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.GetPhoneRegionCodeCommandPerformer_Factory.create(setApplicationContextProvider);
            getSmsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.GetSmsCommandPerformer_Factory.create(setApplicationContextProvider, smsRetrieverHelperProvider, domikStatefulReporterProvider, provideCoroutineScopesProvider);
            debugOnlyGetSmsVerificationHashPerformerProvider = com.yandex.passport.internal.sloth.performers.DebugOnlyGetSmsVerificationHashPerformer_Factory.create(setApplicationContextProvider);
            getXTokenClientIdCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.GetXTokenClientIdCommandPerformer_Factory.create(setPropertiesProvider);
            // One smart lock provider feeds both RequestLoginCredentialsCommandPerformer and
            // SaveLoginCredentialsCommandPerformer.
            provideSmartLockInterfaceProvider = ProviderFactory.create(com.yandex.passport.internal.di.module.ProvideSmartLockInterfaceFactory.create(networkModule, setIReporterInternalProvider, setApplicationContextProvider));
            requestLoginCredentialsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.RequestLoginCredentialsCommandPerformer_Factory.create(provideSmartLockInterfaceProvider, setApplicationContextProvider);
            requestMagicLinkParamsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.RequestMagicLinkParamsCommandPerformer_Factory.create(setPropertiesProvider, provideAnalyticsHelperProvider);
            // Combines experiment overrides with flagRepositoryProvider. It must precede the saved
            // experiments performer, which both the primary and web card binders reuse.
            savedExperimentsProvider = com.yandex.passport.internal.flags.experiments.SavedExperimentsFactory.create(experimentsOverridesProvider, flagRepositoryProvider);
            requestSavedExperimentsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.RequestSavedExperimentsCommandPerformer_Factory.create(savedExperimentsProvider);
            saveLoginCredentialsCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.SaveLoginCredentialsCommandPerformer_Factory.create(provideSmartLockInterfaceProvider, setApplicationContextProvider);
            // The WebAuthn client and webAuthNReporterProvider are shared by the auth, register
            // and availability performers, so both are built before those three.
            provideWebAuthNClientProvider = ProviderFactory.create(com.yandex.passport.internal.di.module.WebAuthnModuleFactory.create(networkModule, setApplicationContextProvider, flagRepositoryProvider));
            webAuthNReporterProvider = ProviderFactory.create(com.yandex.passport.internal.report.reporters.WebAuthNReporterFactory.create(eventReporterProvider));
            webAuthNAuthPerformerProvider = com.yandex.passport.internal.sloth.performers.WebAuthNAuthPerformer.create(provideWebAuthNClientProvider, webAuthNReporterProvider);
            webAuthNRegisterPerformerProvider = com.yandex.passport.internal.sloth.performers.WebAuthNRegisterPerformer_Factory.create(provideWebAuthNClientProvider, webAuthNReporterProvider);
            webAuthNAvailabilityPerformerProvider = com.yandex.passport.internal.sloth.performers.WebAuthNAvailabilityPerformer_Factory.create(provideWebAuthNClientProvider, setPropertiesProvider, webAuthNReporterProvider);
            // Takes thirteen performer providers in a fixed positional order. Adding or removing a
            // command means changing this argument list and the factory signature together. The
            // standalone and bouncer perform configurations both reuse this binder provider.
            primarySlothPerformBinderProvider = ProviderFactory.create(com.yandex.passport.internal.sloth.performers.PrimarySlothPerformBinderFactory.create(getCustomEulaStringsCommandPerformerProvider, getOtpCommandPerformerProvider, getPhoneRegionCodeCommandPerformerProvider, getSmsCommandPerformerProvider, debugOnlyGetSmsVerificationHashPerformerProvider, getXTokenClientIdCommandPerformerProvider, requestLoginCredentialsCommandPerformerProvider, requestMagicLinkParamsCommandPerformerProvider, requestSavedExperimentsCommandPerformerProvider, saveLoginCredentialsCommandPerformerProvider, webAuthNAuthPerformerProvider, webAuthNRegisterPerformerProvider, webAuthNAvailabilityPerformerProvider));
            slothStandalonePerformConfigurationProvider = ProviderFactory.create(com.yandex.passport.internal.ui.sloth.StandalonePerformConfiguration_Factory.create(primarySlothPerformBinderProvider));
            // One sender provider is passed to both web card performers below.
            webCardEventSenderProvider = ProviderFactory.create(com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender_Factory.create());
            changePasswordUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.AuthorizationUrlByUidUseCaseFactory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider, provideBackendClientChooserProvider, bindUiLanguageProvider, tldResolverProvider, personProfileHelperProvider));
            beginChangePasswordFlowCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.webcard.BeginChangePasswordFlowCommandPerformer_Factory.create(webCardEventSenderProvider, changePasswordUseCaseProvider);
            setPopupSizeCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.webcard.SetPopupSizeCommandPerformer_Factory.create(webCardEventSenderProvider, flagRepositoryProvider);
            // Reuses five providers built for the primary binder, plus the two web card performers
            // just above, so it must come after both groups.
            webCardSlothPerformBinderProvider = ProviderFactory.create(com.yandex.passport.internal.sloth.performers.webcard.WebCardSlothPerformBinderFactory.create(beginChangePasswordFlowCommandPerformerProvider, setPopupSizeCommandPerformerProvider, getPhoneRegionCodeCommandPerformerProvider, requestSavedExperimentsCommandPerformerProvider, getCustomEulaStringsCommandPerformerProvider, requestLoginCredentialsCommandPerformerProvider, webAuthNAvailabilityPerformerProvider));
            slothWebCardPerformConfigurationProvider = ProviderFactory.create(com.yandex.passport.internal.ui.sloth.webcard.WebCardPerformConfiguration_Factory.create(webCardSlothPerformBinderProvider));
            // Same shape as the web card chain: one event sender provider, two performers, a
            // binder, then a configuration.
            userMenuEventSenderProvider = ProviderFactory.create(com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender_Factory.create());
            finishWithItemCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer_Factory.create(userMenuEventSenderProvider);
            itemClickCommandPerformerProvider = com.yandex.passport.internal.sloth.performers.usermenu.ItemClickCommandPerformer_Factory.create(userMenuEventSenderProvider);
            userMenuSlothPerformBinderProvider = ProviderFactory.create(com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothPerformBinderFactory.create(finishWithItemCommandPerformerProvider, itemClickCommandPerformerProvider));
            slothUserMenuPerformConfigurationProvider = ProviderFactory.create(com.yandex.passport.internal.ui.sloth.menu.UserMenuPresenterFactory.create(userMenuSlothPerformBinderProvider));
            bouncerReporterProvider = ProviderFactory.create(com.yandex.passport.internal.report.reporters.BouncerReporterImpl_Factory.create(eventReporterProvider, reportingFeatureProvider, provideAccountsRetrieverProvider));
            linkHandlingReporterProvider = ProviderFactory.create(com.yandex.passport.internal.report.reporters.LinkHandlingReporterFactory.create(eventReporterProvider));
            // Every backend request below is built in the same order. First comes a numbered
            // request factory from requestCreatorProvider and commonBackendQueryProvider. Then
            // comes a request provider taking the dispatchers, the retrying OkHttp use case, the
            // backend reporter wrapper, an optional transformer or params provider, and that
            // factory. In this method each numbered factory field is read only by the request
            // provider right after it.
            requestFactoryProvider33 = com.yandex.passport.data.network.GetBadgesSpecificationRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
            getBadgesSpecificationRequestProvider = ProviderFactory.create(com.yandex.passport.data.network.GetBadgesSpecificationRequestProvider_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, com.yandex.passport.data.network.GetBadgesSpecificationResponseTransformer_Factory.create(), requestFactoryProvider33));
            // badgesStorageProvider and badgesReporterProvider are read here but not assigned in
            // this method.
            updateBadgesConfigUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.badges.UpdateBadgesConfigUseCase2.create(provideCoroutineDispatchersProvider, badgesStorageProvider, getBadgesSpecificationRequestProvider, badgesReporterProvider, environmentDataMapperProvider));
            requestFactoryProvider34 = com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
            // Besides its factory, this request takes two separate params providers and the master
            // token tombstone manager. The same tombstone manager also goes to the disable-phonish
            // request and the init reporter.
            getMasterTokenByMailishSocialTaskIdRequestProvider = ProviderFactory.create(com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequestProvider_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdBParamsProvider_Factory.create(), com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdDParamsProvider_Factory.create(), requestFactoryProvider34, provideMasterTokenTombstoneManagerProvider));
            // fetchAndSaveMasterAccountUseCaseProvider and masterCredentialsProvider must already
            // be assigned.
            authorizeByMailOAuthTaskIdUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.AuthorizeByMailOAuthTaskIdUseCaseFactory.create(provideCoroutineDispatchersProvider, fetchAndSaveMasterAccountUseCaseProvider, getMasterTokenByMailishSocialTaskIdRequestProvider, masterCredentialsProvider, environmentDataMapperProvider));
            getUpgradeUrlUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCaseFactory.create(provideAccountsRetrieverProvider, completeStatusRequestProvider, environmentDataMapperProvider, contextUtilsProvider));
            // Like the cookie use case, this use case and the view model built from it are stored
            // without ProviderFactory.create. getUpgradeUrlUseCaseProvider must be assigned first.
            accountUpgradeLaunchUseCaseProvider = com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCaseFactory.create(provideCoroutineDispatchersProvider, getUpgradeUrlUseCaseProvider, provideAccountsRetrieverProvider, accountUpgradeReporterProvider);
            accountUpgraderViewModelProvider = com.yandex.passport.internal.ui.account_upgrade.AccountUpgraderViewModel_Factory.create(accountUpgradeLaunchUseCaseProvider);
            // Must precede the limited init report use case, which reads
            // passportInitReporterProvider.
            passportInitReporterProvider = ProviderFactory.create(com.yandex.passport.internal.report.reporters.PassportInitReporterFactory.create(setApplicationContextProvider, provideAndroidAccountManagerHelperProvider, provideAccountsRetrieverProvider, pushAvailabilityDetectorProvider, provideMasterTokenTombstoneManagerProvider, eventReporterProvider, reportingFeatureProvider));
            limitedPassportInitReportUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.LimitedPassportInitReportUseCaseFactory.create(setApplicationContextProvider, provideCoroutineDispatchersProvider, provideTimeProvider, passportInitReporterProvider));
            accountDeleteForeverReporterProvider = ProviderFactory.create(com.yandex.passport.internal.report.reporters.AccountDeleteForeverReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
            authSdkReporterProvider = ProviderFactory.create(com.yandex.passport.internal.report.reporters.AuthSdkReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
            webCardReporterProvider = ProviderFactory.create(com.yandex.passport.internal.report.reporters.WebCardReporterFactory.create(eventReporterProvider, reportingFeatureProvider));
            standaloneReporterProvider = ProviderFactory.create(com.yandex.passport.internal.report.reporters.StandaloneEventReporter.create(eventReporterProvider, reportingFeatureProvider));
            warmUpWebViewReporterProvider = ProviderFactory.create(WarmUpReporter.create(eventReporterProvider, reportingFeatureProvider));
            challengeReporterProvider = ProviderFactory.create(com.yandex.passport.internal.report.reporters.ChallengeReporterFactoryImpl_Factory.create(eventReporterProvider, reportingFeatureProvider));
            // Reads challengeReporterProvider from the line above and getChallengeUseCaseProvider,
            // which is not assigned here.
            challengeHelperProvider = ProviderFactory.create(com.yandex.passport.internal.ui.challenge.ChallengeHelperFactory.create(provideBaseUrlDispatcherProvider, getChallengeUseCaseProvider, getAuthorizationUrlUseCaseProvider, bindUiLanguageProvider, flagRepositoryProvider, challengeReporterProvider));
            // Reads provideEventReporterProvider, a different field from the eventReporterProvider
            // that the reporters above use.
            deleteAccountUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.DeleteAccountUseCaseFactory.create(provideCoroutineDispatchersProvider, provideAccountsUpdaterProvider, provideEventReporterProvider, provideDatabaseHelperProvider));
            requestFactoryProvider35 = com.yandex.passport.data.network.DisablePhonishRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
            // Gets the same tombstone manager provider as the mailish token request.
            disablePhonishRequestProvider = ProviderFactory.create(com.yandex.passport.data.network.DisablePhonishRequestProvider_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider35, provideMasterTokenTombstoneManagerProvider));
            deletePhonishForeverUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.DeletePhonishForeverUseCaseFactory.create(provideCoroutineDispatchersProvider, disablePhonishRequestProvider, environmentDataMapperProvider));
            requestFactoryProvider36 = com.yandex.passport.data.network.SmsCodeSendingRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
            smsCodeSendingRequestProvider = ProviderFactory.create(com.yandex.passport.data.network.SmsCodeSendingRequestProvider_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, com.yandex.passport.data.network.SmsCodeSendingResponseTransformer_Factory.create(), requestFactoryProvider36));
            smsCodeSendingUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.SmsCodeSendingUseCaseFactory.create(provideCoroutineDispatchersProvider, smsCodeSendingRequestProvider, bindApplicationDetailsProvider, environmentDataMapperProvider));
            requestFactoryProvider37 = ValidatePhoneNumberRequestFactoryProvider.create(requestCreatorProvider, commonBackendQueryProvider);
            validatePhoneNumberRequestProvider = ProviderFactory.create(ValidatePhoneNumberRequestProvider.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, ValidatePhoneNumberInputProvider.create(), requestFactoryProvider37));
            // Needs smsCodeSendingUseCaseProvider and validatePhoneNumberRequestProvider from
            // above. loginControllerProvider and suggestedLanguageUseCaseProvider must be set
            // before this method runs.
            startRegistrationUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.StartRegistrationUseCaseFactory.create(loginControllerProvider, com.yandex.passport.internal.ui.UiHelperFactory.create(), smsCodeSendingUseCaseProvider, provideCoroutineDispatchersProvider, suggestedLanguageUseCaseProvider, validatePhoneNumberRequestProvider, environmentDataMapperProvider));
            // The phonish registration response transformer takes the clock provider; the request
            // provider two lines down reads it.
            responseTransformerProvider2 = com.yandex.passport.data.network.RegisterPhonishResponseTransformer_Factory.create(provideClockProvider);
            requestFactoryProvider38 = com.yandex.passport.data.network.RegisterPhonishRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
            registerPhonishRequestProvider = ProviderFactory.create(com.yandex.passport.data.network.RegisterPhonishRequestProvider_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, responseTransformerProvider2, requestFactoryProvider38));
            registerPhonishUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.RegisterPhonishUseCaseFactory.create(provideCoroutineDispatchersProvider, registerPhonishRequestProvider, environmentDataMapperProvider, userInfoDataMapperProvider));
            // The field is typed DomikLoginHelper, but its value comes from
            // PhonishHelperFactory.of. It needs registerPhonishUseCaseProvider from the line
            // above.
            domikLoginHelperProvider = ProviderFactory.create(com.yandex.passport.internal.helper.PhonishHelperFactory.of(provideBackendClientChooserProvider, setPropertiesProvider, loginControllerProvider, registerPhonishUseCaseProvider));
            requestFactoryProvider39 = com.yandex.passport.data.network.SmsCodeVerificationRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
            smsCodeVerificationRequestProvider = ProviderFactory.create(com.yandex.passport.data.network.SmsCodeVerificationRequestProvider_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, com.yandex.passport.data.network.SmsCodeVerificationBuilderProvider_Factory.create(), requestFactoryProvider39));
            requestFactoryProvider40 = com.yandex.passport.data.network.CountrySuggestionRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
            countrySuggestionRequestProvider = ProviderFactory.create(com.yandex.passport.data.network.CountrySuggestionRequestProvider_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, provideBackendReporterWrapperProvider, requestFactoryProvider40));
            countrySuggestionUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.CountrySuggestionUseCaseFactory.create(provideCoroutineDispatchersProvider, countrySuggestionRequestProvider, environmentDataMapperProvider));
            // Needs countrySuggestionUseCaseProvider from the line above and
            // smsCodeSendingUseCaseProvider built earlier.
            requestSmsUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.RequestSmsUseCaseFactory.create(smsCodeSendingUseCaseProvider, contextUtilsProvider, com.yandex.passport.internal.ui.UiHelperFactory.create(), suggestedLanguageUseCaseProvider, countrySuggestionUseCaseProvider, provideCoroutineDispatchersProvider));
            requestSmsUseCaseProvider2 = ProviderFactory.create(com.yandex.passport.internal.usecase.RequestSmsUseCaseFactory.create(smsCodeSendingUseCaseProvider, contextUtilsProvider, com.yandex.passport.internal.ui.UiHelperFactory.create(), suggestedLanguageUseCaseProvider, countrySuggestionUseCaseProvider, provideCoroutineDispatchersProvider));
            startAuthorizationUseCaseProvider = ProviderFactory.create(com.yandex.passport.internal.usecase.StartAuthorizationUseCaseFactory.create(loginControllerProvider, com.yandex.passport.internal.ui.UiHelperFactory.create(), suggestedLanguageUseCaseProvider, provideCoroutineDispatchersProvider));
            // Clipboard chain: manager, then implementation, then controller, each reading the one
            // before. coreServicesModule is passed to both module factories.
            provideClipboardManagerProvider = ProviderFactory.create(com.yandex.passport.internal.di.module.PassportClipboardManagerModule_ProvideClipboardManagerFactory.create(coreServicesModule, setApplicationContextProvider));
            clipboardControllerImplProvider = com.yandex.passport.internal.clipboard.ClipboardControllerImpl_Factory.create(provideClipboardManagerProvider);
            provideClipboardControllerProvider = ProviderFactory.create(com.yandex.passport.internal.di.module.PassportClipboardControllerModule_ProvideClipboardControllerFactory.create(coreServicesModule, clipboardControllerImplProvider));
            bindPhoneNumberReporterProvider = ProviderFactory.create(com.yandex.passport.internal.report.reporters.BindPhoneNumberReporterImpl_Factory.create(eventReporterProvider, reportingFeatureProvider));
            // Reuses primarySlothPerformBinderProvider, so the bouncer and standalone
            // configurations get the same binder provider.
            slothBouncerPerformConfigurationProvider = ProviderFactory.create(com.yandex.passport.internal.ui.bouncer.model.sloth.SlothBouncerPerformConfiguration_Factory.create(primarySlothPerformBinderProvider));
        }

    @Override
    public AnalyticsTrackerWrapper getAnalyticsTrackerWrapper() {
      // The getter adds no caching. Whether the same instance comes back each time depends on the
      // provider.
      return provideAnalyticsTrackerWrapperProvider.get();
    }

    @Override
    public com.yandex.passport.legacy.analytics.AccountTracker getAccountTracker() {
      return accountTrackerProvider.get();
    }

    @Override
    public Context getApplicationContext() {
      return setApplicationContext;
    }

    @Override
    public AuthByCookieUseCase getAuthByCookieUseCase() {
      return authByCookieUseCaseProvider.get();
    }

    @Override
    public AuthByTrackReporter getAuthByTrackReporter() {
      return authByTrackReporterProvider.get();
    }

    @Override
    public AuthorizeByCodeUseCase getAuthByCodeUseCase() {
      return authorizeByCodeUseCaseProvider.get();
    }

    @Override
    public AuthInWebViewViewModel getAuthInWebViewViewModel() {
      // A new view model is built on every call, so callers that need one instance must keep it
      // themselves. Only its two arguments come from providers.
      return new AuthInWebViewViewModel(authByCookieUseCaseProvider.get(), provideEventReporterProvider.get());
    }

    @Override
    public ApplicationDetailsProvider getApplicationDetailsProvider() {
      return bindApplicationDetailsProvider.get();
    }

    @Override
    public AppBindReporter getAppBindReporter() {
      return appBindReporterProvider.get();
    }

    @Override
    public StateReporter getAuthSdkReporter() {
      return authSdkReporterProvider.get();
    }

    @Override
    public AndroidAccountManagerHelper getAndroidAccountManagerHelper() {
      return provideAndroidAccountManagerHelperProvider.get();
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper() {
      return provideAnalyticsHelperProvider.get();
    }

    @Override
    public AccountsBackuper getAccountsBackuper() {
      return accountsBackuperProvider.get();
    }

    @Override
    public AnnouncingHelper getAnnouncingHelper() {
      return announcingHelperProvider.get();
    }

    @Override
    public AnnouncementReporter getAnnouncementReporter() {
      return announcementReporterProvider.get();
    }

    @Override
    public AccountsUpdater getAccountsUpdater() {
      return provideAccountsUpdaterProvider.get();
    }

    @Override
    public AccountsSaver getAccountsSaver() {
      return accountsSaverProvider.get();
    }

    @Override
    public String getAmVersion() {
      // The version is fetched from commonModule on every call. getAccountFilterRepository reads
      // it the same way, so the two always agree.
      return ProvideAmVersionFactory.provideAmVersion(commonModule);
    }

    @Override
    public BootstrapAccountsProvider getAccountsRetriever() {
      return provideAccountsRetrieverProvider.get();
    }

    @Override
    public AccountSynchronizer getAccountSynchronizer() {
      return accountSynchronizerProvider.get();
    }

    @Override
    public AccountsChangesAnnouncer getAccountsChangesAnnouncer() {
      return accountsChangesAnnouncerProvider.get();
    }

    @Override
    public UrlReporter getAccountDeleteForeverReporter() {
      return accountDeleteForeverReporterProvider.get();
    }

    @Override
    public AccountUpgradeReportUseCase getAccountUpgradeRefuseUseCase() {
      // A new use case is built on every call. Its four dependencies come from providers, so
      // whether those are shared depends on how the providers were set up, not on this method.
      return new AccountUpgradeReportUseCase(provideCoroutineDispatchersProvider.get(), provideAccountsRetrieverProvider.get(), upgradeStatusStashUpdaterProvider.get(), accountUpgradeReporterProvider.get());
    }

    @Override
    public MarkUpgradeNotNeededUseCase getAccountUpgradeSuccessUseCase() {
      // Like the refuse use case, this one is rebuilt per call and draws on the same upgrade stash
      // updater and accounts retriever providers.
      return new MarkUpgradeNotNeededUseCase(provideCoroutineDispatchersProvider.get(), upgradeStatusStashUpdaterProvider.get(), provideAccountsRetrieverProvider.get());
    }

    @Override
    public AccountFilterRepository getAccountFilterRepository() {
      // Nothing here is cached. Every call builds a new repository with a fresh VersionComparator
      // and reads the version string from commonModule again.
      return new AccountFilterRepository(filterRulesStorageProvider.get(), bindApplicationDetailsProvider.get(), ProvideAmVersionFactory.provideAmVersion(commonModule), new VersionComparator());
    }

    @Override
    public AuthSdkActivityComponent createAuthSdkActivityComponent(AuthSdkActivityModule module) {
      // The module is checked before the child is constructed, so the child receives the module
      // only after it has passed this check.
      Providers.checkNotNull(module);
      return new AuthSdkActivityComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public StandaloneSlothComponent createStandaloneSlothComponent(StandaloneSlothModule module) {
      Providers.checkNotNull(module);
      return new StandaloneSlothComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public WebCardSlothComponent createWebCardSlothComponent(WebCardSlothModule module) {
      Providers.checkNotNull(module);
      return new WebCardSlothComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public UserMenuDependencies createUserMenuActivityComponent(UserMenuModule module) {
      Providers.checkNotNull(module);
      return new UserMenuActivityComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    /**
     * This returns a builder instead of a finished component, so the caller supplies the remaining
     * bound values before the logout component exists. The builder holds this parent.
     */
    @Override
    public LogoutComponent.Builder createLogoutComponent() {
      return new LogoutComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public LogoutChallenge createLogoutActivityComponent(LogoutController controller) {
      // The controller goes through the same check before the logout activity component is built
      // around it.
      Providers.checkNotNull(controller);
      return new LogoutActivityComponentImpl(passportProcessGlobalComponentImpl, controller);
    }

    /**
     * Like createLogoutComponent, this hands back a builder tied to this parent rather than a
     * ready component.
     */
    @Override
    public LogoutBottomSheetActivityComponent.Builder createLogoutBottomSheetActivityComponent(
        ) {
      return new LogoutBottomSheetActivityComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public BouncerComponent createLoginActivityComponent(BouncerDependencies dependencies) {
      // The dependencies object is checked first, then handed to the bouncer activity component
      // together with this parent.
      Providers.checkNotNull(dependencies);
      return new BouncerActivityComponentImpl(passportProcessGlobalComponentImpl, dependencies);
    }

    @Override
    public DomikComponent createDomikComponent(DomikDependencies dependencies) {
      Providers.checkNotNull(dependencies);
      return new DomikComponentImpl(passportProcessGlobalComponentImpl, dependencies);
    }

    /**
     * The builder carries this parent, so the set-current-account component it builds shares this
     * component's providers.
     */
    @Override
    public SetCurrentAccountComponent.Builder createSetCurrentAccountComponent() {
      return new SetCurrentAccountComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public SetCurrentAccountActivityComponent createSetCurrentAccountActivityComponent(
        ChangeCurrentComponent component) {
      // The already-built change-current component is checked before it becomes part of the
      // activity component.
      Providers.checkNotNull(component);
      return new SetCurrentAccountActivityComponentImpl(passportProcessGlobalComponentImpl, component);
    }

    /**
     * The delete-forever component also comes through a builder bound to this parent.
     */
    @Override
    public DeleteForeverComponent.Builder createDeleteForever() {
      return new DeleteForeverComponentBuilder(passportProcessGlobalComponentImpl);
    }

    @Override
    public DeleteForeverActivityComponent createDeleteForeverActivityComponent(
        DeleteForeverController controller) {
      Providers.checkNotNull(controller);
      return new DeleteForeverActivityComponentImpl(passportProcessGlobalComponentImpl, controller);
    }

    @Override
    public com.yandex.passport.internal.ui.bouncer.model.BouncerModelComponent createLoginModelComponent(
        BouncerActivityTwm.TwmTimeTrackerHolder holder) {
      // The time tracker holder is checked before the bouncer model component is created around
      // it.
      Providers.checkNotNull(holder);
      return new BouncerModelComponentImpl(passportProcessGlobalComponentImpl, holder);
    }

    @Override
    public com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothComponent createAuthSdkSlothComponent(
        AuthSdkComponent component) {
      Providers.checkNotNull(component);
      return new AuthSdkSlothComponentImpl(passportProcessGlobalComponentImpl, component);
    }

    private PollingStorage pollingStorage() {
      // PollingStorage receives the same Context that getApplicationContext returns, not a
      // caller's context. It is rebuilt on every call.
      return new PollingStorage(setApplicationContext, provideCoroutineDispatchersProvider.get(), flagRepositoryProvider.get(), provideClockProvider.get());
    }

    private IsMasterTokenValidPerformer isMasterTokenValidPerformer() {
      // This is built fresh per call. Both of its dependencies come from providers.
      return new IsMasterTokenValidPerformer(provideAccountsRetrieverProvider.get(), provideMasterTokenTombstoneManagerProvider.get());
    }

    private OnAccountUpgradeDeclinedPerformer onAccountUpgradeDeclinedPerformer() {
      // This goes through the public getter, so each declined-upgrade performer gets its own
      // freshly built AccountUpgradeReportUseCase.
      return new OnAccountUpgradeDeclinedPerformer(getAccountUpgradeRefuseUseCase());
    }

    private com.yandex.passport.internal.methods.performer.PushSubscriptionPerformer onNewPushTokenPerformer(
        ) {
      // This is built per call around the subscription scheduler from its provider.
      return new com.yandex.passport.internal.methods.performer.PushSubscriptionPerformer(pushSubscriptionSchedulerProvider.get());
    }

    private OnPushMessageReceivedPerformer onPushMessageReceivedPerformer() {
      return new OnPushMessageReceivedPerformer(notificationHelperProvider.get());
    }

    private com.yandex.passport.internal.methods.performer.PropertyUpdatePerformer updatePropertiesPerformer(
        ) {
      return new com.yandex.passport.internal.methods.performer.PropertyUpdatePerformer(propertyUpdaterProvider.get());
    }

    private RemoveAccountPerformer removeAccountPerformer() {
      return new RemoveAccountPerformer(accountsRemoverProvider.get());
    }

    private LogoutPerformer logoutPerformer() {
      // This performer combines the challenge use case and the logout use case, both taken from
      // providers at build time.
      return new LogoutPerformer(getChallengeUseCaseProvider.get(), logoutUseCaseProvider.get());
    }

    private SendAuthToTrackPerformer sendAuthToTrackPerformer() {
      // Every performer built here gets its own PerformerErrorMapper. No mapper instance is shared
      // between performers or calls.
      return new SendAuthToTrackPerformer(deviceAuthorizationHelperProvider.get(), new PerformerErrorMapper());
    }

    private UpdateAvatarPerformer updateAvatarPerformer() {
      return new UpdateAvatarPerformer(updateAvatarUseCaseProvider.get(), new PerformerErrorMapper());
    }

    private QuarantineMasterTokenStorage quarantineMasterTokenStorage() {
      // Each call builds a new storage around the stored Context and the rotation reporter from
      // its provider.
      return new QuarantineMasterTokenStorage(setApplicationContext, masterTokenRotationReporterProvider.get());
    }

    private TryAddPlusDevicePerformer tryAddPlusDevicePerformer() {
      return new TryAddPlusDevicePerformer(tryAddPlusDeviceUseCaseProvider.get(), new PerformerErrorMapper());
    }

    private Map<Class<? extends Navigation2>, Provider<Navigation2>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Java generics are invariant, so a Provider<AccountUpgraderViewModel> is not a
      // Provider<Navigation2>. The raw cast gets the provider into the map, and nothing
      // checks it. The map is immutable and holds exactly one entry, AccountUpgraderViewModel. A
      // second view model can't be added to this map, so a different map type would be needed.
      // Each call returns a new map.
      return Collections.<Class<? extends Navigation2>, Provider<Navigation2>>singletonMap(AccountUpgraderViewModel.class, (BrickProvider) accountUpgraderViewModelProvider);
    }

    private SetCurrentAccountPerformer setCurrentAccountPerformer() {
      // Logout and set-current both draw on getChallengeUseCaseProvider, so they get whatever
      // sharing that provider gives.
      return new SetCurrentAccountPerformer(getChallengeUseCaseProvider.get(), currentAccountManagerProvider.get(), setCurrentAccountUseCaseProvider.get());
    }

    private PerformSyncPerformer performSyncPerformer() {
      return new PerformSyncPerformer(personProfileHelperProvider.get(), new PerformerErrorMapper());
    }

    private UploadDiaryPerformer uploadDiaryPerformer() {
      return new UploadDiaryPerformer(diaryUploadUseCaseProvider.get());
    }

    private UpdateAuthCookiePerformer updateAuthCookiePerformer() {
      // Of this performer's five arguments, only the error mapper is built new. The other four
      // come from providers.
      return new UpdateAuthCookiePerformer(provideAccountsRetrieverProvider.get(), getCookieByTokenRequestProvider.get(), provideAuthCookieDaoWrapperProvider.get(), new PerformerErrorMapper(), environmentDataMapperProvider.get());
    }

    private com.yandex.passport.internal.methods.performer.IpcPropertiesPerformer pushProviderSupportedPlatformsPerformer(
        ) {
      // This is built per call from the holder provider. It uses the push-platforms holder type,
      // held in a field named for IPC properties.
      return new com.yandex.passport.internal.methods.performer.IpcPropertiesPerformer(iPCPropertiesHolderProvider.get());
    }

    private TrackFromMagicPerformer trackFromMagicPerformer() {
      // pollingStorage() runs on every call here, so each TrackFromMagicPerformer gets its own
      // PollingStorage. Only the provider-backed arguments can be shared.
      return new TrackFromMagicPerformer(getTrackFromMagicRequestProvider.get(), new PerformerErrorMapper(), pollingStorage(), linkAuthReporterProvider.get(), environmentDataMapperProvider.get());
    }

        /**
         * Authenticator2 is obtained through a provider like every other service. Whether repeated
         * calls yield one shared instance depends on that provider's get().
         */
        @Override
        public com.yandex.passport.internal.core.auth.Authenticator2 getAuthenticator() {
            return authenticatorProvider.get();
        }

        @Override
        public com.yandex.passport.common.ui.lang.UiLanguageProvider getUiLanguageProvider() {
            return bindUiLanguageProvider.get();
        }

        /**
         * A new use case is constructed on each call, with seven constructor arguments in
         * positional order. Six come from provider fields. The account-saving dependency comes
         * from a direct call to fetchAndSaveMasterAccountUseCase(), so it is produced once per use
         * case rather than taken from a field. The argument order must keep matching the
         * constructor's parameter list.
         */
        @Override
        public AuthorizeByForwardTrackUseCase getAuthorizeByForwardTrackUseCase() {
            return new AuthorizeByForwardTrackUseCase(provideCoroutineDispatchersProvider.get(), checkLocationIdUseCaseProvider.get(), fetchAndSaveMasterAccountUseCase(), getMasterTokenForwardByTrackRequestProvider.get(), tokenActionReporterProvider.get(), masterCredentialsProvider.get(), environmentDataMapperProvider.get());
        }

        @Override
        public AuthorizeByMailOAuthTaskIdUseCase getAuthorizeByMailOAuthTaskIdUseCase() {
            return authorizeByMailOAuthTaskIdUseCaseProvider.get();
        }

        @Override
        public AutoLoginUseCase getAutoLoginUseCase() {
            return autoLoginUseCaseProvider.get();
        }

        @Override
        public com.yandex.passport.internal.network.BackendParser getBackendParser() {
            return provideBackendParserProvider.get();
        }

        @Override
        public com.yandex.passport.internal.analytics.AnalyticsHelper2 getBackendReporter() {
            return provideBackendReporterProvider.get();
        }

        /**
         * Returns an AccountsReporter. The field and getter names do not name that type, so rely
         * on the declared type when wiring new callers.
         */
        @Override
        public AccountsReporter getBouncerReporter() {
            return bouncerReporterProvider.get();
        }

        @Override
        public com.yandex.passport.internal.network.client.BackendClientChooser getClientChooser() {
            return provideBackendClientChooserProvider.get();
        }

        @Override
        public com.yandex.passport.common.Clock getClock() {
            return provideClockProvider.get();
        }

        @Override
        public CommonParamsProvider getCommonParamsProvider() {
            return commonParamsProvider.get();
        }

        @Override
        public ContextUtils getContextUtils() {
            return contextUtilsProvider.get();
        }

        @Override
        public com.yandex.passport.common.coroutine.CoroutineDispatchers getCoroutineDispatchers() {
            return provideCoroutineDispatchersProvider.get();
        }

        @Override
        public com.yandex.passport.common.coroutine.CoroutineScopes getCoroutineScopes() {
            return provideCoroutineScopesProvider.get();
        }

        @Override
        public CredentialManagerInterface getCredentialManagerInterface() {
            return provideSmartLockInterfaceProvider.get();
        }

        @Override
        public CurrentAccountAnalyticsHelper getCurrentAccountAnalyticsHelper() {
            return currentAccountAnalyticsHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.account.CurrentMasterAccountResolver getCurrentAccountManager() {
            return currentAccountManagerProvider.get();
        }

        @Override
        public DatabaseHelper getDatabaseHelper() {
            return provideDatabaseHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.util.DebugInfoUtil getDebugInfoUtil() {
            return provideDebugInfoUtilProvider.get();
        }

        @Override
        public DiaryRecorder getDiaryRecorder() {
            return diaryRecorderProvider.get();
        }

        @Override
        public DiaryUploadUseCase getDiaryUploadUseCase() {
            return diaryUploadUseCaseProvider.get();
        }

        @Override
        public com.yandex.passport.internal.analytics.EventReporter getEventReporter() {
            return provideEventReporterProvider.get();
        }

        /**
         * A new ExitReasonReporter is built per call from the shared event reporter and the
         * reporting feature. Two calls give two reporters that share those dependencies.
         */
        @Override
        public com.yandex.passport.internal.report.reporters.ExitReasonReporter getExitReasonReporter() {
            return new com.yandex.passport.internal.report.reporters.ExitReasonReporter(eventReporterProvider.get(), reportingFeatureProvider.get());
        }

        @Override
        public ExperimentsFetcher getExperimentsFetcher() {
            return experimentsFetcherProvider.get();
        }

        @Override
        public com.yandex.passport.internal.flags.experiments.ExperimentsHolder getExperimentsHolder() {
            return provideExperimentsHolderProvider.get();
        }

        @Override
        public ExperimentsOverrides getExperimentsOverrides() {
            return experimentsOverridesProvider.get();
        }

        @Override
        public ExperimentsUpdater getExperimentsUpdater() {
            return experimentsUpdaterProvider.get();
        }

        @Override
        public FlagRepository getFlagRepository() {
            return flagRepositoryProvider.get();
        }

        @Override
        public GetAuthorizationUrlUseCase getGetAuthorizationUrlUseCase() {
            return getAuthorizationUrlUseCaseProvider.get();
        }

        /**
         * The return type is ClockProvider, and the body only forwards the provider's result.
         */
        @Override
        public com.yandex.passport.internal.util.ClockProvider getHashEncoder() {
            return hashEncoderProvider.get();
        }

        @Override
        public com.yandex.passport.internal.network.requester.ImageLoadingClient getImageLoadingClient() {
            return provideImageLoadingClientProvider.get();
        }

        @Override
        public com.yandex.passport.internal.database.DatabaseStorage getLegacyDatabaseHelper() {
            return provideLegacyDatabaseHelperProvider.get();
        }

        @Override
        public LimitedPassportInitReportUseCase getLimitedPassportInitReportUseCase() {
            return limitedPassportInitReportUseCaseProvider.get();
        }

        @Override
        public LinkHandlingReporter getLinkHandlingReporter() {
            return linkHandlingReporterProvider.get();
        }

        @Override
        public LoadAccountsUseCase getLoadAccountsUseCase() {
            return loadAccountsUseCaseProvider.get();
        }

        @Override
        public LocalUidReporter getLocalUidReporter() {
            return localUidReporterProvider.get();
        }

        @Override
        public com.yandex.passport.internal.helper.LocaleHelper getLocaleHelper() {
            return localeHelperProvider.get();
        }

        @Override
        public LoginController getLoginController() {
            return loginControllerProvider.get();
        }

        @Override
        public AuthSdkProviderHelper getLoginSdkProviderHelper() {
            return authSdkProviderHelperProvider.get();
        }

        /**
         * Declared to return LoginReporter. The getter name is kept because it overrides the
         * interface method of the same name.
         */
        @Override
        public LoginReporter getManagingPlusDevicesReporter() {
            return managingPlusDevicesReporterProvider.get();
        }

        @Override
        public MasterTokenEncrypter getMasterTokenEncrypter() {
            return masterTokenEncrypterProvider.get();
        }

        @Override
        public com.yandex.passport.data.network.core.MasterTokenTombstoneManager getMasterTokenTombstoneManager() {
            return provideMasterTokenTombstoneManagerProvider.get();
        }

        /**
         * Each call creates a new dispatcher. Its arguments are the processor helper, the diary
         * recorder, and then 53 performers, each obtained by calling its factory method at that
         * moment. All arguments are positional, so adding or removing a performer means changing
         * this list and the constructor together in the same order. Two performers of the same
         * type could be swapped here without any compile error.
         */
        @Override
        public MethodPerformDispatcher getMethodPerformDispatcher() {
            return new MethodPerformDispatcher(internalProviderHelperProvider.get(), diaryRecorderProvider.get(), getAccountUpgradeStatusPerformer(), getCodeByUidPerformer(), onAccountUpgradeDeclinedPerformer(), logoutPerformer(), performSyncPerformer(), corruptMasterTokenPerformer(), dropTokenPerformer(), removeAccountPerformer(), getPersonProfilePerformer(), setCurrentAccountPerformer(), getUidByNormalizedLoginPerformer(), authorizeByRawJsonPerformer(), authorizeByUserCredentialsPerformer(), sendAuthToTrackPerformer(), getCodeByCookiePerformer(), authorizeByForwardTrackPerformer(), getDeviceCodePerformer(), authorizeByDeviceCodePerformer(), authorizeByCookiePerformer(), authorizeByCodePerformer(), updateAvatarPerformer(), uploadDiaryPerformer(), getAccountsListPerformer(), getAccountByUidPerformer(), getAccountByNamePerformer(), getCurrentAccountPerformer(), getAccountByMachineReadableLoginPerformer(), isMasterTokenValidPerformer(), acceptDeviceAuthorizationPerformer(), getTokenPerformer(), addAccountPerformer(), getChildCodeByUidParentPerformer(), autoLoginPerformer(), getLinkageStatePerformer(), getTrackPayloadPerformer(), getQrLinkPerformer(), authByQrLinkPerformer(), trackFromMagicPerformer(), updateAuthCookiePerformer(), getAuthCookiePerformer(), getLocationIdPerformer(), getFlagCredentialManagerForAutoLoginPerformer(), updatePropertiesPerformer(), onPushMessageReceivedPerformer(), onNewPushTokenPerformer(), getPushCodePerformer(), getSilentPushConfigPerformer(), getSavedPushPayloadPerformer(), deleteSavedPushPayloadPerformer(), tryAddPlusDevicePerformer(), pushProviderSupportedPlatformsPerformer());
        }

        @Override
        public MetricaReporter getMetricaReporter() {
            return metricaReporterProvider.get();
        }

        @Override
        public NotificationHelper getNotificationHelper() {
            return notificationHelperProvider.get();
        }

        /**
         * ki3 is used exactly as declared. This getter only forwards the provider's result.
         */
        @Override
        public ki3 getOkHttpClient() {
            return provideOkHttpClientProvider.get();
        }

        @Override
        public com.yandex.passport.internal.provider.communication.BundleRequestsProcessor getPassportRequestsProcessor() {
            return passportRequestsProcessorProvider.get();
        }

        @Override
        public PersonProfileHelper getPersonProfileHelper() {
            return personProfileHelperProvider.get();
        }

        @Override
        public PreferenceStorage getPreferenceStorage() {
            return preferenceStorageProvider.get();
        }

        /**
         * Returns the properties fixed at construction, without any provider lookup. The value
         * cannot change during the component's lifetime because the field is final.
         */
        @Override
        public PassportProperties getProperties() {
            return setProperties;
        }

        /**
         * A new PushPayloadFactory is made per call. It is wired to the same push reporter source
         * that getPushReporter returns, so payload events and direct push reports go through one
         * reporter source.
         */
        @Override
        public PushPayloadFactory getPushPayloadFactory() {
            return new PushPayloadFactory(pushReporterProvider.get());
        }

        /**
         * This shares pushReporterProvider with getPushPayloadFactory. Changing how this field is
         * provided affects both.
         */
        @Override
        public PushEventReporter getPushReporter() {
            return pushReporterProvider.get();
        }

        @Override
        public GreatAgainPushSubscriptionManager getPushSubscriptionManager() {
            return greatAgainPushSubscriptionManagerProvider.get();
        }

        @Override
        public com.yandex.passport.internal.push.PushSubscriptionScheduler getPushSubscriptionScheduler() {
            return pushSubscriptionSchedulerProvider.get();
        }

        /**
         * A new use case is built on every call. quarantineMasterTokenStorage() is invoked once
         * per construction, while the dispatchers, revoke use case, accounts retriever and
         * rotation reporter come from provider fields. Argument order follows the constructor's
         * parameter list.
         */
        @Override
        public RevokeQuarantineMasterTokenUseCase getRevokeQuarantineMasterTokenUseCase() {
            return new RevokeQuarantineMasterTokenUseCase(provideCoroutineDispatchersProvider.get(), quarantineMasterTokenStorage(), revokeMasterTokenUseCaseProvider.get(), provideAccountsRetrieverProvider.get(), masterTokenRotationReporterProvider.get());
        }

        @Override
        public com.yandex.passport.internal.sloth.SlothDependenciesFactory getSlothDependenciesFactory() {
            return slothDependenciesFactoryProvider.get();
        }

        /**
         * The sloth configurations below are each taken from their own provider field. Callers
         * should not assume the standalone, user-menu and web-card configurations share state.
         */
        @Override
        public com.yandex.passport.internal.ui.sloth.SlothStandalonePerformConfiguration getSlothStandalonePerformConfiguration() {
            return slothStandalonePerformConfigurationProvider.get();
        }

        @Override
        public com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothDependencies getSlothUserMenuPerformConfiguration() {
            return slothUserMenuPerformConfigurationProvider.get();
        }

        @Override
        public com.yandex.passport.internal.ui.sloth.webcard.SlothWebCardPerformConfiguration getSlothWebCardPerformConfiguration() {
            return slothWebCardPerformConfigurationProvider.get();
        }

        @Override
        public com.yandex.passport.internal.smsretriever.SmsRetrieverHelper getSmsRetrieverHelper() {
            return smsRetrieverHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.analytics.SocialBrowserReporter getSocialBrowserReporter() {
            return socialBrowserReporterProvider.get();
        }

        @Override
        public SocialReporter getSocialReporter() {
            return socialReporterProvider.get();
        }

        @Override
        public SsoAccountsSyncHelper getSsoAccountsSyncHelper() {
            return ssoAccountsSyncHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.sso.SsoContentProviderHelper getSsoContentProviderHelper() {
            return ssoContentProviderHelperProvider.get();
        }

        @Override
        public TrackingReporter getStandaloneReporter() {
            return standaloneReporterProvider.get();
        }

        @Override
        public StashReporter getStashReporter() {
            return stashReporterProvider.get();
        }

        /**
         * DomikStatefulReporter is obtained through a provider. Since the type is stateful,
         * whether callers share its state depends on that provider returning the same instance
         * each time.
         */
        @Override
        public DomikStatefulReporter getStatefulReporter() {
            return domikStatefulReporterProvider.get();
        }

        @Override
        public SuggestedLanguageUseCase getSuggestedLanguageUseCase() {
            return suggestedLanguageUseCaseProvider.get();
        }

        @Override
        public com.yandex.passport.internal.core.sync.SyncAdapter getSyncAdapter() {
            return syncAdapterProvider.get();
        }

        @Override
        public SyncHelper getSyncHelper() {
            return provideSyncHelperProvider.get();
        }

        /**
         * Reads the same field used when constructing AuthorizeByForwardTrackUseCase, so both
         * consumers draw from one SessionReporter source.
         */
        @Override
        public SessionReporter getTokenActionReporter() {
            return tokenActionReporterProvider.get();
        }

        @Override
        public TryAddPlusDeviceUseCase getTryAddPlusDeviceUseCase() {
            return tryAddPlusDeviceUseCaseProvider.get();
        }

    @Override
    public UpdateBadgesConfigUseCase getUpdateBadgesConfigUseCase() {
      return updateBadgesConfigUseCaseProvider.get();
    }

    @Override
    public GetConfigUseCase getUpdateConfigUseCase() {
      return getConfigUseCaseProvider.get();
    }

    @Override
    public BaseUrlDispatcher getUrlDispatcher() {
      return provideBaseUrlDispatcherProvider.get();
    }

    @Override
    public UserMenuEventSender getUserMenuEventSender() {
      return userMenuEventSenderProvider.get();
    }

    @Override
    public ViewModelFactory getViewModelsFactory() {
      // Builds a new ViewModelFactory and a new class-to-provider map on every call. Callers that
      // want one factory must keep the returned value.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public WarmUpWebViewReporter getWarmUpWebViewReporter() {
      return warmUpWebViewReporterProvider.get();
    }

    @Override
    public WebAmReporter getWebAmReporter() {
      return webAmReporterProvider.get();
    }

    @Override
    public WebAuthNClient getWebAuthN() {
      return provideWebAuthNClientProvider.get();
    }

    @Override
    public WebCardEventSender getWebCardEventSender() {
      return webCardEventSenderProvider.get();
    }

    @Override
    public WebCardReporter getWebCardReporter() {
      return webCardReporterProvider.get();
    }

    @Override
    public WebCaseFactory getWebCaseFactory() {
      // A new WebCaseFactory on each call, wrapping whatever BackendClientChooser the provider
      // yields at that moment.
      return new WebCaseFactory(provideBackendClientChooserProvider.get());
    }
    }

  /**
   * Component for the user menu activity. It lives as long as one UserMenuModule, which supplies
   * the activity, progress properties, params and string repository.
   */
  private static final class UserMenuActivityComponentImpl implements UserMenuActivityComponent {
    private final UserMenuActivityComponentImpl userMenuActivityComponentImpl = this;

    private Provider<Activity> getActivityProvider;

    private Provider<SlothSslErrorHandler> slothSslErrorHandlerProvider;

    private Provider<SlothNetworkStatus> slothNetworkStatusProvider;

    private Provider<SlothDebugInformationDelegateImpl> slothDebugInformationDelegateImplProvider;

    private Provider<UserMenuOrientationLockerImpl> userMenuOrientationLockerImplProvider;

    private Provider<SlothStringRepositoryImpl> slothStringRepositoryImplProvider;

    private Provider<UserMenuMessageMapper> userMenuMessageMapperProvider;

    private Provider<UserMenuSlothDependenciesFactory> userMenuSlothDependenciesFactoryProvider;

    private Provider<BaseSlothUiSettings> baseSlothUiSettingsProvider;

    private Provider<ProgressProperties> getProgressPropertiesProvider;

    private Provider<UserMenuWishConsumer> userMenuWishConsumerProvider;

    private Provider<UserMenuSlothSlabProvider> userMenuSlothSlabProvider;

    private Provider<StringRepository> getStringRepositoryProvider;

    private Provider<UserMenuActivityUi> userMenuActivityUiProvider;

    private Provider<UserMenuUiController> userMenuUiControllerProvider;

    private Provider<SlothParams> getSlothParamsProvider;

    private Provider<UserMenuRequestsProcessor> provideUserMenuRequestsProcessorProvider;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private UserMenuActivityComponentImpl(
        PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        UserMenuModule userMenuModuleParam) {
      // Must be set before initialize runs, because initialize reads global providers through this
      // field. Swapping the two lines would throw a NullPointerException.
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;

      initialize(userMenuModuleParam);

    }

    /**
     * Factories receive the provider fields as they stand at call time, so each field has to be
     * assigned before any line that passes it on. Moving a line above its dependencies hands a
     * null provider to the factory. Providers wrapped in doubleCheck give one instance per
     * component; the unwrapped ones are not memoized here.
     */
    private void initialize(final UserMenuModule userMenuModuleParam) {
      // Assigned first because the network status, dependencies factory, wish consumer and
      // activity UI below all take it.
      this.getActivityProvider = ProviderFactory.doubleCheck(UserMenuActivityFactory.create(userMenuModuleParam));
      // Left unwrapped, so every get() may build a new repository over fresh UiStrings.
      this.slothStringRepositoryImplProvider = SlothStringRepositoryImplFactory.create(UiStringsFactory.create());
      // The user menu's orientation locker takes no arguments. The delete flow's locker, by
      // contrast, is built on an ActivityOrientationController.
      this.userMenuOrientationLockerImplProvider = ProviderFactory.doubleCheck(UserMenuOrientationLockerImplFactory.create());
      this.slothDebugInformationDelegateImplProvider = SlothDebugInformationDelegateImplFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      // Shares the process-wide coroutine scopes, so its work is not tied to this component alone.
      this.slothNetworkStatusProvider = SlothNetworkStatusFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider = SlothSslErrorHandlerFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      // Takes providers, not instances, so nothing here is created until the factory asks for it.
      // All seven local providers it uses are assigned on the lines above.
      this.userMenuSlothDependenciesFactoryProvider = UserMenuSlothDependenciesFactoryFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, userMenuOrientationLockerImplProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);
      // getProgressPropertiesProvider is assigned inside this argument list, not on its own line.
      // If it is split out, that assignment must stay before this call.
      this.baseSlothUiSettingsProvider = ProviderFactory.doubleCheck(BaseSlothUiSettingsFactory.create(this.getProgressPropertiesProvider = ProviderFactory.doubleCheck(ProgressPropertiesFactory.create(userMenuModuleParam)), SlothUiSettingsDefaultsFactory.create(), passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.userMenuWishConsumerProvider = ProviderFactory.doubleCheck(UserMenuWishConsumerFactory.create(getActivityProvider));
      // Needs the dependencies factory, UI settings and wish consumer, which is why those three
      // are set up on the lines just before.
      this.userMenuSlothSlabProvider = ProviderFactory.doubleCheck(UserMenuSlothSlabProviderFactory.create(userMenuSlothDependenciesFactoryProvider, baseSlothUiSettingsProvider, userMenuWishConsumerProvider));
      this.getStringRepositoryProvider = ProviderFactory.doubleCheck(UserMenuStringRepositoryFactory.create(userMenuModuleParam, slothStringRepositoryImplProvider));
      this.userMenuActivityUiProvider = ProviderFactory.doubleCheck(UserMenuActivityUiFactory.create(userMenuSlothSlabProvider, getActivityProvider, getStringRepositoryProvider));
      // Uses the same memoized string repository as the activity UI it wraps.
      this.userMenuUiControllerProvider = ProviderFactory.doubleCheck(UserMenuUiControllerFactory.create(userMenuActivityUiProvider, getStringRepositoryProvider));
      this.getSlothParamsProvider = ProviderFactory.doubleCheck(UserMenuParamsFactory.create(userMenuModuleParam));
      this.userMenuMessageMapperProvider = ProviderFactory.doubleCheck(UserMenuMessageMapperFactory.create());
      // The message mapper is assigned on the line above because this processor needs it.
      this.provideUserMenuRequestsProcessorProvider = ProviderFactory.doubleCheck(UserMenuRequestsProcessorFactory.create(userMenuModuleParam, userMenuMessageMapperProvider));
    }

    @Override
    public UserMenuUiController getUiController() {
      return userMenuUiControllerProvider.get();
    }

    @Override
    public UserMenuRequestsProcessor getUserMenuRequestsProcessor() {
      return provideUserMenuRequestsProcessorProvider.get();
    }

    @Override
    public SlothParams getParams() {
      return getSlothParamsProvider.get();
    }
  }

  /**
   * Component for the set-current-account activity, driven by a ChangeCurrentComponent. It wires a
   * web view slab, a challenge UI and a loader around one Activity.
   */
  private static final class SetCurrentAccountActivityComponentImpl implements SetCurrentAccountActivityComponent {
    private final SetCurrentAccountActivityComponentImpl setCurrentAccountActivityComponentImpl = this;

    private Provider<Activity> getActivityProvider;

    private Provider<ProgressProperties> getProgressPropertiesProvider;

    private Provider<WebViewUi> webViewUiProvider;

    private Provider<WebViewController> webViewControllerProvider;

    private Provider<WebUrlChecker> webUrlCheckerProvider;

    private Provider<ActivityOrientationController> activityOrientationControllerProvider;

    private Provider<WebViewSlab> webViewSlabProvider;

    private Provider<ChallengeUi> challengeUiProvider;

    private Provider<LoadingUi> loadingUiProvider;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private SetCurrentAccountActivityComponentImpl(
        PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        ChangeCurrentComponent changeCurrentComponentParam) {
      // Set before initialize, which reads urlCheckerProvider and provideEventReporterProvider
      // from the global component.
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;

      initialize(changeCurrentComponentParam);

    }

    private void initialize(final ChangeCurrentComponent changeCurrentComponentParam) {
      // Every other provider in this component depends on this one, directly or through the web
      // view UI.
      this.getActivityProvider = ProviderFactory.doubleCheck(ActivityFactory.create(changeCurrentComponentParam));
      this.getProgressPropertiesProvider = ProviderFactory.doubleCheck(ChangeCurrentProgressPropertiesFactory.create(changeCurrentComponentParam));
      this.webViewUiProvider = ProviderFactory.doubleCheck(WebViewUiFactory.create(getActivityProvider, getProgressPropertiesProvider));
      this.webViewControllerProvider = ProviderFactory.doubleCheck(WebViewControllerFactory.create(webViewUiProvider));
      // Not memoized: each get() may wrap the global URL checker in a new WebUrlChecker.
      this.webUrlCheckerProvider = WebUrlCheckerFactory.create(passportProcessGlobalComponentImpl.urlCheckerProvider);
      this.activityOrientationControllerProvider = ProviderFactory.doubleCheck(ActivityOrientationControllerFactory.create(getActivityProvider));
      // All five local providers passed here must already be assigned. The event reporter comes
      // from the global component, so it is shared process-wide.
      this.webViewSlabProvider = ProviderFactory.doubleCheck(WebViewSlabFactory.create(webViewUiProvider, getActivityProvider, webViewControllerProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider, activityOrientationControllerProvider));
      this.challengeUiProvider = ProviderFactory.doubleCheck(ChallengeUiFactory.create(getActivityProvider));
      this.loadingUiProvider = ProviderFactory.doubleCheck(LoadingUiFactory.create(getActivityProvider, getProgressPropertiesProvider));
    }

    @Override
    public ChallengeUi getUi() {
      return challengeUiProvider.get();
    }

    @Override
    public LoadingUi getLoader() {
      return loadingUiProvider.get();
    }

    @Override
    public WebViewSlab getWebSlab() {
      return webViewSlabProvider.get();
    }
  }

  /**
   * Component for the delete-forever activity. Its first nine providers match the
   * set-current-account wiring, but are fed from a DeleteForeverController. The rest build the
   * sloth web UI on top of them.
   */
  private static final class DeleteForeverActivityComponentImpl implements DeleteForeverActivityComponent {
    private final DeleteForeverActivityComponentImpl deleteForeverActivityComponentImpl = this;

    private Provider<Activity> getActivityProvider;

    private Provider<ProgressProperties> getProgressPropertiesProvider;

    private Provider<WebViewUi> webViewUiProvider;

    private Provider<WebViewController> webViewControllerProvider;

    private Provider<WebUrlChecker> webUrlCheckerProvider;

    private Provider<ActivityOrientationController> activityOrientationControllerProvider;

    private Provider<WebViewSlab> webViewSlabProvider;

    private Provider<ChallengeUi> challengeUiProvider;

    private Provider<LoadingUi> loadingUiProvider;

    private Provider<SlothStringRepositoryImpl> slothStringRepositoryImplProvider;

    private Provider<SlothOrientationLockerImpl> slothOrientationLockerImplProvider;

    private Provider<SlothDebugInformationDelegateImpl> slothDebugInformationDelegateImplProvider;

    private Provider<SlothNetworkStatus> slothNetworkStatusProvider;

    private Provider<SlothSslErrorHandler> slothSslErrorHandlerProvider;

    private Provider<SlothUiDependenciesFactory> slothUiDependenciesFactoryProvider;

    private Provider<BaseSlothUiSettings> baseSlothUiSettingsProvider;

    private Provider<StandaloneWishConsumer> standaloneWishConsumerProvider;

    private Provider<DeleteAccountProperties> getPropertiesProvider;

    private Provider<SlothWebViewSettings> provideSlothWebViewSettingsProvider;

    private Provider<DeleteForeverSlothSlabProvider> deleteForeverSlothSlabProvider;

    private Provider<DeleteForeverSlothUi> deleteForeverSlothUiProvider;

    private Provider<SlothParams> getSlothParamsProvider;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private DeleteForeverActivityComponentImpl(
        PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        DeleteForeverController deleteForeverParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;

      initialize(deleteForeverParam);

    }

    private void initialize(final DeleteForeverController deleteForeverParam) {
      // The same ActivityFactory as the set-current-account flow, here fed the
      // DeleteForeverController.
      this.getActivityProvider = ProviderFactory.doubleCheck(ActivityFactory.create(deleteForeverParam));
      this.getProgressPropertiesProvider = ProviderFactory.doubleCheck(DeleteProgressPropertiesFactory.create(deleteForeverParam));
      this.webViewUiProvider = ProviderFactory.doubleCheck(WebViewUiFactory.create(getActivityProvider, getProgressPropertiesProvider));
      this.webViewControllerProvider = ProviderFactory.doubleCheck(WebViewControllerFactory.create(webViewUiProvider));
      this.webUrlCheckerProvider = WebUrlCheckerFactory.create(passportProcessGlobalComponentImpl.urlCheckerProvider);
      this.activityOrientationControllerProvider = ProviderFactory.doubleCheck(ActivityOrientationControllerFactory.create(getActivityProvider));
      this.webViewSlabProvider = ProviderFactory.doubleCheck(WebViewSlabFactory.create(webViewUiProvider, getActivityProvider, webViewControllerProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider, activityOrientationControllerProvider));
      this.challengeUiProvider = ProviderFactory.doubleCheck(ChallengeUiFactory.create(getActivityProvider));
      this.loadingUiProvider = ProviderFactory.doubleCheck(LoadingUiFactory.create(getActivityProvider, getProgressPropertiesProvider));
      // Left unwrapped, as in the user menu component, so it is not memoized here.
      this.slothStringRepositoryImplProvider = SlothStringRepositoryImplFactory.create(UiStringsFactory.create());
      // Built on activityOrientationControllerProvider, so this line must stay after 379. The web
      // view slab and the sloth UI then lock orientation through the same controller instance.
      this.slothOrientationLockerImplProvider = ProviderFactory.doubleCheck(SlothOrientationLockerImplFactory.create(activityOrientationControllerProvider));
      this.slothDebugInformationDelegateImplProvider = SlothDebugInformationDelegateImplFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      // Network status uses this activity together with the process-wide coroutine scopes.
      this.slothNetworkStatusProvider = SlothNetworkStatusFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider = SlothSslErrorHandlerFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      this.slothUiDependenciesFactoryProvider = SlothUiDependenciesFactoryFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothOrientationLockerImplProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);
      this.baseSlothUiSettingsProvider = ProviderFactory.doubleCheck(BaseSlothUiSettingsFactory.create(getProgressPropertiesProvider, SlothUiSettingsDefaultsFactory.create(), passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.standaloneWishConsumerProvider = ProviderFactory.doubleCheck(StandaloneWishConsumerFactory.create(getActivityProvider));
      this.getPropertiesProvider = ProviderFactory.doubleCheck(DeleteAccountPropertiesFactory.create(deleteForeverParam));
      this.provideSlothWebViewSettingsProvider = ProviderFactory.doubleCheck(SlothWebViewSettingsFactory.create(deleteForeverParam, getPropertiesProvider));
      // Needs the dependencies factory, UI settings, wish consumer and web view settings, all
      // assigned on the four lines above.
      this.deleteForeverSlothSlabProvider = ProviderFactory.doubleCheck(DeleteForeverSlothSlabProviderFactory.create(slothUiDependenciesFactoryProvider, baseSlothUiSettingsProvider, standaloneWishConsumerProvider, provideSlothWebViewSettingsProvider));
      this.deleteForeverSlothUiProvider = ProviderFactory.doubleCheck(DeleteForeverSlothUiFactory.create(deleteForeverSlothSlabProvider));
      this.getSlothParamsProvider = ProviderFactory.doubleCheck(DeleteSlothParamsFactory.create(deleteForeverParam));
    }

        @Override
        public com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlabUi getDeleteForeverSlothUi() {
            return deleteForeverSlothUiProvider.get();
        }

        @Override
        public LoadingUi getLoader() {
            return loadingUiProvider.get();
        }

        @Override
        public SlothParams getSlothParams() {
            return getSlothParamsProvider.get();
        }

        @Override
        public com.yandex.passport.internal.ui.challenge.ChallengeUi getUi() {
            return challengeUiProvider.get();
        }

        @Override
        public WebViewSlab getWebSlab() {
            return webViewSlabProvider.get();
        }
  }

    /**
     * Wires the logout challenge screen. Every screen-level object here derives from the activity
     * and progress properties that LogoutController supplies.
     */
    private static final class LogoutActivityComponentImpl implements com.yandex.passport.internal.ui.challenge.logout.LogoutChallenge {
        private Provider<ActivityOrientationController> activityOrientationControllerProvider;
        private Provider<com.yandex.passport.internal.ui.challenge.ChallengeUi> challengeUiProvider;
        private Provider<Activity> getActivityProvider;
        private Provider<ProgressProperties> getProgressPropertiesProvider;
        private Provider<LoadingUi> loadingUiProvider;
        private Provider<WebUrlChecker> webUrlCheckerProvider;
        private Provider<com.yandex.passport.internal.ui.common.web.WebViewController> webViewControllerProvider;
        private Provider<WebViewSlab> webViewSlabProvider;
        private Provider<WebViewUi> webViewUiProvider;
        private final LogoutActivityComponentImpl logoutActivityComponentImpl = this;
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        private LogoutActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
                com.yandex.passport.internal.ui.challenge.logout.LogoutController logoutController) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(logoutController);
        }

        private void initialize(com.yandex.passport.internal.ui.challenge.logout.LogoutController logoutController) {
            // Every later provider in this method is built from getActivityProvider, so it must be
            // assigned first. Moving it down would hand the factories a null provider.
            getActivityProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.ActivityModule.create(logoutController));
            Provider<ProgressProperties> progressPropertiesSource = getProgressPropertiesProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.challenge.logout.LogoutProgressPropertiesFactory.create(logoutController));
            webViewControllerProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.common.web.WebViewControllerFactory.create(webViewUiProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.common.web.WebViewUiFactory.create(getActivityProvider,
                    progressPropertiesSource))));
            // Reads the parent's urlCheckerProvider field during construction. The parent must
            // have assigned that field before it creates this component, or a null is captured.
            webUrlCheckerProvider = com.yandex.passport.internal.ui.common.web.WebUrlCheckerFactory.create(passportProcessGlobalComponentImpl.urlCheckerProvider);
            activityOrientationControllerProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.ActivityOrientationControllerFactory.create(getActivityProvider));
            // Needs webViewUiProvider, getActivityProvider, webViewControllerProvider,
            // webUrlCheckerProvider and activityOrientationControllerProvider to be assigned
            // above. The parent's event reporter provider is also read at this point.
            webViewSlabProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.common.web.WebViewSlabFactory.create(webViewUiProvider,
                    getActivityProvider, webViewControllerProvider,
                    passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider,
                    activityOrientationControllerProvider));
            challengeUiProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.challenge.ChallengeUiFactory.create(getActivityProvider));
            // Shares the activity and progress-properties providers with the web view UI. The
            // loader and the web view therefore draw on the same LogoutController values.
            loadingUiProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.common.LoadingUiFactory.create(getActivityProvider,
                    getProgressPropertiesProvider));
        }

        @Override
        public LoadingUi getLoader() {
            return loadingUiProvider.get();
        }

        @Override
        public com.yandex.passport.internal.ui.challenge.ChallengeUi getUi() {
            return challengeUiProvider.get();
        }

        @Override
        public WebViewSlab getWebSlab() {
            return webViewSlabProvider.get();
        }
    }

    /**
     * Wires the Auth SDK screen. The error slab is built from the details and message UIs and then
     * handed to AuthSdkUi.
     */
    private static final class AuthSdkActivityComponentImpl implements com.yandex.passport.internal.ui.authsdk.AuthSdkActivityComponent {
        private Provider<AuthSdkUi> authSdkUiProvider;
        private Provider<ErrorSlabDetailsUi> errorSlabDetailsUiProvider;
        private Provider<ErrorSlabMessageUi> errorSlabMessageUiProvider;
        private Provider<ErrorSlabUi> errorSlabUiProvider;
        private Provider<Activity> getActivityProvider;
        private Provider<ProgressProperties> getProgressPropertiesProvider;
        private final AuthSdkActivityComponentImpl authSdkActivityComponentImpl = this;
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        private AuthSdkActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
                com.yandex.passport.internal.ui.authsdk.AuthSdkActivityModule authSdkActivityModule) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(authSdkActivityModule);
        }

        private void initialize(com.yandex.passport.internal.ui.authsdk.AuthSdkActivityModule authSdkActivityModule) {
            // getActivityProvider is assigned inside this call, which makes this the first
            // statement to set the field. All the following factories read that field, so this
            // line has to stay at the top.
            errorSlabDetailsUiProvider = com.yandex.passport.internal.ui.bouncer.error.ErrorSlabDetailsUiFactory.create(getActivityProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.authsdk.AuthSdkActivity_Factory.create(authSdkActivityModule)));
            Provider<ProgressProperties> progressPropertiesSource = getProgressPropertiesProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.authsdk.AuthSdkProgressProperties_Factory.create(authSdkActivityModule));
            // The field and the cast local refer to the same object. The cast throws
            // ClassCastException if create ever returns another provider type.
            com.yandex.passport.internal.ui.bouncer.error.ErrorSlabMessageUiFactory errorSlabMessageUiFactory = (com.yandex.passport.internal.ui.bouncer.error.ErrorSlabMessageUiFactory) (errorSlabMessageUiProvider = com.yandex.passport.internal.ui.bouncer.error.ErrorSlabMessageUiFactory.create(getActivityProvider,
                    progressPropertiesSource));
            // errorSlabDetailsUiProvider and the message factory must be set before this point.
            // The resulting error slab is passed on to AuthSdkUi below.
            Provider<ErrorSlabUi> errorSlabSource = errorSlabUiProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.bouncer.error.ErrorSlabUiFactory.create(getActivityProvider,
                    errorSlabDetailsUiProvider, errorSlabMessageUiFactory));
            // The three parent providers are read here, once, when the component is built. Later
            // changes to those parent fields are not seen by this provider.
            authSdkUiProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.authsdk.AuthSdkUi_Factory.create(getActivityProvider, errorSlabSource,
                    passportProcessGlobalComponentImpl.bindApplicationDetailsProvider,
                    passportProcessGlobalComponentImpl.provideAnalyticalIdentifiersProvider,
                    passportProcessGlobalComponentImpl.provideClipboardControllerProvider));
        }

        public ProgressProperties getProgressProperties() {
            return getProgressPropertiesProvider.get();
        }

        @Override
        public com.yandex.passport.internal.report.reporters.StateReporter getReporter() {
            // The parent provider is read on every call and its result is cast. A value of another
            // type fails here with ClassCastException, not at construction.
            return (com.yandex.passport.internal.report.reporters.StateReporter) passportProcessGlobalComponentImpl.authSdkReporterProvider.get();
        }

        @Override
        public AuthSdkUi getUi() {
            return authSdkUiProvider.get();
        }
    }

    /**
     * Wires the Auth SDK sloth screen. It uses the same UI-dependency setup as
     * WebCardSlothComponentImpl, with the activity taken from AuthSdkComponent.
     */
    private static final class AuthSdkSlothComponentImpl implements com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothComponent {
        private Provider<ActivityOrientationController> activityOrientationControllerProvider;
        private Provider<AuthSdkSlothSlabProvider> authSdkSlothSlabProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothUi> authSdkSlothUiProvider;
        private Provider<Activity> getActivityProvider;
        private Provider<SlothParams> getParametersProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothScope> slothDebugInformationDelegateImplProvider;
        private Provider<SlothNetworkStatus> slothNetworkStatusProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothOrientationLocker> slothOrientationLockerImplProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothRouter> slothSslErrorHandlerProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothStringsHolder> slothStringRepositoryImplProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothActivityComponent> slothUiDependenciesFactoryProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothSessionStore> standaloneWishConsumerProvider;
        private final AuthSdkSlothComponentImpl authSdkSlothComponentImpl = this;
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        private AuthSdkSlothComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
                com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkComponent authSdkComponent) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(authSdkComponent);
        }

        /**
         * Order matters: getActivityProvider feeds the orientation controller, network status and
         * wish consumer. All of these must exist before SlothUiDependenciesFactory and the slab
         * provider are created.
         */
        private void initialize(com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkComponent authSdkComponent) {
            getActivityProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.sloth.authsdk.ActivityFactory.create(authSdkComponent));
            slothStringRepositoryImplProvider = com.yandex.passport.internal.ui.sloth.SlothStringsHolderFactory.create(com.yandex.passport.internal.ui.SuggestedLanguageProvider.create());
            // activityOrientationControllerProvider is assigned inline here. The locker receives
            // the same provider object that is kept in the field.
            slothOrientationLockerImplProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.sloth.SlothOrientationLockerFactory.create(activityOrientationControllerProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.ActivityOrientationControllerFactory.create(getActivityProvider))));
            slothDebugInformationDelegateImplProvider = com.yandex.passport.internal.ui.sloth.SlothDebugInformationDelegateFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
            slothNetworkStatusProvider = com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatusFactory.create(getActivityProvider,
                    passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
            slothSslErrorHandlerProvider = com.yandex.passport.internal.ui.sloth.SlothSslErrorHandlerFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
            // Every argument except the parent's fields must already be assigned above. This
            // provider is not wrapped in cached, unlike the activity and orientation providers.
            slothUiDependenciesFactoryProvider = com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactory.create(getActivityProvider,
                    slothStringRepositoryImplProvider,
                    passportProcessGlobalComponentImpl.provideCoroutineScopesProvider,
                    slothOrientationLockerImplProvider, slothDebugInformationDelegateImplProvider,
                    slothNetworkStatusProvider,
                    passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider,
                    slothSslErrorHandlerProvider);
            Provider<com.yandex.passport.internal.ui.sloth.SlothSessionStore> standaloneWishConsumerSource = standaloneWishConsumerProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.sloth.StandaloneWishConsumerFactory.create(getActivityProvider));
            // authSdkSlothSlabProvider is assigned inline. slothUiDependenciesFactoryProvider and
            // standaloneWishConsumerSource must already be set by this point.
            authSdkSlothUiProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkControllerFactory.create(authSdkSlothSlabProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothSlabProviderFactory.create(slothUiDependenciesFactoryProvider,
                    standaloneWishConsumerSource))));
            // Depends only on authSdkComponent, so its position in this method does not matter.
            getParametersProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.sloth.authsdk.SlothParamsFactory.create(authSdkComponent));
        }

        @Override
        public SlothParams getParams() {
            return getParametersProvider.get();
        }

        @Override
        public com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothUi getUi() {
            return authSdkSlothUiProvider.get();
        }
    }

    /**
     * Wires the web card sloth screen. Unlike the other components, it also keeps its module for
     * building view models and sessions after initialization.
     */
    private static final class WebCardSlothComponentImpl implements com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothComponent {
        private Provider<ActivityOrientationController> activityOrientationControllerProvider;
        private Provider<Activity> getActivityProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.webcard.WebCardInputParams> provideInputParamsProvider;
        private Provider<com.yandex.passport.sloth.ui.dependencies.SlothUiSettings> provideSlothUiSettingsProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothScope> slothDebugInformationDelegateImplProvider;
        private Provider<SlothNetworkStatus> slothNetworkStatusProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothOrientationLocker> slothOrientationLockerImplProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothRouter> slothSslErrorHandlerProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothStringsHolder> slothStringRepositoryImplProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothActivityComponent> slothUiDependenciesFactoryProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothSessionStore> standaloneWishConsumerProvider;
        private Provider<WebCardSlothSlabProvider> webCardSlothSlabProvider;
        private Provider<WebCardSlothUi> webCardSlothUiProvider;
        private final WebCardSlothComponentImpl webCardSlothComponentImpl = this;
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;
        private final com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothModule webCardSlothModule;

        private WebCardSlothComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
                com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothModule webCardSlothModule) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            // Kept in a field because slothSessionFactory and getViewModelFactory read the module
            // on each call, after initialize has returned.
            this.webCardSlothModule = webCardSlothModule;
            initialize(webCardSlothModule);
        }

        private void initialize(com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothModule webCardSlothModule) {
            getActivityProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothActivityFactory.create(webCardSlothModule));
            slothStringRepositoryImplProvider = com.yandex.passport.internal.ui.sloth.SlothStringsHolderFactory.create(com.yandex.passport.internal.ui.SuggestedLanguageProvider.create());
            slothOrientationLockerImplProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.sloth.SlothOrientationLockerFactory.create(activityOrientationControllerProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.ActivityOrientationControllerFactory.create(getActivityProvider))));
            slothDebugInformationDelegateImplProvider = com.yandex.passport.internal.ui.sloth.SlothDebugInformationDelegateFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
            slothNetworkStatusProvider = com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatusFactory.create(getActivityProvider,
                    passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
            slothSslErrorHandlerProvider = com.yandex.passport.internal.ui.sloth.SlothSslErrorHandlerFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
            slothUiDependenciesFactoryProvider = com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactory.create(getActivityProvider,
                    slothStringRepositoryImplProvider,
                    passportProcessGlobalComponentImpl.provideCoroutineScopesProvider,
                    slothOrientationLockerImplProvider, slothDebugInformationDelegateImplProvider,
                    slothNetworkStatusProvider,
                    passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider,
                    slothSslErrorHandlerProvider);
            standaloneWishConsumerProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.sloth.StandaloneWishConsumerFactory.create(getActivityProvider));
            // Also assigns provideInputParamsProvider inline, which is the only place that field
            // is set. The settings factory receives that same provider, and the cast local and the
            // field are one object.
            com.yandex.passport.internal.ui.sloth.webcard.SlothUiSettingsFactory slothUiSettings = (com.yandex.passport.internal.ui.sloth.webcard.SlothUiSettingsFactory) (provideSlothUiSettingsProvider = com.yandex.passport.internal.ui.sloth.webcard.SlothUiSettingsFactory.create(webCardSlothModule,
                    provideInputParamsProvider = com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothInputFactory.create(webCardSlothModule)));
            // Needs slothUiDependenciesFactoryProvider, standaloneWishConsumerProvider and
            // slothUiSettings to be set already.
            Provider<WebCardSlothSlabProvider> webCardSlothSlabSource = webCardSlothSlabProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothSlabProviderFactory.create(slothUiDependenciesFactoryProvider,
                    standaloneWishConsumerProvider, slothUiSettings));
            webCardSlothUiProvider = ProviderFactory.cached(com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothUiFactory.create(getActivityProvider, webCardSlothSlabSource));
        }

        /**
         * Builds a new session on each call. Both parent providers are read at that moment, not at
         * construction.
         */
        private com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothSession slothSessionFactory() {
            return com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothSessionFactory.provide(webCardSlothModule,
                    (com.yandex.passport.internal.ui.sloth.webcard.WebCardPerformConfiguration) passportProcessGlobalComponentImpl.slothWebCardPerformConfigurationProvider.get(),
                    (com.yandex.passport.internal.sloth.SlothDependenciesFactory) passportProcessGlobalComponentImpl.slothDependenciesFactoryProvider.get());
        }

        @Override
        public WebCardSlothUi getUi() {
            return webCardSlothUiProvider.get();
        }

        /**
         * Every call yields a new ViewModelFactory with a fresh session. The input params come
         * straight from the module, not through provideInputParamsProvider.
         */
        @Override
        public WebCardSlothViewModel.ViewModelFactory getViewModelFactory() {
            return new WebCardSlothViewModel.ViewModelFactory(com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothInputFactory.provideInputParams(webCardSlothModule),
                    slothSessionFactory(),
                    (NotificationHelper) passportProcessGlobalComponentImpl.notificationHelperProvider.get(),
                    (GetAuthorizationUrlUseCase) passportProcessGlobalComponentImpl.getAuthorizationUrlUseCaseProvider.get(),
                    (com.yandex.passport.common.ui.lang.UiLanguageProvider) passportProcessGlobalComponentImpl.bindUiLanguageProvider.get(),
                    (com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender) passportProcessGlobalComponentImpl.webCardEventSenderProvider.get(),
                    (WebCardReporter) passportProcessGlobalComponentImpl.webCardReporterProvider.get());
        }

        @Override
        public WebAmReporter getWebAmReporter() {
            return (WebAmReporter) passportProcessGlobalComponentImpl.webAmReporterProvider.get();
        }

        @Override
        public WebCardReporter getWebCardReporter() {
            // Uses the same parent provider from which the ViewModelFactory gets its
            // WebCardReporter.
            return (WebCardReporter) passportProcessGlobalComponentImpl.webCardReporterProvider.get();
        }
    }

    private static final class StandaloneSlothComponentImpl implements com.yandex.passport.internal.ui.sloth.StandaloneSlothComponent {
        private Provider<ActivityOrientationController> activityOrientationControllerProvider;
        private Provider<Activity> getActivityProvider;
        private Provider<SlothParams> getParametersProvider;
        private Provider<com.yandex.passport.sloth.ui.dependencies.SlothUiSettings> provideSlothUiSettingsProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothScope> slothDebugInformationDelegateImplProvider;
        private Provider<SlothNetworkStatus> slothNetworkStatusProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothOrientationLocker> slothOrientationLockerImplProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothRouter> slothSslErrorHandlerProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothStringsHolder> slothStringRepositoryImplProvider;

        private Provider<com.yandex.passport.internal.ui.sloth.SlothActivityComponent> slothUiDependenciesFactoryProvider;

        private Provider<StandaloneWishConsumer> standaloneWishConsumerProvider;

        private Provider<StandaloneSlothSlabProvider> standaloneSlothSlabProvider;

        private Provider<StandaloneSlothUi> standaloneSlothUiProvider;

        private final StandaloneSlothComponentImpl standaloneSlothComponentImpl = this;

        /**
         * Parent component whose provider fields are read while this component initializes.
         */
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        /**
         * The parent must be stored before initialize runs, because initialize reads its fields.
         * Swapping these two lines would throw a NullPointerException on the first parent lookup.
         */
        private StandaloneSlothComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
                                             StandaloneSlothModule standaloneSlothModuleParam) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(standaloneSlothModuleParam);
        }

        /**
         * Order matters here. Each create call receives the current value of the fields passed to
         * it, so a provider must be assigned before any line that passes it on. Moving a line
         * above its dependencies hands null to that factory.
         */
        private void initialize(final StandaloneSlothModule standaloneSlothModuleParam) {
            // This single activity provider object is passed to the orientation controller,
            // network status, UI dependencies and wish consumer below, so all of them draw on the
            // same provider.
            this.getActivityProvider = ProviderFactory.cached(StandaloneSlothActivityFactory.create(standaloneSlothModuleParam));

            // Built from SuggestedLanguageProvider.create() rather than from a parent field.
            // Unlike most neighbours it is not passed through ProviderFactory.cached.
            this.slothStringRepositoryImplProvider = SlothStringRepositoryFactory.create(SuggestedLanguageProvider.create());

            this.activityOrientationControllerProvider = ProviderFactory.cached(ActivityOrientationControllerFactory.create(getActivityProvider));

            // Depends on the orientation controller above, which in turn depends on the activity
            // provider, so these three lines must stay in this order.
            this.slothOrientationLockerImplProvider = ProviderFactory.cached(SlothOrientationLockerFactory.create(activityOrientationControllerProvider));

            // Not passed through ProviderFactory.cached. It reads the parent's
            // provideDebugInfoUtilProvider, which must already be set.
            this.slothDebugInformationDelegateImplProvider = SlothDebugInformationDelegateFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);

            // Combines the activity provider with the parent's coroutine scopes provider.
            this.slothNetworkStatusProvider = com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatusFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);

            this.slothSslErrorHandlerProvider = SlothSslErrorHandlerFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);

            // Takes eight providers, four of them local ones assigned above and four from the
            // parent. It is not passed through ProviderFactory.cached, even though the slab
            // provider below is.
            this.slothUiDependenciesFactoryProvider = SlothUiDependenciesFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothOrientationLockerImplProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);

            this.standaloneWishConsumerProvider = ProviderFactory.cached(StandaloneWishConsumerFactory.create(getActivityProvider));

            // Needs both the module argument and the parent's properties provider. The module is
            // also read for the activity and the params.
            this.provideSlothUiSettingsProvider = ProviderFactory.cached(SlothUiSettingsFactory.create(standaloneSlothModuleParam, passportProcessGlobalComponentImpl.setPropertiesProvider));

            // Needs the UI dependencies, the wish consumer and the UI settings, so it must come
            // after all three.
            this.standaloneSlothSlabProvider = ProviderFactory.cached(StandaloneSlothSlabProviderFactory.create(slothUiDependenciesFactoryProvider, standaloneWishConsumerProvider, provideSlothUiSettingsProvider));

            // The UI depends only on the slab provider, which must be assigned on the line above.
            this.standaloneSlothUiProvider = ProviderFactory.cached(StandaloneSlothUiFactory.create(standaloneSlothSlabProvider));

            // Params come straight from the module and do not depend on any other provider here.
            this.getParametersProvider = ProviderFactory.cached(StandaloneSlothParamsFactory.create(standaloneSlothModuleParam));
        }

        /**
         * Each call goes through standaloneSlothUiProvider.get().
         */
        @Override
        public StandaloneSlothUi getUi() {
            return standaloneSlothUiProvider.get();
        }

        /**
         * Each call goes through getParametersProvider.get(), which is fed only by the module
         * passed to the constructor.
         */
        @Override
        public com.yandex.passport.sloth.data.SlothParams getParams() {
            return getParametersProvider.get();
        }
    }

    /**
     * Builds the store for the bouncer model from actors, middlewares, events and mapping
     * providers. Most of its inputs come from the parent component. The only outside argument is
     * the time tracker holder.
     */
    private static final class BouncerModelComponentImpl implements BouncerModelComponent {
        private Provider<DeleteAccountActor> deleteAccountActorProvider;

        private Provider<GetClientTokenActor> getClientTokenActorProvider;

        private Provider<VerifyResultActor> verifyResultActorProvider;

        private Provider<FinishRegistrationActor> finishRegistrationActorProvider;

        private Provider<ProcessEventActor> processEventActorProvider;

        private Provider<RouteActor> routeActorProvider;

        private Provider<RestartActor> restartActorProvider;

        private Provider<BouncerReducer> bouncerReducerProvider;

        private Provider<ReloginActor> reloginActorProvider;

        private Provider<BouncerActorList> bouncerActorsProvider;

        private Provider<GetUserChildishUidsUseCase> getChildrenInfoUseCaseProvider;

        private Provider<LoadAccountsMiddleware> loadAccountsMiddlewareProvider;

        private Provider<com.yandex.passport.internal.usecase.AccountsHierarchyUseCase> accountSortUseCaseProvider;

        private Provider<SortAccountsMiddleware> sortAccountsMiddlewareProvider;

        private Provider<SelectAccountMiddleware> selectAccountMiddlewareProvider;

        private Provider<ShowMansionMiddleware> showMansionMiddlewareProvider;

        private Provider<SlothRunner> slothSessionFactoryProvider;

        private Provider<com.yandex.passport.internal.ui.bouncer.model.AdditionalInfoSaver> additionalInfoSaverProvider;

        private Provider<EventLogger> getTimeTrackerProvider;

        private Provider<BouncerEvents> bouncerEventsProvider;

        private Provider<StartSlothMiddleware> startSlothMiddlewareProvider;

        private Provider<ProcessFallbackResultMiddleware> processFallbackResultMiddlewareProvider;

        private Provider<ChallengeStartMiddleware> challengeStartMiddlewareProvider;

        private Provider<ChallengeFinishMiddleware> challengeFinishMiddlewareProvider;

        private Provider<SetCurrentAccountMiddleware> setCurrentAccountMiddlewareProvider;

        private Provider<DeleteBlockedMiddleware> deleteBlockedMiddlewareProvider;

        private Provider<CheckConnectionMiddleware> checkConnectionMiddlewareProvider;

        private Provider<BouncerMiddlewareList> bouncerMiddlewaresProvider;

        private Provider<BouncerWishMapper> bouncerWishMapperProvider;

        private Provider<BouncerStore> bouncerModelProvider;

        private final BouncerModelComponentImpl bouncerModelComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        /**
         * As in the standalone component, the parent reference is stored before initialize because
         * every factory call there reads parent fields.
         */
        private BouncerModelComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
                                          BouncerActivityTwm.TimeTrackerHolder timeTrackerHolderParam) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(timeTrackerHolderParam);
        }

        /**
         * Each create call receives the field values at the time it runs. A provider therefore has
         * to be assigned before any later line that passes it on, and the store on the last line
         * needs most of what is built here.
         */
        private void initialize(final BouncerActivityTwm.TimeTrackerHolder timeTrackerHolderParam) {
            // Assigned first although only the store on the last line uses it. It has no inputs,
            // so it may sit anywhere above that line.
            this.bouncerReducerProvider = ProviderFactory.cached(BouncerStateFactory.create());

            this.deleteAccountActorProvider = ProviderFactory.cached(DeleteAccountActorFactory.create(passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider));

            this.getClientTokenActorProvider = ProviderFactory.cached(GetClientTokenActorFactory.create(passportProcessGlobalComponentImpl.getClientTokenUseCaseProvider));

            this.verifyResultActorProvider = ProviderFactory.cached(VerifyResultActorFactory.create(passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.provideBaseUrlDispatcherProvider, passportProcessGlobalComponentImpl.currentAccountManagerProvider, passportProcessGlobalComponentImpl.accountFilterRepositoryProvider));

            this.finishRegistrationActorProvider = ProviderFactory.cached(FinishRegistrationActorFactory.create(passportProcessGlobalComponentImpl.getUpgradeUrlUseCaseProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.accountUpgradeReporterProvider));

            this.processEventActorProvider = ProviderFactory.cached(ProcessEventActorFactory.create(passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));

            this.routeActorProvider = ProviderFactory.cached(RouteActorFactory.create(passportProcessGlobalComponentImpl.currentAccountManagerProvider));

            this.restartActorProvider = ProviderFactory.cached(RestartActorFactory.create());

            // Reads the parent's properties, accounts retriever and flag repository providers.
            this.reloginActorProvider = ProviderFactory.cached(ReloginActorFactory.create(passportProcessGlobalComponentImpl.setPropertiesProvider, passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider));

            // Bundles all eight actors assigned above. Adding an actor means assigning its
            // provider before this line and passing it here.
            this.bouncerActorsProvider = ProviderFactory.cached(ActorsBundleFactory.create(deleteAccountActorProvider, getClientTokenActorProvider, verifyResultActorProvider, finishRegistrationActorProvider, processEventActorProvider, routeActorProvider, restartActorProvider, reloginActorProvider));

            // Not passed through ProviderFactory.cached. Reads the parent's dispatchers and
            // database helper providers, and is used by the load accounts middleware next.
            this.getChildrenInfoUseCaseProvider = com.yandex.passport.internal.usecase.DatabaseUseCaseFactory.create(passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider, passportProcessGlobalComponentImpl.provideDatabaseHelperProvider);

            this.loadAccountsMiddlewareProvider = ProviderFactory.cached(LoadAccountsMiddlewareFactory.create(passportProcessGlobalComponentImpl.loadAccountsUseCaseProvider, getChildrenInfoUseCaseProvider, passportProcessGlobalComponentImpl.getAllowedBadgesUseCaseProvider, passportProcessGlobalComponentImpl.getBadgesForAccountUseCaseProvider));

            // Not passed through ProviderFactory.cached. It is used only by the sort middleware on
            // the following line.
            this.accountSortUseCaseProvider = com.yandex.passport.internal.usecase.CoroutineUseCaseFactory.create(passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider);

            this.sortAccountsMiddlewareProvider = ProviderFactory.cached(SortAccountsMiddlewareFactory.create(accountSortUseCaseProvider));

            this.selectAccountMiddlewareProvider = ProviderFactory.cached(SelectAccountMiddlewareFactory.create(passportProcessGlobalComponentImpl.badgesReporterProvider));

            this.showMansionMiddlewareProvider = ProviderFactory.cached(ShowMansionMiddlewareFactory.create(passportProcessGlobalComponentImpl.setPropertiesProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));

            // Reads the parent's sloth dependencies and bouncer perform configuration providers.
            // Only the start sloth middleware uses it.
            this.slothSessionFactoryProvider = ProviderFactory.cached(SlothSessionModelFactory.create(passportProcessGlobalComponentImpl.slothDependenciesFactoryProvider, passportProcessGlobalComponentImpl.slothBouncerPerformConfigurationProvider));

            this.additionalInfoSaverProvider = ProviderFactory.cached(BouncerModelFactory.create());

            // The only place timeTrackerHolderParam is used.
            this.getTimeTrackerProvider = ProviderFactory.cached(TimeTrackerFactory.create(timeTrackerHolderParam));

            // Needs the additional info saver and time tracker above. This one provider object is
            // shared by the start sloth middleware, the fallback result middleware and the store.
            this.bouncerEventsProvider = ProviderFactory.cached(BouncerEngineFactory.create(additionalInfoSaverProvider, getTimeTrackerProvider, passportProcessGlobalComponentImpl.setApplicationContextProvider, passportProcessGlobalComponentImpl.bouncerReporterProvider));

            // Must follow both the sloth session provider and the events provider.
            this.startSlothMiddlewareProvider = ProviderFactory.cached(StartSlothMiddlewareFactory.create(slothSessionFactoryProvider, bouncerEventsProvider));

            this.processFallbackResultMiddlewareProvider = ProviderFactory.cached(ProcessFallbackResultMiddlewareFactory.create(bouncerEventsProvider, passportProcessGlobalComponentImpl.bouncerReporterProvider));

            this.challengeStartMiddlewareProvider = ProviderFactory.cached(ChallengeStartMiddlewareFactory.create(passportProcessGlobalComponentImpl.challengeHelperProvider));

            this.challengeFinishMiddlewareProvider = ProviderFactory.cached(ChallengeFinishMiddlewareFactory.create());

            this.setCurrentAccountMiddlewareProvider = ProviderFactory.cached(SetCurrentAccountMiddlewareFactory.create(passportProcessGlobalComponentImpl.setCurrentAccountUseCaseProvider));

            // Shares the parent's deleteAccountUseCaseProvider with the delete account actor
            // above.
            this.deleteBlockedMiddlewareProvider = ProviderFactory.cached(DeleteBlockedMiddlewareFactory.create(passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider, passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider));

            this.checkConnectionMiddlewareProvider = ProviderFactory.cached(CheckConnectionMiddlewareFactory.create());

            // Bundles the eleven middlewares assigned above. A new middleware must be assigned
            // before this line and passed here.
            this.bouncerMiddlewaresProvider = ProviderFactory.cached(MiddlewareBundleFactory.create(loadAccountsMiddlewareProvider, sortAccountsMiddlewareProvider, selectAccountMiddlewareProvider, showMansionMiddlewareProvider, startSlothMiddlewareProvider, processFallbackResultMiddlewareProvider, challengeStartMiddlewareProvider, challengeFinishMiddlewareProvider, setCurrentAccountMiddlewareProvider, deleteBlockedMiddlewareProvider, checkConnectionMiddlewareProvider));

            // Reads the parent's bindPhoneNumberReporterProvider, which the process event actor
            // and show mansion middleware also read.
            this.bouncerWishMapperProvider = ProviderFactory.cached(BouncerReducerFactory.create(passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));

            // Last step, because it needs the reducer, actor bundle, middleware bundle, wish
            // mapper and events providers, all assigned above.
            this.bouncerModelProvider = ProviderFactory.cached(BouncerStoreFactory.create(bouncerReducerProvider, bouncerActorsProvider, bouncerMiddlewaresProvider, bouncerWishMapperProvider, bouncerEventsProvider));
        }

        /**
         * Each call goes through bouncerModelProvider.get().
         */
        @Override
        public BouncerStore getModel() {
            return bouncerModelProvider.get();
        }
    }

    private static final class BouncerActivityComponentImpl implements BouncerComponent {
        private Provider<BouncerActivityUi> bouncerActivityUiProvider;

        private Provider<com.yandex.passport.internal.ui.bouncer.BouncerStateRenderer> bouncerActivityRendererProvider;

        private Provider<AccountSlab> accountSlabProvider;

        private Provider<AccountDeleteDialog> accountDeleteDialogProvider;

        private Provider<AddNewSlab> addNewSlabProvider;

        private Provider<CustomLogoSlab> customLogoSlabProvider;

        private Provider<ErrorSlabMessageUi> errorSlabMessageUiProvider;

        private Provider<ErrorSlabDetailsUi> errorSlabDetailsUiProvider;

        private Provider<SlothUiSettings> baseSlothUiSettingsProvider;

        private Provider<ActivityOrientationController> activityOrientationControllerProvider;

        private Provider<WishConsumer> bouncerSlothWishConsumerProvider;

        private Provider<BouncerWishSource> bouncerWishSourceProvider;

        private Provider<BouncerSlothSlabProvider> bouncerSlothSlabProvider;
        private Provider<ErrorSlab> errorSlabProvider;
        private Provider<ErrorSlabUi> errorSlabUiProvider;
        private Provider<FallbackSlab> fallbackSlabProvider;
        private Provider<Activity> getActivityProvider;
        private Provider<BouncerActivity> getBouncerActivityProvider;
        private Provider<ComponentActivity> getComponentActivityProvider;
        private Provider<LoginProperties> getLoginPropertiesProvider;
        private Provider<ProgressProperties> getProgressPropertiesProvider;
        private Provider<TimeTracker> getTimeTrackerProvider;
        private Provider<com.yandex.passport.internal.ui.bouncer.loading.LoadingSlab> loadingSlabProvider;
        private Provider<com.yandex.passport.internal.ui.bouncer.loading.LoadingUi> loadingUiProvider;
        private Provider<com.yandex.passport.internal.ui.bouncer.loading.LoadingWithBackgroundSlab> loadingWithBackgroundSlabProvider;
        private Provider<com.yandex.passport.internal.ui.bouncer.loading.LoadingWithBackgroundUi> loadingWithBackgroundUiProvider;
        private Provider<PhonishSlab> phonishSlabProvider;
        private Provider<com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings> provideSlothWebViewSettingsProvider;
        private Provider<RoundaboutAccountProcessing> roundaboutAccountProcessingProvider;
        private Provider<RoundaboutAdapter> roundaboutAdapterProvider;
        private Provider<RoundaboutBottomsheetUi> roundaboutBottomsheetUiProvider;
        private Provider<RoundaboutFullscreenUi> roundaboutFullscreenUiProvider;
        private Provider<RoundaboutInnerSlab> roundaboutInnerSlabProvider;
        private Provider<RoundaboutInnerUi> roundaboutInnerUiProvider;
        private Provider<RoundaboutSlab> roundaboutSlabProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothDebugInformationDelegateImpl> slothDebugInformationDelegateImplProvider;
        private Provider<SlothNetworkStatus> slothNetworkStatusProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothOrientationLockerImpl> slothOrientationLockerImplProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothSslErrorHandler> slothSslErrorHandlerProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothStringRepositoryImpl> slothStringRepositoryImplProvider;
        private Provider<com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactory> slothUiDependenciesFactoryProvider;
        private Provider<WaitConnectionSlab> waitConnectionSlabProvider;
        private Provider<WaitConnectionUi> waitConnectionUiProvider;
        private Provider<WebUrlChecker> webUrlCheckerProvider;
        private Provider<com.yandex.passport.internal.ui.common.web.WebViewController> webViewControllerProvider;
        private Provider<WebViewSlab> webViewSlabProvider;
        private Provider<WebViewUi> webViewUiProvider;
        private Provider<WhiteLabelLogoSlab> whiteLabelLogoSlabProvider;
        private Provider<WrongAccountSlab> wrongAccountSlabProvider;
        private Provider<YandexLogoSlab> yandexLogoSlabProvider;
        private final BouncerActivityComponentImpl bouncerActivityComponentImpl = this;
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        /**
         * The parent must be stored before initialize runs, because initialize reads its provider
         * fields from the first lines on. Swapping these two statements would throw a
         * NullPointerException.
         */
        private BouncerActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
                com.yandex.passport.internal.ui.bouncer.BouncerActivityModule bouncerModule) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(bouncerModule);
        }

        // Wires the providers of the bouncer activity graph.
        private void initialize(com.yandex.passport.internal.ui.bouncer.BouncerActivityModule bouncerModule) {
            // getComponentActivityProvider is assigned inline here. This one wish source provider
            // object is handed to nearly every slab and to the renderer, so all of them draw from
            // the same provider.
            bouncerWishSourceProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.BouncerWishSourceFactory.create(getComponentActivityProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.GetComponentActivityFactory.create(bouncerModule))));
            // Must be assigned before the sloth, roundabout, loading, error and web view factories
            // below read it. Moving it lower would hand them null.
            getActivityProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.GetActivityFactory.create(bouncerModule));
            slothStringRepositoryImplProvider = com.yandex.passport.internal.ui.sloth.SlothStringRepositoryImplFactory.create(com.yandex.passport.internal.ui.StringResourcesFactory.create());
            // activityOrientationControllerProvider is assigned inside this statement. The error,
            // web view and wait connection slabs read it further down, so this line has to stay
            // above them.
            slothOrientationLockerImplProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.sloth.SlothOrientationLockerImplFactory.create(activityOrientationControllerProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.ActivityOrientationControllerFactory.create(getActivityProvider))));
            // Reads provider fields of the parent component. These must already be set there when
            // this component is built.
            slothDebugInformationDelegateImplProvider = com.yandex.passport.internal.ui.sloth.SlothDebugInformationDelegateImplFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
            slothNetworkStatusProvider = com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatusFactory.create(getActivityProvider,
                    passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
            slothSslErrorHandlerProvider = com.yandex.passport.internal.ui.sloth.SlothSslErrorHandlerFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
            // All seven inputs must be assigned above this call. This provider is not memoized,
            // unlike most of its neighbours.
            slothUiDependenciesFactoryProvider = com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactoryFactory.create(getActivityProvider,
                    slothStringRepositoryImplProvider,
                    passportProcessGlobalComponentImpl.provideCoroutineScopesProvider,
                    slothOrientationLockerImplProvider, slothDebugInformationDelegateImplProvider,
                    slothNetworkStatusProvider,
                    passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider,
                    slothSslErrorHandlerProvider);
            // getProgressPropertiesProvider is first assigned here. The loading, error message,
            // web view and wait connection UIs read it later.
            baseSlothUiSettingsProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.sloth.BaseSlothUiSettingsFactory.create(getProgressPropertiesProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.GetProgressPropertiesFactory.create(bouncerModule)),
                    com.yandex.passport.internal.ui.sloth.SlothDefaultsFactory.create(),
                    passportProcessGlobalComponentImpl.setPropertiesProvider));
            bouncerSlothWishConsumerProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothWishConsumerFactory.create(getActivityProvider,
                    bouncerWishSourceProvider));
            // The raw local is the same object as provideSlothWebViewSettingsProvider.
            // getLoginPropertiesProvider is assigned inline here and is needed by the sloth slab,
            // the loading UIs, the wait connection UI and getLoginProperties().
            BrickProvider webViewSettingsProvider = provideSlothWebViewSettingsProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.ProvideSlothWebViewSettingsFactory.create(bouncerModule,
                    getLoginPropertiesProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.GetLoginPropertiesFactory.create(bouncerModule))));
            bouncerSlothSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothSlabProviderFactory.create(slothUiDependenciesFactoryProvider,
                    baseSlothUiSettingsProvider, bouncerSlothWishConsumerProvider, webViewSettingsProvider, getLoginPropertiesProvider,
                    passportProcessGlobalComponentImpl.setPropertiesProvider));
            // getBouncerActivityProvider is assigned inline. The roundabout and fallback slabs
            // read it below.
            bouncerActivityUiProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.BouncerActivityUiFactory.create(getBouncerActivityProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.GetBouncerActivityFactory.create(bouncerModule))));
            addNewSlabProvider = com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlabFactory.create(getActivityProvider,
                    bouncerWishSourceProvider);
            // deleteDialogProvider and accountDeleteDialogProvider refer to one memoized provider.
            // The phonish and account slabs therefore receive the same dialog provider object.
            BrickProvider deleteDialogProvider = accountDeleteDialogProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.roundabout.AccountDeleteDialogFactory.create(getActivityProvider,
                    bouncerWishSourceProvider));
            phonishSlabProvider = com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlabFactory.create(getActivityProvider,
                    bouncerWishSourceProvider, deleteDialogProvider);
            // The cast assumes AccountSlabFactory.create returns an AccountSlabFactory. If create
            // ever returned a wrapped provider, this would throw ClassCastException.
            com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlabFactory accountSlabFactory = (com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlabFactory) (accountSlabProvider = com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlabFactory.create(getActivityProvider,
                    bouncerWishSourceProvider, accountDeleteDialogProvider));
            // Built from the three item providers above. roundaboutAccountProcessingProvider later
            // reads roundaboutAdapterProvider, which is this same object, so that line must stay
            // after this one.
            BrickProvider adapterProvider = roundaboutAdapterProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAdapterFactory.create(addNewSlabProvider,
                    phonishSlabProvider, accountSlabFactory));
            roundaboutInnerUiProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerUiFactory.create(getActivityProvider,
                    adapterProvider));
            whiteLabelLogoSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.roundabout.WhiteLabelLogoSlabFactory.create(getActivityProvider));
            yandexLogoSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.roundabout.YandexLogoSlabFactory.create(getActivityProvider,
                    passportProcessGlobalComponentImpl.bindUiLanguageProvider));
            BrickProvider logoSlabProvider = customLogoSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.roundabout.CustomLogoSlabFactory.create(getActivityProvider));
            // Takes the three logo slabs built just above, which must be assigned first.
            roundaboutInnerSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerSlabFactory.create(roundaboutInnerUiProvider,
                    bouncerWishSourceProvider, whiteLabelLogoSlabProvider, yandexLogoSlabProvider, logoSlabProvider,
                    passportProcessGlobalComponentImpl.setPropertiesProvider));
            roundaboutFullscreenUiProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutFullscreenUiFactory.create(getActivityProvider));
            roundaboutBottomsheetUiProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutBottomsheetUiFactory.create(getActivityProvider));
            BrickProvider accountProcessingProvider = roundaboutAccountProcessingProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAccountProcessingFactory.create(passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider,
                    roundaboutAdapterProvider, passportProcessGlobalComponentImpl.bouncerReporterProvider));
            // Combines the inner slab, both presentation UIs and account processing. All of them
            // must be assigned before this line.
            roundaboutSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlabFactory.create(getBouncerActivityProvider,
                    roundaboutInnerSlabProvider, roundaboutFullscreenUiProvider, roundaboutBottomsheetUiProvider, accountProcessingProvider,
                    bouncerWishSourceProvider, passportProcessGlobalComponentImpl.bouncerReporterProvider,
                    passportProcessGlobalComponentImpl.badgesReporterProvider));
            // loadingUiProvider is assigned inline. The background variant below gets the same
            // four inputs but a separate provider.
            loadingSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.loading.LoadingSlabFactory.create(loadingUiProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.loading.LoadingUiFactory.create(getActivityProvider,
                    getProgressPropertiesProvider, getLoginPropertiesProvider,
                    passportProcessGlobalComponentImpl.setPropertiesProvider)), bouncerWishSourceProvider));
            loadingWithBackgroundSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.loading.LoadingWithBackgroundSlabFactory.create(loadingWithBackgroundUiProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.loading.LoadingWithBackgroundUiFactory.create(getActivityProvider,
                    getProgressPropertiesProvider, getLoginPropertiesProvider,
                    passportProcessGlobalComponentImpl.setPropertiesProvider)), bouncerWishSourceProvider));
            errorSlabDetailsUiProvider = com.yandex.passport.internal.ui.bouncer.error.ErrorSlabDetailsUiFactory.create(getActivityProvider);
            // Same cast assumption as for AccountSlabFactory. The cast fails with
            // ClassCastException if create returns any other type.
            com.yandex.passport.internal.ui.bouncer.error.ErrorSlabMessageUiFactory errorSlabMessageUiFactory = (com.yandex.passport.internal.ui.bouncer.error.ErrorSlabMessageUiFactory) (errorSlabMessageUiProvider = com.yandex.passport.internal.ui.bouncer.error.ErrorSlabMessageUiFactory.create(getActivityProvider,
                    getProgressPropertiesProvider));
            // errorSlabUiProvider is assigned inside this call. The wrong account slab further
            // down reuses it, so both slabs draw from one UI provider object.
            errorSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.error.ErrorSlabFactory.create(errorSlabUiProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.error.ErrorSlabUiFactory.create(getActivityProvider,
                    errorSlabDetailsUiProvider, errorSlabMessageUiFactory)), bouncerWishSourceProvider,
                    passportProcessGlobalComponentImpl.bindApplicationDetailsProvider,
                    passportProcessGlobalComponentImpl.provideAnalyticalIdentifiersProvider,
                    passportProcessGlobalComponentImpl.provideClipboardControllerProvider,
                    activityOrientationControllerProvider));
            fallbackSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlabFactory.create(getBouncerActivityProvider,
                    bouncerWishSourceProvider, passportProcessGlobalComponentImpl.bouncerReporterProvider));
            // webViewUiProvider is assigned inline and then passed to the web view slab, so the
            // controller and the slab share that provider.
            webViewControllerProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.common.web.WebViewControllerFactory.create(webViewUiProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.common.web.WebViewUiFactory.create(getActivityProvider,
                    getProgressPropertiesProvider))));
            webUrlCheckerProvider = com.yandex.passport.internal.ui.common.web.WebUrlCheckerFactory.create(passportProcessGlobalComponentImpl.urlCheckerProvider);
            webViewSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.common.web.WebViewSlabFactory.create(webViewUiProvider,
                    getActivityProvider, webViewControllerProvider,
                    passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider,
                    activityOrientationControllerProvider));
            wrongAccountSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.error.WrongAccountSlabFactory.create(errorSlabUiProvider,
                    bouncerWishSourceProvider));
            // WaitConnectionUiFactory takes properties before login properties, an order that
            // differs from the loading UIs. Arguments here follow that factory's own parameter
            // order. The UI provider itself is not memoized.
            waitConnectionSlabProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionSlabFactory.create(waitConnectionUiProvider = com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionUiFactory.create(getActivityProvider,
                    getProgressPropertiesProvider, passportProcessGlobalComponentImpl.setPropertiesProvider,
                    getLoginPropertiesProvider), bouncerWishSourceProvider, slothNetworkStatusProvider,
                    activityOrientationControllerProvider));
            // Assigned just before the renderer, which is its only reader here.
            getTimeTrackerProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.GetTimeTrackerFactory.create(bouncerModule));
            // Wired last because it takes the provider of every slab. Any field passed here that
            // is not yet assigned would be passed as null.
            bouncerActivityRendererProvider = ProviderFactory.memoize(com.yandex.passport.internal.ui.bouncer.BouncerActivityRendererFactory.create(getActivityProvider,
                    bouncerSlothSlabProvider, bouncerActivityUiProvider, bouncerWishSourceProvider,
                    roundaboutSlabProvider, loadingSlabProvider, loadingWithBackgroundSlabProvider, errorSlabProvider,
                    fallbackSlabProvider, webViewSlabProvider, wrongAccountSlabProvider, waitConnectionSlabProvider,
                    passportProcessGlobalComponentImpl.bouncerReporterProvider, getTimeTrackerProvider));
        }

        /**
         * Reads through the memoized login properties provider. This is only usable after the
         * constructor has finished initialize.
         */
        public LoginProperties getLoginProperties() {
            return getLoginPropertiesProvider.get();
        }

        @Override
        public com.yandex.passport.internal.ui.bouncer.BouncerActivityRenderer getRenderer() {
            return bouncerActivityRendererProvider.get();
        }

        @Override
        public BouncerActivityUi getUi() {
            return bouncerActivityUiProvider.get();
        }

        @Override
        public BouncerWishSource getWishSource() {
            // Returns the same wish source provider that the slabs and the renderer were wired
            // with.
            return bouncerWishSourceProvider.get();
        }
    }

    /**
     * Provider slots for the Domik graph, held per component instance.
     */
    private static final class DomikComponentImpl implements com.yandex.passport.internal.ui.domik.di.DomikComponent {
        private Provider<com.yandex.passport.internal.ui.domik.AuthRouter> authRouterProvider;
        private Provider<com.yandex.passport.internal.ui.domik.DomikDesign> domikDesignProvider;
        private Provider<com.yandex.passport.internal.ui.domik.DomikRouter> domikRouterProvider;
        private Provider<com.yandex.passport.internal.ui.domik.DomikCommonViewModel> getCommonViewModelProvider;
        private Provider<LoginProperties> getLoginPropertiesProvider;
        private Provider<com.yandex.passport.internal.report.reporters.PhonishReporter> phonishReporterProvider;
        private Provider<com.yandex.passport.internal.ui.domik.RegRouter> regRouterProvider;
        private final DomikComponentImpl domikComponentImpl = this;
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * The global component must be stored before initialize runs, because initialize reads its
     * provider fields.
     */
    private DomikComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        DomikDependencies domikDependenciesParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(domikDependenciesParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DomikDependencies domikDependenciesParam) {
      getCommonViewModelProvider = ProviderFactory.wrap(GetCommonViewModelFactory.create(domikDependenciesParam));
      getLoginPropertiesProvider = ProviderFactory.wrap(GetLoginPropertiesFactory.create(domikDependenciesParam));
      // Unlike the fields around it, this one is not passed through ProviderFactory.wrap. It only
      // feeds DomikRouterFactory; view models get their reporter from getPhonishReporter instead.
      phonishReporterProvider = AuthFlowReporterFactory.create(passportProcessGlobalComponentImpl.eventReporterProvider, passportProcessGlobalComponentImpl.reportingFeatureProvider);
      domikRouterProvider = ProviderFactory.wrap(DomikRouterFactory.create(getCommonViewModelProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, getLoginPropertiesProvider, passportProcessGlobalComponentImpl.domikStatefulReporterProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, phonishReporterProvider));
      // The design provider depends on nothing, so its place in this sequence is free.
      domikDesignProvider = ProviderFactory.wrap(DomikDesignProviderFactory.create());
      regRouterProvider = ProviderFactory.wrap(DomikFragmentRouterFactory.create(getCommonViewModelProvider));
      authRouterProvider = ProviderFactory.wrap(AuthRouterFactory.create(getCommonViewModelProvider));
    }

    @Override
    public DomikDesignProvider getDomikDesignProvider() {
      return domikDesignProvider.get();
    }

    @Override
    public DomikRouter getDomikRouter() {
      return domikRouterProvider.get();
    }

    public LoginProperties getLoginProperties() {
      return getLoginPropertiesProvider.get();
    }

    /**
     * Builds a new AuthFlowReporter on every call without going through phonishReporterProvider.
     * Each view model therefore gets its own instance, separate from the one that reaches
     * DomikRouter.
     */
    public AuthFlowReporter getPhonishReporter() {
      return new AuthFlowReporter((EventReporter) passportProcessGlobalComponentImpl.eventReporterProvider.get(), (FeatureFlags) passportProcessGlobalComponentImpl.reportingFeatureProvider.get());
    }

    @Override
    public AuthBySmsViewModel newAuthBySmsViewModel() {
      // Arguments are positional and must follow the AuthBySmsViewModel constructor order. This
      // one takes requestSmsUseCaseProvider2.
      return new AuthBySmsViewModel((EnvironmentDataMapper) passportProcessGlobalComponentImpl.environmentDataMapperProvider.get(), (SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), (DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), domikRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get(), getPhonishReporter(), getLoginPropertiesProvider.get());
    }

    public CallConfirmViewModel newCallConfirmViewModel() {
      return new CallConfirmViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), domikRouterProvider.get(), (EnvironmentDataMapper) passportProcessGlobalComponentImpl.environmentDataMapperProvider.get(), regRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (StartRegistrationUseCase) passportProcessGlobalComponentImpl.startRegistrationUseCaseProvider.get());
    }

    @Override
    public ExternalActionViewModel newExternalActionViewModel() {
      return new ExternalActionViewModel((AuthByCookieUseCase) passportProcessGlobalComponentImpl.authByCookieUseCaseProvider.get(), (AnalyticsEventReporter) passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), domikRouterProvider.get(), (CoroutineDispatchers) passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
    }

    /**
     * Has no injected dependencies; the factory is called with no arguments.
     */
    @Override
    public IdentifierCredentialManagerViewModel newIdentifierCredentialManagerViewModel() {
      return IdentifierCredentialManagerViewModelFactory.create();
    }

    @Override
    public PhoneNumberViewModel newPhoneNumberViewModel() {
      return new PhoneNumberViewModel(regRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (StartRegistrationUseCase) passportProcessGlobalComponentImpl.startRegistrationUseCaseProvider.get(), getPhonishReporter(), getLoginPropertiesProvider.get());
    }

    @Override
    public ReloginViewModel newReloginViewModel() {
      // Takes requestSmsUseCaseProvider2, the same RequestSmsUseCase provider as
      // newAuthBySmsViewModel.
      return new ReloginViewModel(domikRouterProvider.get(), authRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get(), (StartAuthorizationUseCase) passportProcessGlobalComponentImpl.startAuthorizationUseCaseProvider.get());
    }

    @Override
    public SmsViewModel newSmsViewModel() {
      // Takes requestSmsUseCaseProvider, not requestSmsUseCaseProvider2 like the other two
      // SMS-related view models. Swapping them changes which RequestSmsUseCase this screen gets.
      return new SmsViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (AnalyticsEventReporter) passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), domikRouterProvider.get(), (SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), (EnvironmentDataMapper) passportProcessGlobalComponentImpl.environmentDataMapperProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider.get(), regRouterProvider.get(), getPhonishReporter(), getLoginPropertiesProvider.get(), (AccountsRetriever) passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider.get());
    }

    @Override
    public UsernameInputViewModel newUsernameInputViewModel() {
      // Every UsernameInputViewModel gets a freshly built UpgradePhonishUseCase, along with its
      // request and request factory, below.
      return new UsernameInputViewModel(upgradePhonishUseCase(), domikRouterProvider.get());
    }

    /**
     * Assembles the phonish upgrade chain by hand. The PerformerErrorMapper, the
     * PhonishToNeophonishRequest and the reporter are new on each call. The dispatchers, client
     * token use case and master-account fetch come from the global component.
     */
    private UpgradePhonishUseCase upgradePhonishUseCase() {
      return new UpgradePhonishUseCase(
          (CoroutineDispatchers) passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider.get(),
          phonishToNeophonishRequest(),
          (EnvironmentDataMapper) passportProcessGlobalComponentImpl.environmentDataMapperProvider.get(),
          getPhonishReporter(),
          (GetClientTokenUseCase) passportProcessGlobalComponentImpl.getClientTokenUseCaseProvider.get(),
          new PerformerErrorMapper(),
          passportProcessGlobalComponentImpl.fetchAndSaveMasterAccountUseCase()
      );
    }

    /**
     * The request shares the global dispatchers, retrying HTTP use case, backend reporter and
     * tombstone manager. Only the object built around them is new.
     */
    private PhonishToNeophonishRequest phonishToNeophonishRequest() {
      return new PhonishToNeophonishRequest(
          (CoroutineDispatchers) passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider.get(),
          (RetryingOkHttpUseCase) passportProcessGlobalComponentImpl.provideRetryingOkHttpUseCaseProvider.get(),
          (BackendReporter) passportProcessGlobalComponentImpl.provideBackendReporterWrapperProvider.get(),
          requestFactory(),
          (MasterTokenTombstoneManager) passportProcessGlobalComponentImpl.provideMasterTokenTombstoneManagerProvider.get()
      );
    }

    /**
     * Pairs the global requester factory with the common backend query used for every request this
     * factory builds.
     */
    private PhonishToNeophonishRequest.RequestFactory requestFactory() {
      return new PhonishToNeophonishRequest.RequestFactory(
          (RequesterFactory) passportProcessGlobalComponentImpl.requestCreatorProvider.get(),
          (CommonBackendQuery) passportProcessGlobalComponentImpl.commonBackendQueryProvider.get()
      );
    }
    }

  /**
   * Challenge subcomponent for switching the current account. Uid, theme and view model are
   * per-instance values fixed at construction.
   */
  private static final class SetCurrentAccountComponentImpl implements SetCurrentAccountComponent {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private final SetCurrentAccountComponentImpl setCurrentAccountComponentImpl = this;

    private Provider<ChangeCurrentViewModel> viewModelProvider;

    private Provider<Uid> uidProvider;

    private Provider<PassportTheme> themeProvider;

    private Provider<SetCurrentAccountModel> setCurrentAccountModelProvider;

    private SetCurrentAccountComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        Uid uid, PassportTheme theme, ChangeCurrentViewModel viewModel) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(uid, theme, viewModel);
    }

    /**
     * The three per-instance values are wrapped first because SetCurrentAccountModelFactory takes
     * them as arguments.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Uid uid, final PassportTheme themeParam,
        final ChangeCurrentViewModel viewModelParam) {
      this.uidProvider = StringKeyFactory.create(uid);
      this.themeProvider = StringKeyFactory.create(themeParam);
      // The same object is stored in viewModelProvider and passed to the model factory as
      // viewModelFactory.
      InstanceProvider viewModelFactory = (InstanceProvider) (this.viewModelProvider = StringKeyFactory.create(viewModelParam));
      this.setCurrentAccountModelProvider = SetCurrentAccountModelFactory.create(uidProvider, themeProvider, viewModelFactory, passportProcessGlobalComponentImpl.challengeHelperProvider, passportProcessGlobalComponentImpl.setCurrentAccountUseCaseProvider, passportProcessGlobalComponentImpl.currentAccountManagerProvider);
    }

    /**
     * Returns the provider itself rather than a model. Callers decide when to call get().
     */
    @Override
    public Provider<SetCurrentAccountModel> getSessionProvider() {
      return setCurrentAccountModelProvider;
    }
  }

  /**
   * Challenge subcomponent for deleting an account. isChallengeNeeded is fixed per instance
   * alongside uid, theme and view model.
   */
  private static final class DeleteForeverComponentImpl implements DeleteForeverComponent {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private final DeleteForeverComponentImpl deleteForeverComponentImpl = this;

    private Provider<DeleteForeverViewModel> viewModelProvider;

    private Provider<Boolean> isChallengeNeededProvider;

    private Provider<Uid> uidProvider;

    private Provider<PassportTheme> themeProvider;

    private Provider<DeleteForeverWebCaseFactory> deleteForeverWebCaseFactoryProvider;

    private Provider<DeleteForeverModel> deleteForeverModelProvider;

    private DeleteForeverComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        Uid uid, PassportTheme theme, Boolean isChallengeNeeded,
        DeleteForeverViewModel viewModel) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(uid, theme, isChallengeNeeded, viewModel);
    }

    /**
     * All per-instance providers and deleteForeverWebCaseFactoryProvider must be assigned before
     * DeleteForeverModelFactory.create, which receives them by value.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Uid uid, final PassportTheme themeParam,
        final Boolean isChallengeNeeded, final DeleteForeverViewModel viewModelParam) {
      this.uidProvider = StringKeyFactory.create(uid);
      this.themeProvider = StringKeyFactory.create(themeParam);
      this.viewModelProvider = StringKeyFactory.create(viewModelParam);
      this.isChallengeNeededProvider = StringKeyFactory.create(isChallengeNeeded);
      // getAuthorizationUrlUseCaseProvider and bindUiLanguageProvider go both to the web case
      // factory and directly to the model below.
      this.deleteForeverWebCaseFactoryProvider = DeleteForeverWebCaseFactoryProvider.create(passportProcessGlobalComponentImpl.getAuthorizationUrlUseCaseProvider, passportProcessGlobalComponentImpl.provideBaseUrlDispatcherProvider, passportProcessGlobalComponentImpl.commonBackendQueryProvider, passportProcessGlobalComponentImpl.bindUiLanguageProvider, passportProcessGlobalComponentImpl.setPropertiesProvider);
      // Arguments are positional and must match the factory signature. Of the two per-instance
      // values here, the Boolean sits after challengeHelperProvider rather than next to the uid.
      this.deleteForeverModelProvider = DeleteForeverModelFactory.create(uidProvider, themeProvider, viewModelProvider, passportProcessGlobalComponentImpl.challengeHelperProvider, isChallengeNeededProvider, passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider, passportProcessGlobalComponentImpl.deletePhonishForeverUseCaseProvider, deleteForeverWebCaseFactoryProvider, passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider, passportProcessGlobalComponentImpl.currentAccountStorageProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.getAuthorizationUrlUseCaseProvider, passportProcessGlobalComponentImpl.bindUiLanguageProvider);
    }

    @Override
    public Provider<DeleteForeverModel> getSessionProvider() {
      return deleteForeverModelProvider;
    }
  }

  /**
   * Challenge subcomponent for logging out. The LogoutBehaviour is supplied per instance together
   * with uid, theme and view model.
   */
  private static final class LogoutComponentImpl implements LogoutComponent {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private final LogoutComponentImpl logoutComponentImpl = this;

    private Provider<LogoutChallengeViewModel> viewModelProvider;

    private Provider<Uid> uidProvider;

    private Provider<PassportTheme> themeProvider;

    private Provider<LogoutBehaviour> behaviourProvider;

    private Provider<LogoutModel> logoutModelProvider;

    private LogoutComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        Uid uid, PassportTheme theme, LogoutChallengeViewModel viewModel,
        LogoutBehaviour behaviour) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(uid, theme, viewModel, behaviour);
    }

    /**
     * The per-instance values are wrapped before LogoutModelFactory.create, which receives the
     * resulting fields.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Uid uid, final PassportTheme themeParam,
        final LogoutChallengeViewModel viewModelParam, final LogoutBehaviour behaviour) {
      this.uidProvider = StringKeyFactory.create(uid);
      this.themeProvider = StringKeyFactory.create(themeParam);
      this.viewModelProvider = StringKeyFactory.create(viewModelParam);
      this.behaviourProvider = StringKeyFactory.create(behaviour);
      // The logout model gets both logoutUseCaseProvider and deleteAccountUseCaseProvider, plus
      // the master account lookup.
      this.logoutModelProvider = LogoutModelFactory.create(uidProvider, themeProvider, viewModelProvider, passportProcessGlobalComponentImpl.challengeHelperProvider, passportProcessGlobalComponentImpl.logoutUseCaseProvider, behaviourProvider, passportProcessGlobalComponentImpl.findMasterAccountUseCaseProvider, passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider);
    }

    @Override
    public Provider<LogoutModel> getSessionProvider() {
      return logoutModelProvider;
    }
  }

  /**
   * Injects fields into an already created LogoutBottomSheetActivity; it holds no per-instance
   * state of its own.
   */
  private static final class LogoutBottomSheetActivityComponentImpl implements LogoutBottomSheetActivityComponent {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private final LogoutBottomSheetActivityComponentImpl logoutBottomSheetActivityComponentImpl = this;

    private LogoutBottomSheetActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public void inject(LogoutBottomSheetActivity logoutBottomSheetActivity) {
      injectLogoutBottomSheetActivity(logoutBottomSheetActivity);
    }

    /**
     * Sets the flag repository, then the reporter, on the given activity and returns that same
     * instance.
     */
    private LogoutBottomSheetActivity injectLogoutBottomSheetActivity(
        LogoutBottomSheetActivity instance) {
      LogoutBottomSheetActivityInjector.injectFlagRepository(instance, (FlagRepository) passportProcessGlobalComponentImpl.flagRepositoryProvider.get());
      LogoutBottomSheetActivityInjector.injectLogoutReporter(instance, logoutReporterImpl());
      return instance;
    }

    /**
     * A new RevokeReporter is built on every injection, wrapping the global EventReporter.
     */
    private RevokeReporter logoutReporterImpl() {
      return new RevokeReporter((EventReporter) passportProcessGlobalComponentImpl.eventReporterProvider.get());
    }
  }

  /**
   * Collects the inputs for the set-current-account screen. Each setter may be called again, and
   * the last value wins.
   */
  private static final class SetCurrentAccountComponentBuilder implements SetCurrentAccountComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private PassportTheme theme;

    private SetCurrentAccountViewModel viewModel;

    private SetCurrentAccountComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public SetCurrentAccountComponentBuilder uid(Uid uid) {
      // A null is rejected at the setter, so build() only has to catch values that were never set.
      this.uid = Providers.checkNotNull(uid);
      return this;
    }

    @Override
    public SetCurrentAccountComponentBuilder theme(PassportTheme theme) {
      this.theme = Providers.checkNotNull(theme);
      return this;
    }

    @Override
    public SetCurrentAccountComponentBuilder viewModel(SetCurrentAccountViewModel viewModel) {
      this.viewModel = Providers.checkNotNull(viewModel);
      return this;
    }

    @Override
    public SetCurrentAccountComponent build() {
      // build() fails unless uid, theme and viewModel have all been set.
      Providers.checkBuilderRequirement(uid, Uid.class);
      Providers.checkBuilderRequirement(theme, PassportTheme.class);
      Providers.checkBuilderRequirement(viewModel, SetCurrentAccountViewModel.class);
      return new SetCurrentAccountComponentImpl(passportProcessGlobalComponentImpl, uid, theme, viewModel);
    }
  }

  private static final class DeleteForeverComponentBuilder implements DeleteForeverComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private PassportTheme theme;

    /**
     * Boxed so that null can mean "never set"; build() relies on that to reject a missing flag,
     * which a primitive field defaulting to false would hide.
     */
    private Boolean isChallengeNeeded;

    private DeleteForeverViewModel viewModel;

    private DeleteForeverComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public DeleteForeverComponentBuilder uid(Uid uid) {
      this.uid = Providers.checkNotNull(uid);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder theme(PassportTheme theme) {
      this.theme = Providers.checkNotNull(theme);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder isChallengeNeeded(boolean isChallengeNeeded) {
      // The primitive argument is boxed here, so this check never fails; what matters is that the
      // field becomes non-null.
      this.isChallengeNeeded = Providers.checkNotNull(isChallengeNeeded);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder viewModel(DeleteForeverViewModel viewModel) {
      this.viewModel = Providers.checkNotNull(viewModel);
      return this;
    }

    @Override
    public DeleteForeverComponent build() {
      // Every input is required. The checks run in field order, so the first unset one is the one
      // reported.
      Providers.checkBuilderRequirement(uid, Uid.class);
      Providers.checkBuilderRequirement(theme, PassportTheme.class);
      Providers.checkBuilderRequirement(isChallengeNeeded, Boolean.class);
      Providers.checkBuilderRequirement(viewModel, DeleteForeverViewModel.class);
      return new DeleteForeverComponentImpl(passportProcessGlobalComponentImpl, uid, theme, isChallengeNeeded,
          viewModel);
    }
  }

  /**
   * Needs no inputs of its own, so build() always succeeds and each call returns a new component.
   */
  private static final class LogoutBottomSheetActivityComponentBuilder
      implements LogoutBottomSheetActivityComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private LogoutBottomSheetActivityComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public LogoutBottomSheetActivityComponent build() {
      return new LogoutBottomSheetActivityComponentImpl(passportProcessGlobalComponentImpl);
    }
  }

  private static final class LogoutComponentBuilder implements LogoutComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private PassportTheme theme;

    private LogoutViewModel viewModel;

    private LogoutBehaviour behaviour;

    private LogoutComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public LogoutComponentBuilder uid(Uid uid) {
      this.uid = Providers.checkNotNull(uid);
      return this;
    }

    @Override
    public LogoutComponentBuilder theme(PassportTheme theme) {
      this.theme = Providers.checkNotNull(theme);
      return this;
    }

    @Override
    public LogoutComponentBuilder viewModel(LogoutViewModel viewModel) {
      this.viewModel = Providers.checkNotNull(viewModel);
      return this;
    }

    @Override
    public LogoutComponentBuilder behaviour(LogoutBehaviour behaviour) {
      this.behaviour = Providers.checkNotNull(behaviour);
      return this;
    }

    @Override
    public LogoutComponent build() {
      // All four inputs, including behaviour, are required before a LogoutComponent can be
      // created.
      Providers.checkBuilderRequirement(uid, Uid.class);
      Providers.checkBuilderRequirement(theme, PassportTheme.class);
      Providers.checkBuilderRequirement(viewModel, LogoutViewModel.class);
      Providers.checkBuilderRequirement(behaviour, LogoutBehaviour.class);
      return new LogoutComponentImpl(passportProcessGlobalComponentImpl, uid, theme, viewModel, behaviour);
    }
  }
}
