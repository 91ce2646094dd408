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
import javax.inject.Provider;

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
    private Provider<AuthByCookieUseCase> authByCookieUseCaseProvider;

    private Provider<AuthorizeByCodeUseCase> authorizeByCodeUseCaseProvider;

    private Provider<AuthorizeByMasterTokenUseCase> authorizeByMasterTokenUseCaseProvider;

    private Provider<BindUiLanguageProvider> bindUiLanguageProvider;

    private Provider<DeviceAuthorizationCommitRequest> deviceAuthorizationCommitRequestProvider;

    private Provider<DeviceAuthorizationSubmitRequest> deviceAuthorizationSubmitRequestProvider;

    private Provider<EnvironmentDataMapper> environmentDataMapperProvider;

    private Provider<LinkAuthReporter> linkAuthReporterProvider;

    private Provider<MasterCredentialsProvider> masterCredentialsProvider;

    private Provider<BootstrapAccountsProvider> provideAccountsRetrieverProvider;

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
  }
}
