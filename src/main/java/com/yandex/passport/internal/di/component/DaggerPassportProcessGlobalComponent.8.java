package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.data.network.AuthorizeByXTokenRequest;
import com.yandex.passport.data.network.CompleteStatusRequest;
import com.yandex.passport.data.network.CountrySuggestionRequest;
import com.yandex.passport.data.network.DisablePhonishRequest;
import com.yandex.passport.data.network.GetBadgesSpecificationRequest;
import com.yandex.passport.data.network.GetCookieByTokenRequest;
import com.yandex.passport.data.network.ValidatePhoneNumberRequestProvider;
import com.yandex.passport.data.network.ValidatePhoneNumberRequestFactoryProvider;
import com.yandex.passport.data.network.ValidatePhoneNumberInputProvider;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequest;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.badges.BadgesStorage;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.di.module.CoreServicesModule;
import com.yandex.passport.internal.di.module.AppModule;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.CommonParamsProvider;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.reporters.WebAmReporterFactory;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;
import com.yandex.passport.internal.report.reporters.UrlReporter;
import com.yandex.passport.internal.report.reporters.TrackReporter;
import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.report.reporters.UidReporter;
import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.report.reporters.ChallengeReporter;
import com.yandex.passport.internal.report.reporters.WarmUpReporter;
import com.yandex.passport.internal.sloth.performers.GetCustomEulaStringsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.GetOtpCommandPerformer;
import com.yandex.passport.internal.sloth.performers.GetSmsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.GetXTokenClientIdCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.ItemClickCommandPerformer;
import com.yandex.passport.internal.sloth.performers.webcard.BeginChangePasswordFlowCommandPerformer;
import com.yandex.passport.internal.ui.account_upgrade.AccountUpgraderViewModel;
import com.yandex.passport.internal.ui.challenge.ChallengeHelper;
import com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCase;
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase;
import com.yandex.passport.internal.usecase.AuthorizeByMailOAuthTaskIdUseCase;
import com.yandex.passport.internal.usecase.CountrySuggestionUseCase;
import com.yandex.passport.internal.usecase.DeleteAccountUseCase;
import com.yandex.passport.internal.usecase.DeletePhonishForeverUseCase;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FetchAuthCookieUseCase;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.GetChallengeUseCase;
import com.yandex.passport.internal.usecase.LimitedPassportInitReportUseCase;

import io.appmetrica.analytics.IReporterYandex;
import javax.inject.Provider;
import unnamed.ProviderFactory;

/**
 * Outer holder for the component implementation; it keeps no state of its own.
 */
public final class DaggerPassportProcessGlobalComponent {

