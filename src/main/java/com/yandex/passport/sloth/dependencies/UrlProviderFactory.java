/*
 * Hands the UrlProvider from a SlothDependencies component to the graph, asking the component
 * again on every get().
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class UrlProviderFactory implements Factory<UrlProvider> {
    private final SlothDependencies component;

    public UrlProviderFactory(SlothDependencies component) {
        this.component = component;
    }

    public static UrlProviderFactory create(SlothDependencies component) {
        return new UrlProviderFactory(component);
    }

    public static UrlProvider provideUrlProvider(SlothDependencies SlothDependencies) {
        // Fails with NullPointerException if the component has no UrlProvider to return.
        return Preconditions.checkNotNullFromProvides(SlothDependencies.getUrlProvider());
    }

    @Override
    public UrlProvider get() {
        return provideUrlProvider(component);
    }
}
