package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Supplies the router of the SlothUiDependencies the sloth UI graph is built on; each get() asks the
 * dependencies again and nothing is stored here.
 */
public final class SlothRouterFactory implements Factory<SlothRouter> {
    private final SlothUiDependencies dependencies;

    public SlothRouterFactory(SlothUiDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static SlothRouterFactory create(SlothUiDependencies dependencies) {
        return new SlothRouterFactory(dependencies);
    }

    public static SlothRouter provideInstance(SlothUiDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getSlothSslErrorHandler());
    }

    @Override
    public SlothRouter get() {
        return provideInstance(dependencies);
    }
}
