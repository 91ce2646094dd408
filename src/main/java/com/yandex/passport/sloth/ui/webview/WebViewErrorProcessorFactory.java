/*
 * Adapts WebViewErrorProcessor to Dagger's Factory contract. It keeps three providers and reads
 * nothing from them until get() is called. get() then pulls one value from each provider, in the
 * order controller, view model, reporter, and hands them to the static provideInstance. Callers
 * that already hold those values can call provideInstance directly.
 */
package com.yandex.passport.sloth.ui.webview;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.sloth.ui.SlothMetricaReporter;
import com.yandex.passport.sloth.ui.SlothUiController;
import com.yandex.passport.sloth.ui.SlothViewModel;

/**
 * Builds a new WebViewErrorProcessor per get() from the controller, the view model and the
 * reporter.
 */
public final class WebViewErrorProcessorFactory implements Factory<WebViewErrorProcessor> {
    private final Provider<SlothUiController> controllerProvider;

    private final Provider<SlothViewModel> viewModelProvider;

    private final Provider<SlothMetricaReporter> reporterProvider;

    /**
     * The constructor only stores the providers, so building the factory costs nothing before
     * get() is called.
     */
    public WebViewErrorProcessorFactory(Provider<SlothUiController> controllerProvider,
                                        Provider<SlothViewModel> viewModelProvider,
                                        Provider<SlothMetricaReporter> reporterProvider) {
        this.controllerProvider = controllerProvider;
        this.viewModelProvider = viewModelProvider;
        this.reporterProvider = reporterProvider;
    }

    public static WebViewErrorProcessorFactory create(Provider<SlothUiController> controllerProvider,
                                                      Provider<SlothViewModel> viewModelProvider,
                                                      Provider<SlothMetricaReporter> reporterProvider) {
        return new WebViewErrorProcessorFactory(controllerProvider, viewModelProvider, reporterProvider);
    }

    public static WebViewErrorProcessor provideInstance(SlothUiController controller,
                                                        SlothViewModel viewModel,
                                                        SlothMetricaReporter reporter) {
        return new WebViewErrorProcessor(controller, viewModel, reporter);
    }

    @Override
    public WebViewErrorProcessor get() {
        // A processor built later receives whatever instance each provider yields at that moment.
        // The processor also sets retryCallback on the controller it is given.
        return provideInstance(controllerProvider.get(), viewModelProvider.get(), reporterProvider.get());
    }
}
