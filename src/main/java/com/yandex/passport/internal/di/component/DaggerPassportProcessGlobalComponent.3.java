package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.common.ui.lang.BindUiLanguageProvider;
import com.yandex.passport.data.network.AuthorizeByPasswordRequest;
import com.yandex.passport.data.network.CheckLinkageRequest;
import com.yandex.passport.data.network.CompleteStatusRequest;
import com.yandex.passport.data.network.CountrySuggestionRequest;
import com.yandex.passport.data.network.DeviceAuthorizationCommitRequest;
import com.yandex.passport.data.network.DeviceAuthorizationSubmitRequest;
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest;
import com.yandex.passport.data.network.GetPush2faCodeRequest;
import com.yandex.passport.data.network.GetUserInfoRequest;
import com.yandex.passport.data.network.RegisterPhonishRequest;
import com.yandex.passport.data.network.RevokeMasterTokenRequest;
import com.yandex.passport.data.network.SendAuthToTrackRequest;
import com.yandex.passport.data.network.SmsCodeSendingRequest;
import com.yandex.passport.data.network.SmsCodeVerificationRequest;
import com.yandex.passport.data.network.SuggestedLanguageRequest;
import com.yandex.passport.data.network.TryAddPlusDeviceRequest;
import com.yandex.passport.data.network.UpdateAvatarRequest;
import com.yandex.passport.data.network.ValidatePhoneNumberRequest;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase;
import com.yandex.passport.internal.badges.UpdateBadgesConfigUseCase;
import com.yandex.passport.internal.common.LanguageCountryMapper;
import com.yandex.passport.internal.config.WhiteListRegexConfigStorage;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.core.sync.SyncAdapter;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.di.module.CoreServicesModule;
import com.yandex.passport.internal.di.module.AppModule;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater;
import com.yandex.passport.internal.flags.experiments.SavedExperimentsProvider;
import com.yandex.passport.internal.methods.performer.AcceptDeviceAuthorizationPerformer;
import com.yandex.passport.internal.methods.performer.AddAccountPerformer;
import com.yandex.passport.internal.methods.performer.AuthByQrLinkPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByCodePerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByCookiePerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByDeviceCodePerformer;
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper;
import com.yandex.passport.internal.network.UrlRestorer;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.push.SubscriptionEnqueuePerformer;
import com.yandex.passport.internal.report.reporters.LinkAuthReporter;
import com.yandex.passport.internal.report.reporters.SendAuthToTrackReporter;
import com.yandex.passport.internal.report.reporters.SilentPushReporter;
import com.yandex.passport.internal.report.reporters.SocialReporter;
import com.yandex.passport.internal.report.reporters.StandaloneReporter;
import com.yandex.passport.internal.report.reporters.StashReporter;
import com.yandex.passport.internal.report.reporters.StorageReporter;
import com.yandex.passport.internal.report.reporters.SuggestedLanguageReporter;
import com.yandex.passport.internal.report.reporters.TokenActionReporter;
import com.yandex.passport.internal.report.reporters.TombstoneReporter;
import com.yandex.passport.internal.report.reporters.UserInfoReporter;
import com.yandex.passport.internal.report.reporters.WarmUpWebViewReporter;
import com.yandex.passport.internal.report.reporters.WebAmReporter;
import com.yandex.passport.internal.report.reporters.WebAuthNReporter;
import com.yandex.passport.internal.report.reporters.WebCardReporter;
import com.yandex.passport.internal.sloth.SlothAuthCookieProviderImpl;
import com.yandex.passport.internal.sloth.SlothAuthDelegateImpl;
import com.yandex.passport.internal.sloth.SlothBaseUrlProviderImpl;
import com.yandex.passport.internal.sloth.SlothDependenciesFactory;
import com.yandex.passport.internal.sloth.SlothEulaSupport;
import com.yandex.passport.internal.sloth.SlothReportDelegateImpl;
import com.yandex.passport.internal.sloth.SlothUrlCheckerImpl;
import com.yandex.passport.internal.sloth.SlothUrlProviderImpl;
import com.yandex.passport.internal.sloth.SlothWebParamsProviderImpl;
import com.yandex.passport.internal.sloth.performers.RequestLoginCredentialsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.RequestMagicLinkParamsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.RequestSavedExperimentsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.SaveLoginCredentialsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.WebAuthNAuthPerformer;
import com.yandex.passport.internal.sloth.performers.WebAuthNAvailabilityPerformer;
import com.yandex.passport.internal.sloth.performers.WebAuthNRegisterPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender;
import com.yandex.passport.internal.sloth.performers.webcard.SetPopupSizeCommandPerformer;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardSlothPerformBinder;
import com.yandex.passport.internal.smsretriever.SmsRetrieverHelper;
import com.yandex.passport.internal.sso.SsoApplicationsResolver;
import com.yandex.passport.internal.sso.SsoBootstrapHelper;
import com.yandex.passport.internal.sso.SsoContentProviderClient;
import com.yandex.passport.internal.sso.SsoContentProviderHelper;
import com.yandex.passport.internal.sso.SsoDisabler;
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper;
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothPerformerModel;
import com.yandex.passport.sloth.dependencies.UrlChecker;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.RegTrack;
import com.yandex.passport.internal.ui.lang.UiLanguageProviderImpl;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothPerformConfiguration;
import com.yandex.passport.internal.ui.sloth.menu.SlothUserMenuPerformConfiguration;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothPerformBinder;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothPerformConfiguration;
import com.yandex.passport.internal.upgrader.UpgradeStashUpdater;
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase;
import com.yandex.passport.internal.usecase.RequestSmsUseCase;
import com.yandex.passport.internal.usecase.RetryableUseCase;
import com.yandex.passport.internal.usecase.ReturnUrlUseCase;
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase;
import com.yandex.passport.internal.usecase.RevokeMasterTokenWrapper;
import com.yandex.passport.internal.usecase.ScopeAuthUrlUseCase;
import com.yandex.passport.internal.usecase.SmsCodeSendingUseCase;
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase;
import com.yandex.passport.internal.usecase.StartRegistrationUseCase;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase;
import com.yandex.passport.internal.usecase.UpdateAvatarUseCase;
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase;
import com.yandex.passport.internal.usecase.ShowAuthCodeUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase;
import com.yandex.passport.internal.usecase.UserMenuUrlUseCase;

