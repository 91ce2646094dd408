package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl;
import com.yandex.passport.common.coroutine.CoroutineScopesImpl;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.data.network.AuthorizeByPasswordRequest;
import com.yandex.passport.data.network.AuthorizeByXTokenRequest;
import com.yandex.passport.data.network.CheckLinkageRequest;
import com.yandex.passport.data.network.CompleteStatusRequest;
import com.yandex.passport.data.network.CountrySuggestionRequest;
import com.yandex.passport.data.network.DeviceAuthorizationCommitRequest;
import com.yandex.passport.data.network.DeviceAuthorizationSubmitRequest;
import com.yandex.passport.data.network.DisablePhonishRequest;
import com.yandex.passport.data.network.ExperimentsRequest;
import com.yandex.passport.data.network.GetBadgesSpecificationRequest;
import com.yandex.passport.data.network.GetChallengeRequest;
import com.yandex.passport.data.network.GetChildCodeByUidParentRequest;
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest;
import com.yandex.passport.data.network.GetCodeByCookieRequest;
import com.yandex.passport.data.network.GetCodeByMasterTokenRequest;
import com.yandex.passport.data.network.GetConfigRequest;
import com.yandex.passport.data.network.GetCookieByTokenRequest;
import com.yandex.passport.data.network.GetDeviceCodeRequest;
import com.yandex.passport.data.network.GetPush2faCodeRequest;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequest;
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequest;
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequest;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.account.CurrentAccountManager;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.AppBindReporter;
import com.yandex.passport.internal.analytics.AuthByTrackReporter;
import com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.authsdk.AuthSdkProviderHelper;
import com.yandex.passport.internal.autologin.AutoLoginUseCase;
import com.yandex.passport.internal.badges.BadgesStorage;
import com.yandex.passport.internal.badges.GetAllowedBadgesUseCase;
import com.yandex.passport.internal.badges.GetBadgesForAccountUseCase;
import com.yandex.passport.internal.clipboard.ClipboardControllerImpl;
import com.yandex.passport.internal.common.ApplicationDetailsProviderImpl;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.config.GetConfigUseCase;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsBackuper;
import com.yandex.passport.internal.core.accounts.AccountsRemover;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer;
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer;
import com.yandex.passport.internal.core.announcing.AccountsChangesSelfAnnouncer;
import com.yandex.passport.internal.core.announcing.AnnouncingHelper;
import com.yandex.passport.internal.core.auth.Authenticator;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingWrapper;
import com.yandex.passport.internal.di.module.AppModule;
import com.yandex.passport.internal.di.module.CommonBindingsModule;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.ServiceModule;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.filter.FilterRulesStorage;
import com.yandex.passport.internal.flags.FeatureFlagResolver;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher;
import com.yandex.passport.internal.flags.experiments.ExperimentsFilter;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.flags.experiments.ExperimentsParser;
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater;
import com.yandex.passport.internal.helper.AccountLastActionHelper;
import com.yandex.passport.internal.helper.AuthorizationInTrackHelper;
import com.yandex.passport.internal.helper.BootstrapHelper;
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper;
import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.network.BackendReporterWrapperImpl;
import com.yandex.passport.internal.network.BackendUrlDispatcherImpl;
import com.yandex.passport.internal.network.BaseUrlDispatcherImpl;
import com.yandex.passport.internal.network.mappers.AuthorizationResultDataMapper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.CommonParamsProvider;
import com.yandex.passport.internal.report.EnvironmentReporter;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder;
import com.yandex.passport.internal.report.diary.DiaryEntityRecorder;
import com.yandex.passport.internal.report.diary.DiaryRecorder;
import com.yandex.passport.internal.report.diary.DiaryReporter;
import com.yandex.passport.internal.report.diary.DiaryUploadDaoWrapper;
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase;
import com.yandex.passport.internal.report.reporters.AccountDeleteForeverReporter;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;
import com.yandex.passport.internal.report.reporters.AnnouncementReporter;
import com.yandex.passport.internal.report.reporters.AuthSdkReporter;
import com.yandex.passport.internal.report.reporters.AuthorizationReporter;
import com.yandex.passport.internal.report.reporters.AutoLoginReporter;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.report.reporters.BindPhoneNumberReporter;
import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.report.reporters.ChallengeReporter;
import com.yandex.passport.internal.report.reporters.ConfigReporter;
import com.yandex.passport.internal.report.reporters.EncryptReporter;
import com.yandex.passport.internal.report.reporters.ExperimentHolderReporter;
import com.yandex.passport.internal.report.reporters.ExperimentReporter;
import com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter;
import com.yandex.passport.internal.sloth.performers.DebugOnlyGetSmsVerificationHashPerformer;
import com.yandex.passport.internal.sloth.performers.GetCustomEulaStringsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.GetOtpCommandPerformer;
import com.yandex.passport.internal.sloth.performers.GetPhoneRegionCodeCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer;
import com.yandex.passport.internal.sloth.performers.webcard.BeginChangePasswordFlowCommandPerformer;
import com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl;
import com.yandex.passport.internal.ui.account_upgrade.AccountUpgraderViewModel;
import com.yandex.passport.internal.ui.challenge.ChallengeHelper;
import com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCase;
import com.yandex.passport.internal.usecase.AuthQrUseCase;
import com.yandex.passport.internal.usecase.AuthorizeByMailOAuthTaskIdUseCase;
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase;
import com.yandex.passport.internal.usecase.ChangePasswordUseCase;
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase;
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
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import com.yandex.passport.internal.usecase.GetMasterTokenByMasterTokenUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase;
import com.yandex.passport.legacy.analytics.AccountTracker;

import io.appmetrica.analytics.IReporterYandex;
import dagger.internal.Factory;
import unnamed.dI3;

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
    }
}
