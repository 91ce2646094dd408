package com.yandex.passport.internal.di.component;
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequest;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.authsdk.AuthSdkProviderHelper;
import com.yandex.passport.internal.autologin.AutoLoginUseCase;
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter;
import com.yandex.passport.internal.core.sync.SyncHelper;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher;
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.methods.performer.MethodPerformDispatcher;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager;
import com.yandex.passport.internal.push.NotificationHelper;
import com.yandex.passport.internal.push.PushPayloadFactory;
import com.yandex.passport.internal.report.CommonParamsProvider;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.MetricaReporter;
import com.yandex.passport.internal.report.diary.DiaryRecorder;
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase;
import com.yandex.passport.internal.report.reporters.LocalUidReporter;
import com.yandex.passport.internal.report.reporters.LinkHandlingReporter;
import com.yandex.passport.internal.report.reporters.LoginReporter;
import com.yandex.passport.internal.report.reporters.MasterTokenReporter;
import com.yandex.passport.internal.report.reporters.PushEventReporter;
import com.yandex.passport.internal.report.reporters.SocialReporter;
import com.yandex.passport.internal.report.reporters.TrackingReporter;
import com.yandex.passport.internal.report.reporters.StashReporter;
import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.report.reporters.SessionReporter;
import com.yandex.passport.internal.rotation.RevokeQuarantineMasterTokenUseCase;
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface;
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.usecase.AuthorizeByMailOAuthTaskIdUseCase;
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.LimitedPassportInitReportUseCase;
import com.yandex.passport.internal.usecase.LoadAccountsUseCase;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByForwardTrackUseCase;
import dagger.internal.Factory;
import unnamed.ki3;

/**
 * Holds the process-wide dependency graph for this process. All access goes through the nested
 * implementation, which fulfils the PassportProcessGlobalComponent interface.
 */
public final class DaggerPassportProcessGlobalComponent {

    /**
     * Most getters return whatever the matching provider field's get() yields. Some getters
     * instead call a constructor directly with new, so they build a fresh object on every call.
     * Callers must not compare those results by identity or expect state to carry over between
     * calls.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * This is the only final field, and the only dependency held as a plain value rather than
         * behind a provider. getProperties hands back this exact reference every time.
         */
        private final PassportProperties setProperties;

        /**
         * None of the provider fields below is final or initialized in its declaration. Each must
         * be assigned before its getter is first called, or the get() call throws
         * NullPointerException.
         */
        private Factory<DiaryRecorder> diaryRecorderProvider;

        private Factory<FlagRepository> flagRepositoryProvider;

        private Factory<com.yandex.passport.internal.provider.communication.BundleRequestsProcessor> passportRequestsProcessorProvider;

        private Factory<AutoLoginUseCase> autoLoginUseCaseProvider;

        private Factory<MetricaReporter> metricaReporterProvider;

        private Factory<ki3> provideOkHttpClientProvider;

        private Factory<com.yandex.passport.internal.network.mappers.EnvironmentDataMapper> environmentDataMapperProvider;

        private Factory<com.yandex.passport.internal.network.client.BackendClientChooser> provideBackendClientChooserProvider;

        private Factory<com.yandex.passport.common.Clock> provideClockProvider;

        private Factory<com.yandex.passport.internal.account.CurrentMasterAccountResolver> currentAccountManagerProvider;

        private Factory<AccountsReporter> bouncerReporterProvider;

        private Factory<CheckLocationIdUseCase> checkLocationIdUseCaseProvider;

        private Factory<com.yandex.passport.internal.account.LoginController> loginControllerProvider;

        private Factory<com.yandex.passport.internal.analytics.AnalyticsHelper2> provideBackendReporterProvider;

        private Factory<com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequest> getMasterTokenForwardByTrackRequestProvider;

        /**
         * The declared type is SessionReporter, and that type is what callers receive. The same
         * field feeds both getTokenActionReporter and the forward-track use case, so both draw
         * from one source.
         */
        private Factory<SessionReporter> tokenActionReporterProvider;

        private Factory<com.yandex.passport.internal.core.accounts.AccountsRetriever> provideAccountsRetrieverProvider;

