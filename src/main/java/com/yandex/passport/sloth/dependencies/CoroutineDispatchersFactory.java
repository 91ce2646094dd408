package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import unnamed.dI3;
import unnamed.do1;

/**
 * Wraps SlothDependencies.getCoroutineDispatchers() as a do1; get() always reads through the
 * component fixed at construction, so another component needs another factory.
 */
public final class CoroutineDispatchersFactory implements do1<CoroutineDispatchers> {
    private final SlothDependencies component;

    public CoroutineDispatchersFactory(SlothDependencies component) {
        this.component = component;
    }

    public static CoroutineDispatchersFactory create(SlothDependencies component) {
        return new CoroutineDispatchersFactory(component);
    }

    public static CoroutineDispatchers provideCoroutineDispatchers(SlothDependencies SlothDependencies) {
        return dI3.e(SlothDependencies.getCoroutineDispatchers());
    }

    @Override
    public CoroutineDispatchers get() {
        return provideCoroutineDispatchers(component);
    }
}