import io.appmetrica.analytics.IReporterYandex;
import unnamed.BrickProvider;

/**
 * Holds the nested implementation of PassportProcessGlobalComponent. The implementation's
 * constructor is private, so only code inside this outer class can create a component.
 */
public final class DaggerPassportProcessGlobalComponent {

  /**
   * Wires the process-wide object graph. Each dependency is held as a BrickProvider, and consumers
   * receive whatever that provider's get() returns at the time of the call. Whether two calls
   * return the same instance depends on how the provider was built in the initialize methods, not
   * on anything in this class.
   */
  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    /**
     * Every provider field stays null until one of the initialize methods assigns it. Calling a
     * factory method before the constructor has finished would therefore throw a
     * NullPointerException on the first get().
     */
    private BrickProvider<AuthByCookieUseCase> authByCookieUseCaseProvider;

    private BrickProvider<AuthorizeByCodeUseCase> authorizeByCodeUseCaseProvider;

    private BrickProvider<AuthorizeByMasterTokenUseCase> authorizeByMasterTokenUseCaseProvider;

    private BrickProvider<BindUiLanguageProvider> bindUiLanguageProvider;

    private BrickProvider<DeviceAuthorizationCommitRequest> deviceAuthorizationCommitRequestProvider;

    private BrickProvider<DeviceAuthorizationSubmitRequest> deviceAuthorizationSubmitRequestProvider;

    private BrickProvider<EnvironmentDataMapper> environmentDataMapperProvider;

