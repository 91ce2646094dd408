package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Supplies the sign-in's dependency of the SlothUiDependencies the sloth UI graph is built on; each get() asks the
 * dependencies again and nothing is stored here.
 */
public final class AuthDependencyFactory implements Factory<AuthDependency> {
    private final SlothUiDependencies dependencies;

    public AuthDependencyFactory(SlothUiDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static AuthDependencyFactory create(SlothUiDependencies dependencies) {
        return new AuthDependencyFactory(dependencies);
    }

    public static AuthDependency provideInstance(SlothUiDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getAuthDependency());
    }

    @Override
    public AuthDependency get() {
        return provideInstance(dependencies);
    }
}
