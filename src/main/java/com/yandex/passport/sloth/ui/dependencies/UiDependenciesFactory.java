package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Supplies what the view model needs of the SlothUiDependencies the sloth UI graph is built on; each get() asks the
 * dependencies again and nothing is stored here.
 */
public final class UiDependenciesFactory implements Factory<UiDependencies> {
    private final SlothUiDependencies dependencies;

    public UiDependenciesFactory(SlothUiDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static UiDependenciesFactory create(SlothUiDependencies dependencies) {
        return new UiDependenciesFactory(dependencies);
    }

    public static UiDependencies provideInstance(SlothUiDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getUiDependencies());
    }

    @Override
    public UiDependencies get() {
        return provideInstance(dependencies);
    }
}
