package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.string.SlothStrings;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Creates a new SlothUiController on every get() from the current UI, strings and reporter;
 * stateProvider supplies the SlothMetricaReporter despite its name.
 */
public final class SlothUiControllerFactory implements do1<SlothUiController> {
    private final KQ3<SlothUi> uiProvider;

    private final KQ3<SlothStrings> stringProvider;

    private final KQ3<SlothMetricaReporter> stateProvider;

    public SlothUiControllerFactory(KQ3<SlothUi> uiProvider,
                                    KQ3<SlothStrings> stringProvider,
                                    KQ3<SlothMetricaReporter> stateProvider) {
        this.uiProvider = uiProvider;
        this.stringProvider = stringProvider;
        this.stateProvider = stateProvider;
    }

    public static SlothUiControllerFactory create(KQ3<SlothUi> uiProvider,
                                                  KQ3<SlothStrings> stringProvider,
                                                  KQ3<SlothMetricaReporter> stateProvider) {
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
