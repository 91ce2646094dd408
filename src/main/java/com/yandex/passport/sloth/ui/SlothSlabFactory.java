/*
 * Assembles a SlothSlab from fourteen providers, one for each argument of the SlothSlab
 * constructor. The factory keeps the providers unresolved; only get() resolves them and hands the
 * results to provideSlab, which calls the constructor. The static create and provideSlab give the
 * same result as the constructor plus get(), for code that already holds providers or plain
 * values. Each get() builds a new slab, so DaggerSlothUiComponent wraps this factory in
 * DoubleCheck to keep one slab per component.
 */
package com.yandex.passport.sloth.ui;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.sloth.ui.dependencies.AuthDependency;
import com.yandex.passport.sloth.ui.dependencies.SlothRouter;
import com.yandex.passport.sloth.ui.string.SlothStringRepository;
import com.yandex.passport.sloth.ui.webview.WebViewErrorProcessor;
import com.yandex.passport.sloth.ui.webview.WebViewSettings;

import com.yandex.passport.common.coroutine.CoroutineScopes;

public final class SlothSlabFactory implements Factory<SlothSlab> {
    private final Provider<Activity> activityProvider;

    /**
     * Supplies the SlothUiController passed as controller.
     */
    private final Provider<SlothUiController> controllerProvider;

    /**
     * Supplies SlothJsApi; in the component this is JsApiFactory, which makes a new SlothJsApi per
     * get().
     */
    private final Provider<SlothJsApi> jsApiProvider;

    private final Provider<SlothStringRepository> stringProvider;

    /**
     * Supplies the SlothRouter, passed as router.
     */
    private final Provider<SlothRouter> dependencyProvider;

    /**
     * Despite the name, supplies the SlothViewModel; it reaches the slab as its view argument.
     */
    private final Provider<SlothViewModel> viewProvider;

    /**
     * Supplies the AuthDependency, passed as the slab's ui argument.
     */
    private final Provider<AuthDependency> uiDependencyProvider;

    /**
     * Supplies the WebViewErrorProcessor, passed as processor; in the component it is not cached,
     * but it is only read when a slab is built.
     */
    private final Provider<WebViewErrorProcessor> errorProcessorProvider;

    /**
     * Supplies WebViewSettings, passed as settings.
     */
    private final Provider<WebViewSettings> webViewProvider;

    /**
     * Supplies the SlothMetricaReporter rather than a state object; in the component it is the
     * shared cached reporter.
     */
    private final Provider<SlothMetricaReporter> stateProvider;

    /**
     * Supplies the SlothUiStateProvider, passed as provider.
     */
    private final Provider<SlothUiStateProvider> paramsProvider;

    /**
     * Supplies the ApplicationDetailsProvider, passed as detailsProvider.
     */
    private final Provider<ApplicationDetailsProvider> commonProvider;

    /**
     * Fully qualified because SlothDependencies is not imported in this file.
     */
    private final Provider<com.yandex.passport.sloth.ui.dependencies.SlothDependencies> slabDependenciesProvider;

    /**
     * Typed CoroutineScopes; reaches the slab as providerDependency.
     */
    private final Provider<CoroutineScopes> providerDependencyProvider;

    /**
     * Only stores the providers; none is called until get(), so constructing the factory creates
     * no objects.
     */
    public SlothSlabFactory(Provider<Activity> activityProvider,
                            Provider<SlothUiController> controllerProvider,
                            Provider<SlothJsApi> jsApiProvider,
                            Provider<SlothStringRepository> stringProvider, Provider<SlothRouter> dependencyProvider,
                            Provider<SlothViewModel> viewProvider,
                            Provider<AuthDependency> uiDependencyProvider,
                            Provider<WebViewErrorProcessor> errorProcessorProvider,
                            Provider<WebViewSettings> webViewProvider,
                            Provider<SlothMetricaReporter> stateProvider,
                            Provider<SlothUiStateProvider> paramsProvider,
                            Provider<ApplicationDetailsProvider> commonProvider,
                            Provider<com.yandex.passport.sloth.ui.dependencies.SlothDependencies> slabDependenciesProvider,
                            Provider<CoroutineScopes> providerDependencyProvider) {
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

    /**
     * Same as the constructor; the parameter order must match it and SlothSlab's, but because all
     * fourteen types differ, a swap fails to compile.
     */
    public static SlothSlabFactory create(Provider<Activity> activityProvider,
                                          Provider<SlothUiController> controllerProvider,
                                          Provider<SlothJsApi> jsApiProvider,
                                          Provider<SlothStringRepository> stringProvider,
                                          Provider<SlothRouter> dependencyProvider,
                                          Provider<SlothViewModel> viewProvider,
                                          Provider<AuthDependency> uiDependencyProvider,
                                          Provider<WebViewErrorProcessor> errorProcessorProvider,
                                          Provider<WebViewSettings> webViewProvider,
                                          Provider<SlothMetricaReporter> stateProvider,
                                          Provider<SlothUiStateProvider> paramsProvider,
                                          Provider<ApplicationDetailsProvider> commonProvider,
                                          Provider<com.yandex.passport.sloth.ui.dependencies.SlothDependencies> slabDependenciesProvider,
                                          Provider<CoroutineScopes> providerDependencyProvider) {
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
     * Pure pass-through to the SlothSlab constructor with no null checks, for callers that hold
     * resolved values.
     */
    public static SlothSlab provideSlab(Activity activity,
                                        SlothUiController controller,
                                        SlothJsApi api,
                                        SlothStringRepository strings,
                                        SlothRouter router,
                                        SlothViewModel view,
                                        AuthDependency ui,
                                        WebViewErrorProcessor processor,
                                        WebViewSettings settings,
                                        SlothMetricaReporter metricaReporter,
                                        SlothUiStateProvider provider,
                                        ApplicationDetailsProvider detailsProvider,
                                        com.yandex.passport.sloth.ui.dependencies.SlothDependencies dependencies,
                                        CoroutineScopes providerDependency
    ) {
        // Argument order mirrors the parameter list; the local names differ from the provider
        // field names, for example view receives viewProvider's SlothViewModel and ui receives the
        // AuthDependency.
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
        // Java evaluates arguments left to right, so providers are resolved in this order,
        // activity first and providerDependency last; in the component, the cached providers for
        // the controller, view model and reporter return their shared instances rather than new
        // ones.
        return provideSlab(activityProvider.get(), controllerProvider.get(), jsApiProvider.get(), stringProvider.get(),
                dependencyProvider.get(), viewProvider.get(), uiDependencyProvider.get(), errorProcessorProvider.get(),
                webViewProvider.get(), stateProvider.get(), paramsProvider.get(), commonProvider.get(),
                slabDependenciesProvider.get(), providerDependencyProvider.get()
        );
    }
}
