package com.yandex.passport.internal.di.component;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.report.TimeTracker;
import com.yandex.passport.internal.ui.ActivityOrientationController;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityUi;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlab;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabDetailsUi;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabMessageUi;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabUi;
import com.yandex.passport.internal.ui.bouncer.error.WrongAccountSlab;
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab;
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionSlab;
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionUi;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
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
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothSlabProvider;
import com.yandex.passport.internal.ui.common.web.WebUrlChecker;
import com.yandex.passport.internal.ui.common.web.WebViewSlab;
import com.yandex.passport.internal.ui.common.web.WebViewUi;
import javax.inject.Provider;
import unnamed.ProviderFactory;

/**
 * Holds the component implementations that wire passport objects together. Each nested component
 * keeps its bindings as provider fields rather than as ready objects.
 */
public final class DaggerPassportProcessGlobalComponent {

    /**
     * Graph for one bouncer activity. It combines bindings taken from the BouncerActivityModule
     * with the process-wide providers held by passportProcessGlobalComponentImpl. Every provider
     * field is assigned only in initialize.
     */
    private static final class BouncerActivityComponentImpl implements com.yandex.passport.internal.ui.bouncer.BouncerComponent {
        private Provider<com.yandex.passport.internal.ui.bouncer.roundabout.AccountDeleteDialog> accountDeleteDialogProvider;
        private Provider<AccountSlab> accountSlabProvider;
        private Provider<ActivityOrientationController> activityOrientationControllerProvider;
        private Provider<AddNewSlab> addNewSlabProvider;
        private Provider<com.yandex.passport.internal.ui.bouncer.sloth.BaseSlothUiSettings> baseSlothUiSettingsProvider;
        private Provider<com.yandex.passport.internal.ui.bouncer.BouncerActivityRenderer> bouncerActivityRendererProvider;
        private Provider<BouncerActivityUi> bouncerActivityUiProvider;
        private Provider<BouncerSlothSlabProvider> bouncerSlothSlabProvider;
        private Provider<com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothWishConsumer> bouncerSlothWishConsumerProvider;
        private Provider<BouncerWishSource> bouncerWishSourceProvider;
        private Provider<CustomLogoSlab> customLogoSlabProvider;
        private Provider<ErrorSlabDetailsUi> errorSlabDetailsUiProvider;
        private Provider<ErrorSlabMessageUi> errorSlabMessageUiProvider;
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
    }
}