    private BrickProvider<LinkAuthReporter> linkAuthReporterProvider;

    private BrickProvider<MasterCredentialsProvider> masterCredentialsProvider;

    private BrickProvider<BootstrapAccountsProvider> provideAccountsRetrieverProvider;

    /**
     * Numeric suffixes only tell apart fields that would otherwise share a name. The value says
     * nothing about order or count, so the type argument is what identifies the binding.
     */
    private BrickProvider<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider39;

    private BrickProvider<GetUserInfoRequest.RequestFactory> requestFactoryProvider4;

    private BrickProvider<CountrySuggestionRequest.RequestFactory> requestFactoryProvider40;

    private BrickProvider<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> requestFactoryProvider5;

    private BrickProvider<CheckLinkageRequest.RequestFactory> requestFactoryProvider6;

    private BrickProvider<AuthorizeByPasswordRequest.RequestFactory> requestFactoryProvider7;

    private BrickProvider<SuggestedLanguageRequest.RequestFactory> requestFactoryProvider8;

    private BrickProvider<GetPush2faCodeRequest.RequestFactory> requestFactoryProvider9;

    private BrickProvider<RequestLoginCredentialsCommandPerformer> requestLoginCredentialsCommandPerformerProvider;

    private BrickProvider<RequestMagicLinkParamsCommandPerformer> requestMagicLinkParamsCommandPerformerProvider;

    private BrickProvider<RequestSavedExperimentsCommandPerformer> requestSavedExperimentsCommandPerformerProvider;

    /**
     * This and requestSmsUseCaseProvider2 differ only in the track type, RegTrack here and
     * AuthTrack there. Passing one where the other is expected fails to compile, so keep the type
     * arguments in step with the field.
     */
    private BrickProvider<RequestSmsUseCase<RegTrack>> requestSmsUseCaseProvider;

    private BrickProvider<RequestSmsUseCase<AuthTrack>> requestSmsUseCaseProvider2;

    private BrickProvider<GetUserInfoRequest.ResponseTransformer> responseTransformerProvider;

    private BrickProvider<RegisterPhonishRequest.ResponseTransformer> responseTransformerProvider2;

    private BrickProvider<AuthorizeByPasswordRequest.ResultTransformer> resultTransformerProvider;

    /**
     * The three retrying fields hold different types: RetryableUseCase.Retrying,
     * ShowAuthCodeRetryUseCase and UserMenuUrlRetryUseCase. Only the suffix separates their names.
     */
    private BrickProvider<RetryableUseCase.Retrying> retryingProvider;

    private BrickProvider<ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase> retryingProvider2;

    private BrickProvider<UserMenuUrlUseCase.UserMenuUrlRetryUseCase> retryingProvider3;

    private BrickProvider<RevokeMasterTokenRequest> revokeMasterTokenRequestProvider;

    private BrickProvider<RevokeMasterTokenUseCase> revokeMasterTokenUseCaseProvider;

    private BrickProvider<RevokeMasterTokenWrapper> revokeMasterTokenWrapperProvider;

    private BrickProvider<SaveLoginCredentialsCommandPerformer> saveLoginCredentialsCommandPerformerProvider;

    private BrickProvider<SavedExperimentsProvider> savedExperimentsProvider;

    private BrickProvider<ScopeAuthUrlUseCase> scopeAuthUrlUseCaseProvider;

    /**
     * This field holds a ReturnUrlUseCase, whatever its name suggests.
     */
    private BrickProvider<ReturnUrlUseCase> scopeUrlUseCaseProvider;

    private BrickProvider<SendAuthToTrackReporter> sendAuthToTrackReporterProvider;

    private BrickProvider<SendAuthToTrackRequest> sendAuthToTrackRequestProvider;

    /**
     * The application context exists twice, as this provider and as the plain
     * setApplicationContext field below. Code that needs a BrickProvider uses this one, and direct
     * use reads the field.
     */
    private BrickProvider<Context> setApplicationContextProvider;

