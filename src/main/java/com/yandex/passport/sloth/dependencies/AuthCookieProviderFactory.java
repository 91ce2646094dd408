/*
 * Adapts SlothDependencies.getAuthCookieProvider to Dagger's Factory interface so the graph can
 * request an AuthCookieProvider; create and the constructor are two equivalent ways to wrap a
 * component.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AuthCookieProviderFactory implements Factory<AuthCookieProvider> {
    private final SlothDependencies component;

    public AuthCookieProviderFactory(SlothDependencies component) {
        this.component = component;
    }

    public static AuthCookieProviderFactory create(SlothDependencies component) {
        return new AuthCookieProviderFactory(component);
    }

    public static AuthCookieProvider provideAuthCookieProvider(SlothDependencies SlothDependencies) {
        // Throws NullPointerException if the component returns null, so a null is never passed on.
        return Preconditions.checkNotNullFromProvides(SlothDependencies.getAuthCookieProvider());
    }

    @Override
    public AuthCookieProvider get() {
        return provideAuthCookieProvider(component);
    }
}
