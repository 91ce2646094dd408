package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;

import com.yandex.passport.common.common.ApplicationDetailsProvider;

import dagger.internal.Preconditions;

/**
 * Supplies the application's details of the SlothUiDependencies the sloth UI graph is built on; each get() asks the
 * dependencies again and nothing is stored here.
 */
public final class ApplicationDetailsFactory implements Factory<ApplicationDetailsProvider> {
    private final SlothUiDependencies dependencies;

    public ApplicationDetailsFactory(SlothUiDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static ApplicationDetailsFactory create(SlothUiDependencies dependencies) {
        return new ApplicationDetailsFactory(dependencies);
    }

    public static ApplicationDetailsProvider provideInstance(SlothUiDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getAndroidApplicationDetails());
    }

    @Override
    public ApplicationDetailsProvider get() {
        return provideInstance(dependencies);
    }
}
