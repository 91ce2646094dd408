package com.yandex.passport.sloth.ui;

import android.app.Activity;

import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.sloth.ui.dependencies.AuthDependency;
import com.yandex.passport.sloth.ui.dependencies.SlothRouter;
import com.yandex.passport.sloth.ui.string.SlothStrings;
import com.yandex.passport.sloth.ui.webview.WebViewErrorProcessor;
import com.yandex.passport.sloth.ui.webview.WebViewSettings;

import unnamed.KQ3;
import unnamed.do1;
import unnamed.gv5;

/**
 * Builds a SlothSlab from fourteen providers; get() queries every provider afresh and constructs a
 * new SlothSlab each time, so any reuse depends on how the caller wraps this factory.
 */
public final class SlothSlabFactory implements do1<SlothSlab> {
    private final KQ3<Activity> activityProvider;

    private final KQ3<SlothUiController> controllerProvider;

    private final KQ3<SlothJsApi> jsApiProvider;

    private final KQ3<SlothStrings> stringProvider;

    /**
     * Supplies the SlothRouter, which reaches provideSlab as router.
     */
    private final KQ3<SlothRouter> dependencyProvider;

    /**
     * Holds the SlothViewModel provider despite the field name; it reaches provideSlab as view.
     */
    private final KQ3<SlothViewModel> viewProvider;

    /**
     * Supplies AuthDependency, not a UI dependency; it is passed as the ui argument to
     * provideSlab.
     */
    private final KQ3<AuthDependency> uiDependencyProvider;

    private final KQ3<WebViewErrorProcessor> errorProcessorProvider;

    private final KQ3<WebViewSettings> webViewProvider;

    /**
     * Supplies the SlothMetricaReporter, passed as metricaReporter.
     */
    private final KQ3<SlothMetricaReporter> stateProvider;

    /**
     * Supplies SlothUiStateProvider; reaches provideSlab as provider.
     */
    private final KQ3<SlothUiStateProvider> paramsProvider;

    /**
     * Supplies ApplicationDetailsProvider, passed as detailsProvider.
     */
    private final KQ3<ApplicationDetailsProvider> commonProvider;

    /**
     * Fully qualified because SlothSlabDependencies is not imported in this file.
     */
    private final KQ3<com.yandex.passport.sloth.ui.dependencies.SlothSlabDependencies> slabDependenciesProvider;

    /**
     * Typed gv5; reaches the slab as providerDependency.
     */
    private final KQ3<gv5> providerDependencyProvider;

    /**
     * Parameters are stored one for one; create(), get() and the SlothSlab constructor all use
     * this same sequence.
     */
    public SlothSlabFactory(KQ3<Activity> activityProvider,
                            KQ3<SlothUiController> controllerProvider,
                            KQ3<SlothJsApi> jsApiProvider,
                            KQ3<SlothStrings> stringProvider, KQ3<SlothRouter> dependencyProvider,
                            KQ3<SlothViewModel> viewProvider,
                            KQ3<AuthDependency> uiDependencyProvider,
                            KQ3<WebViewErrorProcessor> errorProcessorProvider,
                            KQ3<WebViewSettings> webViewProvider,
                            KQ3<SlothMetricaReporter> stateProvider,
                            KQ3<SlothUiStateProvider> paramsProvider,
                            KQ3<ApplicationDetailsProvider> commonProvider,
                            KQ3<com.yandex.passport.sloth.ui.dependencies.SlothSlabDependencies> slabDependenciesProvider,
                            KQ3<gv5> providerDependencyProvider) {
        this.activityProvider = activityProvider;
        this.controllerProvider = controllerProvider;
        this.jsApiProvider = jsApiProvider;
        this.stringProvider = stringProvider;
        this.dependencyProvider = dependencyProvider;
        this.viewProvider = viewProvider;
        this.uiDependencyProvider = uiDependencyProvider;
        this.errorProcessorProvider = errorProcessorProvider;
        this.webViewProvider = webViewProvider;
        this.stateProvider = stateProvider;
        this.paramsProvider = paramsProvider;
        this.commonProvider = commonProvider;
        this.slabDependenciesProvider = slabDependenciesProvider;
        this.providerDependencyProvider = providerDependencyProvider;
    }

    public static SlothSlabFactory create(KQ3<Activity> activityProvider,
                                          KQ3<SlothUiController> controllerProvider,
                                          KQ3<SlothJsApi> jsApiProvider,
                                          KQ3<SlothStrings> stringProvider,
                                          KQ3<SlothRouter> dependencyProvider,
                                          KQ3<SlothViewModel> viewProvider,
                                          KQ3<AuthDependency> uiDependencyProvider,
                                          KQ3<WebViewErrorProcessor> errorProcessorProvider,
                                          KQ3<WebViewSettings> webViewProvider,
                                          KQ3<SlothMetricaReporter> stateProvider,
                                          KQ3<SlothUiStateProvider> paramsProvider,
                                          KQ3<ApplicationDetailsProvider> commonProvider,
                                          KQ3<com.yandex.passport.sloth.ui.dependencies.SlothSlabDependencies> slabDependenciesProvider,
                                          KQ3<gv5> providerDependencyProvider) {
        return new SlothSlabFactory(activityProvider, controllerProvider,
                jsApiProvider,
                stringProvider, dependencyProvider,
                viewProvider,
                uiDependencyProvider,
                errorProcessorProvider,
                webViewProvider,
                stateProvider, paramsProvider,
                commonProvider, slabDependenciesProvider, providerDependencyProvider
        );
    }

    /**
     * Argument order mirrors the SlothSlab constructor; each type appears once, so a misplaced
     * argument fails to compile instead of silently mismatching.
     */
    public static SlothSlab provideSlab(Activity activity,
                                        SlothUiController controller,
                                        SlothJsApi api,
                                        SlothStrings strings,
                                        SlothRouter router,
                                        SlothViewModel view,
                                        AuthDependency ui,
                                        WebViewErrorProcessor processor,
                                        WebViewSettings settings,
                                        SlothMetricaReporter metricaReporter,
                                        SlothUiStateProvider provider,
                                        ApplicationDetailsProvider detailsProvider,
                                        com.yandex.passport.sloth.ui.dependencies.SlothSlabDependencies dependencies,
                                        gv5 providerDependency
    ) {
        return new SlothSlab(activity, controller,
                api,
                strings,
                router,
                view,
                ui,
                processor,
                settings,
                metricaReporter,
                provider,
                detailsProvider,
                dependencies,
                providerDependency
        );
    }

    @Override
    public SlothSlab get() {
        // Providers are queried in parameter order; any that build objects do so now, once per
        // get().
        return provideSlab(activityProvider.get(), controllerProvider.get(), jsApiProvider.get(), stringProvider.get(),
                dependencyProvider.get(), viewProvider.get(), uiDependencyProvider.get(), errorProcessorProvider.get(),
                webViewProvider.get(), stateProvider.get(), paramsProvider.get(), commonProvider.get(),
                slabDependenciesProvider.get(), providerDependencyProvider.get()
        );
    }
}
