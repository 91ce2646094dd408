/*
 * Supplies the component's UrlChecker to the graph by calling SlothDependencies.getUrlChecker each
 * time get() runs.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class UrlCheckerFactory implements Factory<UrlChecker> {
    private final SlothDependencies component;

    public UrlCheckerFactory(SlothDependencies component) {
        this.component = component;
    }

    public static UrlCheckerFactory create(SlothDependencies component) {
        return new UrlCheckerFactory(component);
    }

    public static UrlChecker provideUrlChecker(SlothDependencies SlothDependencies) {
        // checkNotNullFromProvides turns a null checker into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(SlothDependencies.getUrlChecker());
    }

    @Override
    public UrlChecker get() {
        return provideUrlChecker(component);
    }
}