    private BrickProvider<SetCurrentAccountUseCase> setCurrentAccountUseCaseProvider;

    /**
     * The IReporterYandex instance comes in as a constructor argument and is exposed through this
     * provider.
     */
    private BrickProvider<IReporterYandex> setIReporterInternalProvider;

    private BrickProvider<SetPopupSizeCommandPerformer> setPopupSizeCommandPerformerProvider;

    private BrickProvider<PassportProperties> setPropertiesProvider;

    private BrickProvider<ShowAuthCodeUseCase> showAuthCodeUseCaseProvider;

    private BrickProvider<SilentPushReporter> silentPushReporterProvider;

    private BrickProvider<SlothAuthCookieProviderImpl> slothAuthCookieProviderImplProvider;

    private BrickProvider<SlothAuthDelegateImpl> slothAuthDelegateImplProvider;

    private BrickProvider<SlothBaseUrlProviderImpl> slothBaseUrlProviderImplProvider;

    /**
     * This field holds a SlothPerformerModel, not a perform configuration.
     */
    private BrickProvider<SlothPerformerModel> slothBouncerPerformConfigurationProvider;

    private BrickProvider<SlothDependenciesFactory> slothDependenciesFactoryProvider;

    private BrickProvider<SlothEulaSupport> slothEulaSupportProvider;

    private BrickProvider<SlothReportDelegateImpl> slothReportDelegateImplProvider;

    private BrickProvider<StandaloneSlothPerformConfiguration> slothStandalonePerformConfigurationProvider;

    private BrickProvider<SlothUrlCheckerImpl> slothUrlCheckerImplProvider;

    private BrickProvider<SlothUrlProviderImpl> slothUrlProviderImplProvider;

    private BrickProvider<SlothUserMenuPerformConfiguration> slothUserMenuPerformConfigurationProvider;

    private BrickProvider<WebCardSlothPerformConfiguration> slothWebCardPerformConfigurationProvider;

    private BrickProvider<SlothWebParamsProviderImpl> slothWebParamsProviderImplProvider;

    private BrickProvider<SmsCodeSendingRequest> smsCodeSendingRequestProvider;

    private BrickProvider<SmsCodeSendingUseCase> smsCodeSendingUseCaseProvider;

    private BrickProvider<SmsCodeVerificationRequest> smsCodeVerificationRequestProvider;

    private BrickProvider<SmsRetrieverHelper> smsRetrieverHelperProvider;

    private BrickProvider<com.yandex.passport.internal.analytics.SocialBrowserReporter> socialBrowserReporterProvider;

    private BrickProvider<SocialReporter> socialReporterProvider;

    private BrickProvider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider;

    private BrickProvider<SsoAnnouncer> ssoAnnouncerProvider;

    private BrickProvider<SsoApplicationsResolver> ssoApplicationsResolverProvider;

    private BrickProvider<SsoBootstrapHelper> ssoBootstrapHelperProvider;

    private BrickProvider<SsoContentProviderClient> ssoContentProviderClientProvider;

    private BrickProvider<SsoContentProviderHelper> ssoContentProviderHelperProvider;

    private BrickProvider<SsoDisabler> ssoDisablerProvider;

    private BrickProvider<StandaloneReporter> standaloneReporterProvider;

    private BrickProvider<StartAuthorizationUseCase> startAuthorizationUseCaseProvider;

    private BrickProvider<StartRegistrationUseCase> startRegistrationUseCaseProvider;

    private BrickProvider<StashReporter> stashReporterProvider;

    private BrickProvider<StorageReporter> storageReporterProvider;

    private BrickProvider<SubscriptionEnqueuePerformer> subscriptionEnqueuePerformerProvider;

    private BrickProvider<SuggestedLanguageReporter> suggestedLanguageReporterProvider;

    private BrickProvider<SuggestedLanguageRequest> suggestedLanguageRequestProvider;

    private BrickProvider<SuggestedLanguageUseCase> suggestedLanguageUseCaseProvider;

