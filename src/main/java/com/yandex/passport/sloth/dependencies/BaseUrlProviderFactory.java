/*
 * Supplies a BaseUrlProvider to the graph by delegating to SlothDependencies.getBaseUrlProvider;
 * the static method gives the value without building a factory.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class BaseUrlProviderFactory implements Factory<BaseUrlProvider> {
    private final SlothDependencies component;

    public BaseUrlProviderFactory(SlothDependencies component) {
        this.component = component;
    }

    public static BaseUrlProviderFactory create(SlothDependencies component) {
        return new BaseUrlProviderFactory(component);
    }

    public static BaseUrlProvider provideBaseUrlProvider(SlothDependencies SlothDependencies) {
        // checkNotNullFromProvides turns a null from the component into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(SlothDependencies.getBaseUrlProvider());
    }

    @Override
    public BaseUrlProvider get() {
        return provideBaseUrlProvider(component);
    }
}
