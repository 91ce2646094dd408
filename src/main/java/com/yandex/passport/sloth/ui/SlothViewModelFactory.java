package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.dependencies.UiDependencies;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Pairs UiDependencies with the SlothMetricaReporter; stateProvider is the reporter, and each
 * get() constructs a fresh SlothViewModel.
 */
public final class SlothViewModelFactory implements do1<SlothViewModel> {
    private final KQ3<UiDependencies> uiDependencyProvider;

    private final KQ3<SlothMetricaReporter> stateProvider;

    public SlothViewModelFactory(KQ3<UiDependencies> uiDependencyProvider, KQ3<SlothMetricaReporter> stateProvider) {

        this.uiDependencyProvider = uiDependencyProvider;
        this.stateProvider = stateProvider;
    }

    public static SlothViewModelFactory create(KQ3<UiDependencies> uiDependencyProvider,
                                               KQ3<SlothMetricaReporter> stateProvider) {
        return new SlothViewModelFactory(uiDependencyProvider, stateProvider);
    }

    @Override
    public SlothViewModel get() {
        return provideViewModel(uiDependencyProvider.get(), stateProvider.get()
        );
    }

    /**
     * Argument order is dependencies then reporter, as the SlothViewModel constructor takes them.
     */
    public static SlothViewModel provideViewModel(UiDependencies dependencies, SlothMetricaReporter state) {
        return new SlothViewModel(dependencies, state);
    }
}
