package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.data.network.AuthorizeByXTokenRequest;
import com.yandex.passport.data.network.AuthorizeByXTokenRequestProvider;
import com.yandex.passport.data.network.CompleteStatusRequest;
import com.yandex.passport.data.network.CompleteStatusRequestFactoryProvider;
import com.yandex.passport.data.network.CompleteStatusRequestProvider;
import com.yandex.passport.data.network.TryAddPlusDeviceRequestProvider;
import com.yandex.passport.data.network.DeviceAuthorizationCommitRequest;
import com.yandex.passport.data.network.DeviceAuthorizationCommitRequestFactoryProvider;
import com.yandex.passport.data.network.DeviceAuthorizationCommitRequestProvider;
import com.yandex.passport.data.network.DeviceAuthorizationSubmitRequest;
import com.yandex.passport.data.network.DeviceAuthorizationSubmitRequestFactoryProvider;
import com.yandex.passport.data.network.DeviceAuthorizationSubmitRequestProvider;
import com.yandex.passport.data.network.TryAddPlusDeviceRequestFactoryProvider;
import com.yandex.passport.data.network.TryAddPlusDeviceRequestBuilderProvider;
import com.yandex.passport.data.network.TryAddPlusDeviceRequestParamsProvider;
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
import com.yandex.passport.data.network.GetQrLinkRequestFactoryProvider;
import com.yandex.passport.data.network.GetQrLinkRequestProvider;
import com.yandex.passport.data.network.GetTrackFromMagicRequestParamsProvider;
import com.yandex.passport.data.network.GetTrackFromMagicRequestProvider;
import com.yandex.passport.data.network.GetTrackFromMagicRequestRequestFactoryProvider;
import com.yandex.passport.data.network.GetTrackPayloadRequestPayloadParamsProvider;
import com.yandex.passport.data.network.GetTrackPayloadRequestProvider;
import com.yandex.passport.data.network.GetTrackPayloadRequestTrackParamsProvider;
import com.yandex.passport.data.network.SendAuthToTrackRequestFactoryProvider;
import com.yandex.passport.data.network.SendAuthToTrackRequestProvider;
import com.yandex.passport.data.network.UpdateAvatarRequestProvider;
import com.yandex.passport.data.network.UpdateAvatarRequestFactoryProvider;
import com.yandex.passport.data.network.GetTrackPayloadRequestFactoryProvider;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCaseProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequestExtrasProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequestFactoryProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequestParamsProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequestProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequestExtrasProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequestFactoryProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequestParamsProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequestProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequestExtrasProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequestFactoryProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequestParamsProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequestProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdParamsProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequestFactoryProvider;
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequestProvider;
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackParamsProvider;
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequestFactoryProvider;
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequestProvider;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.AppBindReporter;
import com.yandex.passport.internal.analytics.AppBindReporterFactory;
import com.yandex.passport.internal.analytics.AuthByTrackReporter;
import com.yandex.passport.internal.analytics.AuthByTrackReporterFactory;
import com.yandex.passport.internal.analytics.SocialBrowserReporterFactory;
import com.yandex.passport.internal.autologin.AutoLoginUseCase;
import com.yandex.passport.internal.autologin.AutoLoginUseCaseFactory;
import com.yandex.passport.internal.badges.BadgesStorage;
import com.yandex.passport.internal.badges.BadgesStorageFactory;
import com.yandex.passport.internal.badges.GetAllowedBadgesUseCase;
import com.yandex.passport.internal.badges.GetAllowedBadgesUseCaseFactory;
import com.yandex.passport.internal.badges.GetBadgesUseCase;
import com.yandex.passport.internal.badges.GetBadgesUseCaseFactory;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.config.GetConfigUseCase;
import com.yandex.passport.internal.config.GetConfigUseCaseFactory;
import com.yandex.passport.internal.config.WhiteListRegexConfigStorageFactory;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.linkage.AccountLinkerFactory;
import com.yandex.passport.internal.core.linkage.LinkedAccountFinderFactory;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor;
import com.yandex.passport.internal.core.tokens.TokenDroppingFacade;
import com.yandex.passport.internal.core.tokens.TokenProviderFactory;
import com.yandex.passport.internal.di.module.AuthCookieDaoWrapperFactory;
import com.yandex.passport.internal.di.module.AuthCookieFactory;
import com.yandex.passport.internal.di.module.CommonBindingsModule;
import com.yandex.passport.internal.di.module.CoreServicesModule;
import com.yandex.passport.internal.di.module.AppModule;
import com.yandex.passport.internal.di.module.DiaryDaoFactory;
import com.yandex.passport.internal.di.module.DiaryEntryDaoFactory;
import com.yandex.passport.internal.di.module.LocalDaoFactory;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.PassportDatabaseFactory;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.helper.AuthorizationInTrackHelper;
import com.yandex.passport.internal.helper.ClientAccountHelperFactory;
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper;
import com.yandex.passport.internal.helper.DeviceAuthorizationHelperFactory;
import com.yandex.passport.internal.helper.PersonProfileHelperFactory;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.FilterConfigMapperFactory;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.provider.InternalProviderHelperFactory;
import com.yandex.passport.internal.report.EventReporter;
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
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporterFactory;
import com.yandex.passport.internal.report.reporters.TrackReporter;
import com.yandex.passport.internal.report.reporters.AutoLoginReporter;
import com.yandex.passport.internal.report.reporters.AutoLoginReporterFactory;
import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.report.reporters.BadgesReporterFactory;
import com.yandex.passport.internal.report.reporters.ConfigReporterFactory;
import com.yandex.passport.internal.report.reporters.ErrorReporter;
import com.yandex.passport.internal.report.reporters.AuthorizationReporterFactory;
import com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter;
import com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporterFactory;
import com.yandex.passport.internal.report.reporters.LinkAuthReporterFactory;
import com.yandex.passport.internal.report.reporters.ManagingPlusDevicesReporterFactory;
import com.yandex.passport.internal.report.reporters.SendAuthToTrackReporterFactory;
import com.yandex.passport.internal.report.reporters.SocialReporterFactory;
import com.yandex.passport.internal.sloth.SlothAuthDelegateImplFactory;
import com.yandex.passport.internal.sso.SsoContentProviderHelperFactory;
import com.yandex.passport.internal.upgrader.AccountsUpdaterUpgraderFactory;
import com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCaseFactory;
import com.yandex.passport.internal.usecase.AccountAnalyticsUseCaseFactory;
import com.yandex.passport.internal.usecase.AccountUseCaseFactory;
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase;
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCaseFactory;
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase;
import com.yandex.passport.internal.usecase.CheckLocationIdUseCaseFactory;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FindMasterAccountUseCase;
import com.yandex.passport.internal.usecase.GetChallengeUseCase;
import com.yandex.passport.internal.usecase.GetChallengeUseCaseFactory;
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import com.yandex.passport.internal.usecase.GetClientTokenUseCaseFactory;
import com.yandex.passport.internal.usecase.LogoutUseCaseFactory;
import com.yandex.passport.internal.usecase.PreferenceStorageUseCaseFactory;
import com.yandex.passport.internal.usecase.SetAccountsFlagUseCase;
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCaseFactory;
import com.yandex.passport.internal.usecase.UpdateAvatarUseCaseFactory;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCaseFactory;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCaseFactory;

