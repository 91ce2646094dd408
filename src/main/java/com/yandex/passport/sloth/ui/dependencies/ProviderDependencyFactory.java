package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;

import com.yandex.passport.common.coroutine.CoroutineScopes;

import dagger.internal.Preconditions;

/**
 * Supplies the coroutine scopes of the SlothUiDependencies the sloth UI graph is built on; each get() asks the
 * dependencies again and nothing is stored here.
 */
public final class ProviderDependencyFactory implements Factory<CoroutineScopes> {
    private final SlothUiDependencies dependencies;

    public ProviderDependencyFactory(SlothUiDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static ProviderDependencyFactory create(SlothUiDependencies dependencies) {
        return new ProviderDependencyFactory(dependencies);
    }

    public static CoroutineScopes provideInstance(SlothUiDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getCoroutineContextProvider());
    }

    @Override
    public CoroutineScopes get() {
        return provideInstance(dependencies);
    }
}