    private BrickProvider<SyncAdapter> syncAdapterProvider;

    private BrickProvider<com.yandex.passport.internal.analytics.SyncReporter> syncReporterProvider;

    /**
     * This field holds a LanguageCountryMapper.
     */
    private BrickProvider<LanguageCountryMapper> tldResolverProvider;

    private BrickProvider<TokenActionReporter> tokenActionReporterProvider;

    private BrickProvider<TombstoneReporter> tombstoneReporterProvider;

    private BrickProvider<TryAddPlusDeviceRequest> tryAddPlusDeviceRequestProvider;

    private BrickProvider<TryAddPlusDeviceUseCase> tryAddPlusDeviceUseCaseProvider;

    /**
     * This field holds an AccountTokenUseCase.
     */
    private BrickProvider<com.yandex.passport.internal.usecase.AccountTokenUseCase> tryGetMasterCredentialsByAccountProvider;

    private BrickProvider<UiLanguageProviderImpl> uiLanguageProviderImplProvider;

    private BrickProvider<UpdateAvatarRequest> updateAvatarRequestProvider;

    private BrickProvider<UpdateAvatarUseCase> updateAvatarUseCaseProvider;

    private BrickProvider<UpdateBadgesConfigUseCase> updateBadgesConfigUseCaseProvider;

    private BrickProvider<ExperimentsUpdater.UpdateEnqueuePerformer> updateEnqueuePerformerProvider;

    private BrickProvider<UpgradeStashUpdater> upgradeStatusStashUpdaterProvider;

    private BrickProvider<UrlChecker> urlCheckerProvider;

    private BrickProvider<UrlRestorer> urlRestorerProvider;

    private BrickProvider<UserInfoDataMapper> userInfoDataMapperProvider;

    private BrickProvider<UserInfoReporter> userInfoReporterProvider;

    private BrickProvider<UserMenuEventSender> userMenuEventSenderProvider;

    private BrickProvider<UserMenuSlothPerformBinder> userMenuSlothPerformBinderProvider;

    private BrickProvider<UserMenuUrlUseCase> userMenuUrlUseCaseProvider;

    /**
     * The four UsingMasterTokenRequestUseCase providers differ only in their Params and Result
     * type arguments. The fourth, for example, yields a Boolean result for
     * TryAddPlusDeviceRequest.
     */
    private BrickProvider<UsingMasterTokenRequestUseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> usingMasterTokenRequestUseCaseProvider;

    private BrickProvider<UsingMasterTokenRequestUseCase<CompleteStatusRequest.Params, CompleteStatusRequest.StatusResult>> usingMasterTokenRequestUseCaseProvider2;

    private BrickProvider<UsingMasterTokenRequestUseCase<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result>> usingMasterTokenRequestUseCaseProvider3;

    private BrickProvider<UsingMasterTokenRequestUseCase<TryAddPlusDeviceRequest.Params, Boolean>> usingMasterTokenRequestUseCaseProvider4;

    private BrickProvider<ValidatePhoneNumberRequest> validatePhoneNumberRequestProvider;

    private BrickProvider<WarmUpWebViewReporter> warmUpWebViewReporterProvider;

    private BrickProvider<WebAmReporter> webAmReporterProvider;

    private BrickProvider<WebAuthNAuthPerformer> webAuthNAuthPerformerProvider;

    private BrickProvider<WebAuthNAvailabilityPerformer> webAuthNAvailabilityPerformerProvider;

    private BrickProvider<WebAuthNRegisterPerformer> webAuthNRegisterPerformerProvider;

    private BrickProvider<WebAuthNReporter> webAuthNReporterProvider;

    private BrickProvider<WebCardEventSender> webCardEventSenderProvider;

    private BrickProvider<WebCardReporter> webCardReporterProvider;

    private BrickProvider<WebCardSlothPerformBinder> webCardSlothPerformBinderProvider;

    private BrickProvider<WhiteListRegexConfigStorage> whiteListRegexConfigStorageProvider;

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
  }
}
