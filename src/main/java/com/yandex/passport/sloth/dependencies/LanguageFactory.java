/*
 * Binds UiLanguageProvider in the graph by reading SlothDependencies.getUiLanguageProvider;
 * despite the class and method names, it yields the provider object rather than a language value.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;

import dagger.internal.Preconditions;

public final class LanguageFactory implements Factory<UiLanguageProvider> {
    private final SlothDependencies component;

    public LanguageFactory(SlothDependencies component) {
        this.component = component;
    }

    public static LanguageFactory create(SlothDependencies component) {
        return new LanguageFactory(component);
    }

    public static UiLanguageProvider provideLanguage(SlothDependencies SlothDependencies) {
        // A null provider from the component is rejected with NullPointerException.
        return Preconditions.checkNotNullFromProvides(SlothDependencies.getUiLanguageProvider());
    }

    @Override
    public UiLanguageProvider get() {
        return provideLanguage(component);
    }
}
