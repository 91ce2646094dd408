package com.yandex.passport.internal.di.component;

import android.app.Activity;
import com.yandex.passport.internal.badges.UpdateBadgesConfigUseCase;
import com.yandex.passport.internal.config.GetConfigUseCase;
import com.yandex.passport.internal.di.module.ViewModelFactory;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.client.BackendClientChooser;
import com.yandex.passport.internal.properties.DeleteAccountProperties;
import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.report.reporters.WarmUpWebViewReporter;
import com.yandex.passport.internal.report.reporters.WebAmReporter;
import com.yandex.passport.internal.report.reporters.WebCardReporter;
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender;
import com.yandex.passport.internal.sloth.webauthn.WebAuthNClient;
import com.yandex.passport.internal.ui.ActivityFactory;
import com.yandex.passport.internal.ui.ActivityOrientationController;
import com.yandex.passport.internal.ui.ActivityOrientationControllerFactory;
import com.yandex.passport.internal.ui.UiStringsFactory;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatusFactory;
import com.yandex.passport.internal.ui.bouncer.sloth.BaseSlothUiSettings;
import com.yandex.passport.internal.ui.bouncer.sloth.BaseSlothUiSettingsFactory;
import com.yandex.passport.internal.ui.challenge.ChallengeUi;
import com.yandex.passport.internal.ui.challenge.ChallengeUiFactory;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentProgressPropertiesFactory;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivityComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountPropertiesFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivityComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverController;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlothSlabProvider;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlothSlabProviderFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlothUi;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlothUiFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteProgressPropertiesFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteSlothParamsFactory;
import com.yandex.passport.internal.ui.challenge.delete.SlothWebViewSettingsFactory;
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
import com.yandex.passport.internal.ui.sloth.SlothDebugInformationDelegateImpl;
import com.yandex.passport.internal.ui.sloth.SlothDebugInformationDelegateImplFactory;
import com.yandex.passport.internal.ui.sloth.SlothOrientationLockerImpl;
import com.yandex.passport.internal.ui.sloth.SlothOrientationLockerImplFactory;
import com.yandex.passport.internal.ui.sloth.SlothSslErrorHandler;
import com.yandex.passport.internal.ui.sloth.SlothSslErrorHandlerFactory;
import com.yandex.passport.internal.ui.sloth.SlothStringRepositoryImpl;
import com.yandex.passport.internal.ui.sloth.SlothStringRepositoryImplFactory;
import com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactory;
import com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactoryFactory;
import com.yandex.passport.internal.ui.sloth.SlothUiSettingsDefaultsFactory;
import com.yandex.passport.internal.ui.sloth.StandaloneWishConsumer;
import com.yandex.passport.internal.ui.sloth.StandaloneWishConsumerFactory;
import com.yandex.passport.internal.ui.sloth.menu.ProgressPropertiesFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityComponent;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityUi;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityUiFactory;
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
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothSlabProvider;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothSlabProviderFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuStringRepositoryFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuUiController;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuUiControllerFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuWishConsumer;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuWishConsumerFactory;
import com.yandex.passport.internal.ui.webview.webcases.WebCaseFactory;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings;
import com.yandex.passport.sloth.ui.string.StringRepository;
import javax.inject.Provider;
import unnamed.ProviderFactory;

/**
 * Holds the process-wide component and the per-activity components built from it. Each nested
 * component keeps a reference to the global one and wires its own providers on top of the global
 * providers.
 */
public final class DaggerPassportProcessGlobalComponent {

  /**
   * Process-wide component. Its getters hand out objects from the global providers that the
   * activity components below also read.
   */
  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    private Provider<GetConfigUseCase> getConfigUseCaseProvider;

    private Provider<BackendClientChooser> provideBackendClientChooserProvider;

    private Provider<BaseUrlDispatcher> provideBaseUrlDispatcherProvider;

    private Provider<WebAuthNClient> provideWebAuthNClientProvider;

    private Provider<UpdateBadgesConfigUseCase> updateBadgesConfigUseCaseProvider;

    private Provider<UserMenuEventSender> userMenuEventSenderProvider;

    private Provider<WarmUpWebViewReporter> warmUpWebViewReporterProvider;

    private Provider<WebAmReporter> webAmReporterProvider;

    private Provider<WebCardEventSender> webCardEventSenderProvider;

    private Provider<WebCardReporter> webCardReporterProvider;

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
  }
}
