package com.yandex.passport.internal.di.component;

import android.app.Activity;
import com.yandex.passport.internal.ui.ActivityOrientationController;
import com.yandex.passport.internal.ui.authsdk.AuthSdkUi;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabDetailsUi;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabMessageUi;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabUi;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import com.yandex.passport.internal.ui.common.LoadingUi;
import com.yandex.passport.internal.ui.common.web.WebUrlChecker;
import com.yandex.passport.internal.ui.common.web.WebViewSlab;
import com.yandex.passport.internal.ui.common.web.WebViewUi;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothSlabProvider;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothSlabProvider;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothUi;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothViewModel;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.push.NotificationHelper;
import com.yandex.passport.internal.report.reporters.WebAmReporter;
import com.yandex.passport.internal.report.reporters.WebCardReporter;
import com.yandex.passport.sloth.data.SlothParams;
import javax.inject.Provider;
import unnamed.ProviderFactory;

/**
 * Holds the per-screen component implementations. Each one takes the parent
 * PassportProcessGlobalComponentImpl and reads its provider fields while wiring its own providers.
 */
public final class DaggerPassportProcessGlobalComponent {

    private static final class DeleteForeverActivityComponentImpl
            implements com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivityComponent {
        private Provider<com.yandex.passport.internal.ui.challenge.ChallengeUi> challengeUiProvider;
        private Provider<com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlabUi> deleteForeverSlothUiProvider;
        private Provider<SlothParams> getSlothParamsProvider;
        private Provider<LoadingUi> loadingUiProvider;
        private Provider<WebViewSlab> webViewSlabProvider;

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
    }
}