import io.appmetrica.analytics.IReporterYandex;
import javax.inject.Provider;
import unnamed.ProviderFactory;

/**
 * Outer holder for the PassportProcessGlobalComponent implementation.
 */
public final class DaggerPassportProcessGlobalComponent {
    /**
     * Holds one provider field per binding of PassportProcessGlobalComponent. The fields are
     * filled by the initialize methods, and each binding captures the provider fields it depends
     * on at the moment it is created.
     */
    private static final class PassportProcessGlobalComponentImpl
            implements PassportProcessGlobalComponent {
        private Provider<AccountFilterRepository> accountFilterRepositoryProvider;
        private Provider<AccountSynchronizer> accountSynchronizerProvider;
        private Provider<AccountUpgradeReporter> accountUpgradeReporterProvider;
        private Provider<AccountsSaver> accountsSaverProvider;
        private Provider<AppBindReporter> appBindReporterProvider;
        private Provider<AuthByCookieUseCase> authByCookieUseCaseProvider;
        private Provider<AuthByTrackReporter> authByTrackReporterProvider;
        /**
         * Filled from ClientAccountHelperFactory.of and then read by InternalProviderHelperFactory
         * on the following line.
         */
        private Provider<AuthorizationInTrackHelper> authorizationInTrackHelperProvider;
        /**
         * Typed as TrackReporter. initialize3 only reads it, for PersonProfileHelperFactory,
         * alongside userInfoReporterProvider, which comes from AuthorizationReporterFactory.
         */
        private Provider<TrackReporter> authorizationReporterProvider;
        private Provider<AuthorizeByCodeUseCase> authorizeByCodeUseCaseProvider;
        private Provider<AuthorizeByMasterTokenUseCase> authorizeByMasterTokenUseCaseProvider;
        private Provider<AuthorizeByXTokenRequest> authorizeByXTokenRequestProvider;
        private Provider<AutoLoginReporter> autoLoginReporterProvider;
        private Provider<AutoLoginUseCase> autoLoginUseCaseProvider;
        private Provider<BadgesReporter> badgesReporterProvider;
        private Provider<BadgesStorage> badgesStorageProvider;
        private Provider<ApplicationDetailsProvider> bindApplicationDetailsProvider;
        private Provider<CheckLocationIdUseCase> checkLocationIdUseCaseProvider;
        private Provider<ClientTokenDroppingInteractor> clientTokenDroppingInteractorProvider;
        /**
         * Holds a TokenDroppingFacade built by TokenProviderFactory from the database helper, the
         * accounts retriever and clientTokenDroppingInteractorProvider.
         */
        private Provider<TokenDroppingFacade> clientTokenDroppingWrapperProvider;
        private Provider<CommonBackendQuery> commonBackendQueryProvider;
        private Provider<CompleteStatusRequest> completeStatusRequestProvider;
        /**
         * Typed as ErrorReporter and filled from ConfigReporterFactory in initialize3.
         * GetConfigUseCaseFactory is the only reader shown.
         */
        private Provider<ErrorReporter> configReporterProvider;
        private Provider<ConfigStorage> configStorageProvider;
        private Provider<ContextUtils> contextUtilsProvider;
        private Provider<CurrentAccountStorage> currentAccountStorageProvider;
        private Provider<DeviceAuthorizationCommitRequest> deviceAuthorizationCommitRequestProvider;
        private Provider<DeviceAuthorizationHelper> deviceAuthorizationHelperProvider;
        private Provider<DeviceAuthorizationSubmitRequest> deviceAuthorizationSubmitRequestProvider;
        private Provider<DiaryArgumentsRecorder> diaryArgumentsRecorderProvider;
        private Provider<DiaryEntityRecorder> diaryEntityRecorderProvider;
        private Provider<DiaryRecorder> diaryRecorderProvider;
        private Provider<DiaryReporter> diaryReporterProvider;
        private Provider<DiaryUploadDaoWrapper> diaryUploadDaoWrapperProvider;
        private Provider<DiaryUploadUseCase> diaryUploadUseCaseProvider;
        /**
         * Holds a SetAccountsFlagUseCase built by PreferenceStorageUseCaseFactory.
         * LogoutUseCaseFactory reads it, so it must be assigned before the logout binding.
         */
        private Provider<SetAccountsFlagUseCase> disableAutoLoginUseCaseProvider;
        private Provider<EnvironmentDataMapper> environmentDataMapperProvider;
        private Provider<EventReporter> eventReporterProvider;
        private Provider<ExperimentsOverrides> experimentsOverridesProvider;
        private Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCaseProvider;
        private Provider<FetchMasterAccountUseCase> fetchMasterAccountUseCaseProvider;
        private Provider<FindMasterAccountUseCase> findMasterAccountUseCaseProvider;
        private Provider<FlagRepository> flagRepositoryProvider;
        private Provider<GetAllowedBadgesUseCase> getAllowedBadgesUseCaseProvider;
        private Provider<GetAuthorizationUrlReporter> getAuthorizationUrlReporterProvider;
        /**
         * Filled directly from GetBadgesUseCaseFactory without the ProviderFactory.provider wrap.
         */
        private Provider<GetBadgesUseCase> getBadgesForAccountUseCaseProvider;
        private Provider<GetChallengeRequest> getChallengeRequestProvider;
        private Provider<GetChallengeUseCase> getChallengeUseCaseProvider;
        private Provider<GetChildCodeByUidParentRequest> getChildCodeByUidParentRequestProvider;
        private Provider<GetClientOrMasterTokenByMasterTokenRequest> getClientOrMasterTokenByMasterTokenRequestProvider;
        private Provider<GetClientTokenUseCase> getClientTokenUseCaseProvider;
        private Provider<GetCodeByCookieRequest> getCodeByCookieRequestProvider;
        private Provider<GetCodeByMasterTokenRequest> getCodeByMasterTokenRequestProvider;
        private Provider<GetConfigRequest> getConfigRequestProvider;
        private Provider<GetConfigUseCase> getConfigUseCaseProvider;
        private Provider<GetCookieByTokenRequest> getCookieByTokenRequestProvider;
        private Provider<GetDeviceCodeRequest> getDeviceCodeRequestProvider;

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
    }
}