    /**
     * Each binding lives in a provider field. A field is read when it is passed to a factory, so
     * the consumer keeps whatever the field holds at that moment. A field read before it is
     * assigned stays null inside that consumer.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * Field names do not always match their types. This one holds a UrlReporter built by
         * AccountDeleteForeverReporterFactory.
         */
        private Provider<UrlReporter> accountDeleteForeverReporterProvider;
        private Provider<AccountUpgradeLaunchUseCase> accountUpgradeLaunchUseCaseProvider;
        private Provider<AccountUpgradeReporter> accountUpgradeReporterProvider;
        private Provider<AccountUpgraderViewModel> accountUpgraderViewModelProvider;
        private Provider<com.yandex.passport.internal.usecase.AuthQrUrlUseCase> authQrUseCaseProvider;
        /**
         * Typed StateReporter; its value comes from AuthSdkReporterFactory.
         */
        private Provider<com.yandex.passport.internal.report.reporters.StateReporter> authSdkReporterProvider;
        private Provider<TrackReporter> authorizationReporterProvider;
        private Provider<AuthorizeByMailOAuthTaskIdUseCase> authorizeByMailOAuthTaskIdUseCaseProvider;
        private Provider<AuthorizeByXTokenRequest> authorizeByXTokenRequestProvider;
        private Provider<BadgesReporter> badgesReporterProvider;
        private Provider<BadgesStorage> badgesStorageProvider;
        private Provider<BeginChangePasswordFlowCommandPerformer> beginChangePasswordFlowCommandPerformerProvider;
        private Provider<com.yandex.passport.common.common.ApplicationDetailsProvider> bindApplicationDetailsProvider;
        /**
         * Typed UidReporter; its value comes from BindPhoneNumberReporterImpl_Factory.
         */
        private Provider<UidReporter> bindPhoneNumberReporterProvider;
        private Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> bindUiLanguageProvider;
        /**
         * Typed AccountsReporter; its value comes from BouncerReporterImpl_Factory.
         */
        private Provider<AccountsReporter> bouncerReporterProvider;
        private Provider<ChallengeHelper> challengeHelperProvider;
        private Provider<ChallengeReporter> challengeReporterProvider;
        /**
         * Holds an AuthorizationUrlByUidUseCase, which BeginChangePasswordFlowCommandPerformer
         * reads.
         */
        private Provider<com.yandex.passport.internal.usecase.AuthorizationUrlByUidUseCase> changePasswordUseCaseProvider;
        private Provider<com.yandex.passport.internal.core.tokens.TokenDroppingFacade> clientTokenDroppingWrapperProvider;
        /**
         * Typed ClipboardManagerWrapper, but assigned from ClipboardControllerImpl_Factory.
         */
        private Provider<com.yandex.passport.internal.clipboard.ClipboardManagerWrapper> clipboardControllerImplProvider;
        private Provider<CommonBackendQuery> commonBackendQueryProvider;
        private Provider<CommonParamsProvider> commonParamsProvider;
        private Provider<CompleteStatusRequest> completeStatusRequestProvider;
        private Provider<ConfigStorage> configStorageProvider;
        private Provider<ContextUtils> contextUtilsProvider;
        private Provider<CountrySuggestionRequest> countrySuggestionRequestProvider;
        private Provider<CountrySuggestionUseCase> countrySuggestionUseCaseProvider;
        private Provider<com.yandex.passport.internal.account.CurrentMasterAccountResolver> currentAccountManagerProvider;
        private Provider<com.yandex.passport.internal.sloth.performers.DebugOnlyGetSmsVerificationHashPerformer> debugOnlyGetSmsVerificationHashPerformerProvider;
        private Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;
        private Provider<DeletePhonishForeverUseCase> deletePhonishForeverUseCaseProvider;
        private Provider<DisablePhonishRequest> disablePhonishRequestProvider;
        private Provider<com.yandex.passport.internal.helper.DomikLoginHelper> domikLoginHelperProvider;
        private Provider<DomikStatefulReporter> domikStatefulReporterProvider;
        private Provider<com.yandex.passport.internal.network.mappers.EnvironmentDataMapper> environmentDataMapperProvider;
        private Provider<EventReporter> eventReporterProvider;
        private Provider<ExperimentsOverrides> experimentsOverridesProvider;
        private Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCaseProvider;
        private Provider<FetchAuthCookieUseCase> fetchAuthCookieUseCaseProvider;
        private Provider<FinishWithItemCommandPerformer> finishWithItemCommandPerformerProvider;
        private Provider<FlagRepository> flagRepositoryProvider;
        private Provider<GetAuthorizationUrlUseCase> getAuthorizationUrlUseCaseProvider;
        private Provider<GetBadgesSpecificationRequest> getBadgesSpecificationRequestProvider;
        private Provider<GetChallengeUseCase> getChallengeUseCaseProvider;
        private Provider<GetCookieByTokenRequest> getCookieByTokenRequestProvider;
        private Provider<GetCustomEulaStringsCommandPerformer> getCustomEulaStringsCommandPerformerProvider;
        private Provider<GetMasterTokenByMailishSocialTaskIdRequest> getMasterTokenByMailishSocialTaskIdRequestProvider;
        private Provider<GetOtpCommandPerformer> getOtpCommandPerformerProvider;
        private Provider<com.yandex.passport.internal.sloth.performers.GetPhoneRegionCodeCommandPerformer> getPhoneRegionCodeCommandPerformerProvider;
        private Provider<GetSmsCommandPerformer> getSmsCommandPerformerProvider;
        private Provider<GetUpgradeUrlUseCase> getUpgradeUrlUseCaseProvider;
        private Provider<GetXTokenClientIdCommandPerformer> getXTokenClientIdCommandPerformerProvider;
        private Provider<ItemClickCommandPerformer> itemClickCommandPerformerProvider;
        private Provider<LimitedPassportInitReportUseCase> limitedPassportInitReportUseCaseProvider;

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
    }
}
