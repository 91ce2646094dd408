/*
 * Exposes the AuthDelegate held by a SlothDependencies as a Dagger Factory, reading it through the
 * component on each request rather than storing it.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AuthDelegateFactory implements Factory<AuthDelegate> {
    private final SlothDependencies component;

    public AuthDelegateFactory(SlothDependencies component) {
        this.component = component;
    }

    public static AuthDelegateFactory create(SlothDependencies component) {
        return new AuthDelegateFactory(component);
    }

    public static AuthDelegate provideAuthDelegate(SlothDependencies SlothDependencies) {
        return Preconditions.checkNotNullFromProvides(SlothDependencies.getAuthDelegate());
    }

    @Override
    public AuthDelegate get() {
        // Nothing is cached: every get() asks the component again and fails with
        // NullPointerException on null.
        return provideAuthDelegate(component);
    }
}
