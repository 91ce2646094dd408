package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Supplies the progress settings of the SlothUiDependencies the sloth UI graph is built on; each get() asks the
 * dependencies again and nothing is stored here.
 */
public final class SlothUiAssetsFactory implements Factory<SlothUiConfiguration> {
    private final SlothUiDependencies dependencies;

    public SlothUiAssetsFactory(SlothUiDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static SlothUiAssetsFactory create(SlothUiDependencies dependencies) {
        return new SlothUiAssetsFactory(dependencies);
    }

    public static SlothUiConfiguration provideInstance(SlothUiDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getSlothUiSettings());
    }

    @Override
    public SlothUiConfiguration get() {
        return provideInstance(dependencies);
    }
}
