package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;

import com.yandex.passport.sloth.ui.SlothUiStateProvider;

import dagger.internal.Preconditions;

/**
 * Supplies the network state of the SlothUiDependencies the sloth UI graph is built on; each get() asks the
 * dependencies again and nothing is stored here.
 */
public final class StateDependencyFactory implements Factory<SlothUiStateProvider> {
    private final SlothUiDependencies dependencies;

    public StateDependencyFactory(SlothUiDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static StateDependencyFactory create(SlothUiDependencies dependencies) {
        return new StateDependencyFactory(dependencies);
    }

    public static SlothUiStateProvider provideInstance(SlothUiDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getSlothNetworkStatus());
    }

    @Override
    public SlothUiStateProvider get() {
        return provideInstance(dependencies);
    }
}
