/*
 * Bridges the CoroutineDispatchers from a SlothDependencies component into Dagger, so classes in
 * the graph can request dispatchers without holding the component themselves.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Preconditions;

public final class CoroutineDispatchersFactory implements Factory<CoroutineDispatchers> {
    private final SlothDependencies component;

    public CoroutineDispatchersFactory(SlothDependencies component) {
        this.component = component;
    }

    public static CoroutineDispatchersFactory create(SlothDependencies component) {
        return new CoroutineDispatchersFactory(component);
    }

    public static CoroutineDispatchers provideCoroutineDispatchers(SlothDependencies SlothDependencies) {
        return Preconditions.checkNotNullFromProvides(SlothDependencies.getCoroutineDispatchers());
    }

    @Override
    public CoroutineDispatchers get() {
        // Each call goes back to the component; whether the same dispatchers come back depends on
        // getCoroutineDispatchers, and a null fails with NullPointerException.
        return provideCoroutineDispatchers(component);
    }
}
