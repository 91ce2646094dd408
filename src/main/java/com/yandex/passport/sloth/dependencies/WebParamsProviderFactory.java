/*
 * Exposes the component's WebParamsProvider as a Dagger Factory; get() and the static method both
 * read SlothDependencies.getWebParamsProvider.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class WebParamsProviderFactory implements Factory<WebParamsProvider> {
    private final SlothDependencies component;

    public WebParamsProviderFactory(SlothDependencies component) {
        this.component = component;
    }

    public static WebParamsProviderFactory create(SlothDependencies component) {
        return new WebParamsProviderFactory(component);
    }

    public static WebParamsProvider provideWebParamsProvider(SlothDependencies SlothDependencies) {
        // A null from getWebParamsProvider is rejected with NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(SlothDependencies.getWebParamsProvider());
    }

    @Override
    public WebParamsProvider get() {
        return provideWebParamsProvider(component);
    }
}
