/*
 * Creates a SlothUiController from a SlothUi, the string repository and the metrica reporter,
 * resolving all three providers on each get(). The factory itself caches nothing;
 * DaggerSlothUiComponent wraps it in DoubleCheck and feeds it cached SlothUi and reporter
 * providers, so the controller shares those objects with the rest of the graph.
 */
package com.yandex.passport.sloth.ui;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.sloth.ui.string.SlothStringRepository;


public final class SlothUiControllerFactory implements Factory<SlothUiController> {
    private final Provider<SlothUi> uiProvider;

    private final Provider<SlothStringRepository> stringProvider;

    /**
     * Despite the name, supplies the SlothMetricaReporter passed as reporter.
     */
    private final Provider<SlothMetricaReporter> stateProvider;

    public SlothUiControllerFactory(Provider<SlothUi> uiProvider,
                                    Provider<SlothStringRepository> stringProvider,
                                    Provider<SlothMetricaReporter> stateProvider) {
        this.uiProvider = uiProvider;
        this.stringProvider = stringProvider;
        this.stateProvider = stateProvider;
    }

    public static SlothUiControllerFactory create(Provider<SlothUi> uiProvider,
                                                  Provider<SlothStringRepository> stringProvider,
                                                  Provider<SlothMetricaReporter> stateProvider) {
        return new SlothUiControllerFactory(uiProvider, stringProvider, stateProvider);
    }

    public static SlothUiController provideController(SlothUi ui,
                                                      SlothStringRepository strings,
                                                      SlothMetricaReporter reporter) {
        return new SlothUiController(ui, strings, reporter);
    }

    @Override
    public SlothUiController get() {
        // Providers are read in ui, strings, reporter order, and a new controller is returned on
        // each call.
        return provideController(uiProvider.get(), stringProvider.get(), stateProvider.get());
    }
}
