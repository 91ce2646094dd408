package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Supplies the slab's dependencies of the SlothUiDependencies the sloth UI graph is built on; each get() asks the
 * dependencies again and nothing is stored here.
 */
public final class SlothSlabDependenciesFactory implements Factory<SlothDependencies> {
    private final SlothUiDependencies dependencies;

    public SlothSlabDependenciesFactory(SlothUiDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static SlothSlabDependenciesFactory create(SlothUiDependencies dependencies) {
        return new SlothSlabDependenciesFactory(dependencies);
    }

    public static SlothDependencies provideInstance(SlothUiDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getSlothDependencies());
    }

    @Override
    public SlothDependencies get() {
        return provideInstance(dependencies);
    }
}