        private Factory<MasterTokenEncrypter> masterTokenEncrypterProvider;

        private Factory<DatabaseHelper> provideDatabaseHelperProvider;

        private Factory<NotificationHelper> notificationHelperProvider;

        private Factory<DiaryUploadUseCase> diaryUploadUseCaseProvider;

        private Factory<CredentialManagerInterface> provideSmartLockInterfaceProvider;

        private Factory<com.yandex.passport.internal.network.requester.ImageLoadingClient> provideImageLoadingClientProvider;

        private Factory<com.yandex.passport.internal.flags.experiments.ExperimentsOverrides> experimentsOverridesProvider;

        private Factory<com.yandex.passport.internal.flags.experiments.ExperimentsUpdater> experimentsUpdaterProvider;

        private Factory<com.yandex.passport.internal.flags.experiments.ExperimentsFetcher> experimentsFetcherProvider;

        private Factory<com.yandex.passport.internal.helper.LocaleHelper> localeHelperProvider;

        private Factory<MasterTokenReporter> masterTokenRotationReporterProvider;

        private Factory<GetAuthorizationUrlUseCase> getAuthorizationUrlUseCaseProvider;

        private Factory<AuthorizeByMailOAuthTaskIdUseCase> authorizeByMailOAuthTaskIdUseCaseProvider;

        private Factory<LoginReporter> managingPlusDevicesReporterProvider;

        private Factory<com.yandex.passport.internal.database.DatabaseStorage> provideLegacyDatabaseHelperProvider;

        private Factory<CurrentAccountAnalyticsHelper> currentAccountAnalyticsHelperProvider;

        private Factory<com.yandex.passport.internal.features.ReportingFeature> reportingFeatureProvider;

        private Factory<com.yandex.passport.internal.util.DebugInfoUtil> provideDebugInfoUtilProvider;

        private Factory<EventReporter> eventReporterProvider;

        private Factory<LimitedPassportInitReportUseCase> limitedPassportInitReportUseCaseProvider;

        private Factory<com.yandex.passport.common.coroutine.CoroutineDispatchers> provideCoroutineDispatchersProvider;

        private Factory<CommonParamsProvider> commonParamsProvider;

        private Factory<com.yandex.passport.internal.analytics.EventReporter> provideEventReporterProvider;

        private Factory<com.yandex.passport.internal.flags.experiments.ExperimentsHolder> provideExperimentsHolderProvider;

        private Factory<LinkHandlingReporter> linkHandlingReporterProvider;

        private Factory<AuthSdkProviderHelper> authSdkProviderHelperProvider;

        private Factory<ContextUtils> contextUtilsProvider;

        private Factory<GreatAgainPushSubscriptionManager> greatAgainPushSubscriptionManagerProvider;

        private Factory<com.yandex.passport.internal.push.PushSubscriptionScheduler> pushSubscriptionSchedulerProvider;

        private Factory<PushEventReporter> pushReporterProvider;

        private Factory<com.yandex.passport.internal.provider.InternalProviderHelper> internalProviderHelperProvider;

        private Factory<com.yandex.passport.internal.core.auth.Authenticator2> authenticatorProvider;

        /**
         * This field is typed ClockProvider, and getHashEncoder returns that type.
         */
        private Factory<com.yandex.passport.internal.util.ClockProvider> hashEncoderProvider;

        private Factory<LoadAccountsUseCase> loadAccountsUseCaseProvider;

        private Factory<LocalUidReporter> localUidReporterProvider;

        private Factory<MasterCredentialsProvider> masterCredentialsProvider;

        private Factory<PersonProfileHelper> personProfileHelperProvider;

        private Factory<PreferenceStorage> preferenceStorageProvider;

        private Factory<com.yandex.passport.internal.network.BackendParser> provideBackendParserProvider;

        private Factory<com.yandex.passport.common.coroutine.CoroutineScopes> provideCoroutineScopesProvider;

        private Factory<com.yandex.passport.data.network.core.MasterTokenTombstoneManager> provideMasterTokenTombstoneManagerProvider;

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
    }
}
