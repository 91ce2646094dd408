package com.yandex.passport.internal.di.component;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.PhonishToNeophonishRequest;
import com.yandex.passport.data.network.SmsCodeVerificationRequest;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;
import com.yandex.passport.data.network.core.RequesterFactory;
import com.yandex.passport.internal.analytics.AnalyticsEventReporter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.reporters.AuthFlowReporter;
import com.yandex.passport.internal.report.reporters.AuthFlowReporterFactory;
import com.yandex.passport.internal.report.reporters.RevokeReporter;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentViewModel;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountModel;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountModelFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModelFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverViewModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverWebCaseFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverWebCaseFactoryProvider;
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour;
import com.yandex.passport.internal.ui.challenge.logout.LogoutChallengeViewModel;
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutModel;
import com.yandex.passport.internal.ui.challenge.logout.LogoutModelFactory;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityComponent;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityInjector;
import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.internal.ui.domik.AuthRouterFactory;
import com.yandex.passport.internal.ui.domik.DomikCommonViewModel;
import com.yandex.passport.internal.ui.domik.DomikDesignProvider;
import com.yandex.passport.internal.ui.domik.DomikDesignProviderFactory;
import com.yandex.passport.internal.ui.domik.DomikFragmentRouter;
import com.yandex.passport.internal.ui.domik.DomikFragmentRouterFactory;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.DomikRouterFactory;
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
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import com.yandex.passport.internal.usecase.RequestSmsUseCase;
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase;
import com.yandex.passport.internal.usecase.StartRegistrationUseCase;
import com.yandex.passport.internal.usecase.UpgradePhonishUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import javax.inject.Provider;
import unnamed.InstanceProvider;
import unnamed.ProviderFactory;
import unnamed.StringKeyFactory;

/**
 * Subcomponent implementations that build screen-level objects. Each one keeps the
 * PassportProcessGlobalComponentImpl it was created with and reads that component's provider
 * fields to fill constructor arguments.
 */
public final class DaggerPassportProcessGlobalComponent {
  /**
   * Domik graph for one DomikDependencies instance. Routers and login properties come from that
   * instance; backend requests, reporters and use cases come from the global component.
   */
  private static final class DomikComponentImpl implements DomikComponent {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Provider<DomikCommonViewModel> getCommonViewModelProvider;

    private Provider<LoginProperties> getLoginPropertiesProvider;

    private Provider<AuthFlowReporter> phonishReporterProvider;

    private Provider<DomikRouter> domikRouterProvider;

    private Provider<DomikDesignProvider> domikDesignProvider;

    private Provider<DomikFragmentRouter> regRouterProvider;

    private Provider<AuthRouter> authRouterProvider;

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
}
