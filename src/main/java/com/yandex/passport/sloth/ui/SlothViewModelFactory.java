/*
 * Builds a SlothViewModel from UiDependencies and the SlothMetricaReporter, resolving both
 * providers on each get(); in DaggerSlothUiComponent it is cached, so one view model is shared by
 * the error processor and the slab.
 */
package com.yandex.passport.sloth.ui;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.sloth.ui.dependencies.UiDependencies;


public final class SlothViewModelFactory implements Factory<SlothViewModel> {
    private final Provider<UiDependencies> uiDependencyProvider;

    /**
     * Despite the name, supplies the SlothMetricaReporter handed to the view model as state.
     */
    private final Provider<SlothMetricaReporter> stateProvider;

    public SlothViewModelFactory(Provider<UiDependencies> uiDependencyProvider, Provider<SlothMetricaReporter> stateProvider) {

        this.uiDependencyProvider = uiDependencyProvider;
        this.stateProvider = stateProvider;
    }

    public static SlothViewModelFactory create(Provider<UiDependencies> uiDependencyProvider,
                                               Provider<SlothMetricaReporter> stateProvider) {
        return new SlothViewModelFactory(uiDependencyProvider, stateProvider);
    }

    @Override
    public SlothViewModel get() {
        return provideViewModel(uiDependencyProvider.get(), stateProvider.get()
        );
    }

    /**
     * Plain-value form used by get(); it adds no checks.
     */
    public static SlothViewModel provideViewModel(UiDependencies dependencies, SlothMetricaReporter state) {
        return new SlothViewModel(dependencies, state);
    }
}
