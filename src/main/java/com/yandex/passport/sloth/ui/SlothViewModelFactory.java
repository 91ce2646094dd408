package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.dependencies.UiDependencies;

import dagger.internal.Factory;

/**
 * Pairs UiDependencies with the SlothMetricaReporter; stateProvider is the reporter, and each
 * get() constructs a fresh SlothViewModel.
 */
public final class SlothViewModelFactory implements Factory<SlothViewModel> {
    private final Factory<UiDependencies> uiDependencyProvider;

    private final Factory<SlothMetricaReporter> stateProvider;

    public SlothViewModelFactory(Factory<UiDependencies> uiDependencyProvider, Factory<SlothMetricaReporter> stateProvider) {

        this.uiDependencyProvider = uiDependencyProvider;
        this.stateProvider = stateProvider;
    }

    public static SlothViewModelFactory create(Factory<UiDependencies> uiDependencyProvider,
                                               Factory<SlothMetricaReporter> stateProvider) {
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
