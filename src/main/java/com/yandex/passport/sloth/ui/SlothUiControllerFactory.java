package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.string.SlothStrings;

import dagger.internal.Factory;

/**
 * Creates a new SlothUiController on every get() from the current UI, strings and reporter;
 * stateProvider supplies the SlothMetricaReporter despite its name.
 */
public final class SlothUiControllerFactory implements Factory<SlothUiController> {
    private final Factory<SlothUi> uiProvider;

    private final Factory<SlothStrings> stringProvider;

    private final Factory<SlothMetricaReporter> stateProvider;

    public SlothUiControllerFactory(Factory<SlothUi> uiProvider,
                                    Factory<SlothStrings> stringProvider,
                                    Factory<SlothMetricaReporter> stateProvider) {
        this.uiProvider = uiProvider;
        this.stringProvider = stringProvider;
        this.stateProvider = stateProvider;
    }

    public static SlothUiControllerFactory create(Factory<SlothUi> uiProvider,
                                                  Factory<SlothStrings> stringProvider,
                                                  Factory<SlothMetricaReporter> stateProvider) {
        return new SlothUiControllerFactory(uiProvider, stringProvider, stateProvider);
    }

    public static SlothUiController provideController(SlothUi ui,
                                                      SlothStrings strings,
                                                      SlothMetricaReporter reporter) {
        // Argument order is ui, strings, reporter, matching the three providers read in get().
        return new SlothUiController(ui, strings, reporter);
    }

    @Override
    public SlothUiController get() {
        return provideController(uiProvider.get(), stringProvider.get(), stateProvider.get());
    }
}
