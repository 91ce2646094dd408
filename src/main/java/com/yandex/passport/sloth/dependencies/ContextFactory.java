/*
 * Provides the graph's Context binding by asking SlothDependencies.getApplicationContext on each
 * request, with the same static and instance entry points as the other dependency factories.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final SlothDependencies component;

    public ContextFactory(SlothDependencies component) {
        this.component = component;
    }

    public static ContextFactory create(SlothDependencies component) {
        return new ContextFactory(component);
    }

    public static Context provideContext(SlothDependencies SlothDependencies) {
        // The value comes from the application-context getter; a null result raises
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(SlothDependencies.getApplicationContext());
    }

    @Override
    public Context get() {
        return provideContext(component);
    }
}
