package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;

import com.yandex.passport.sloth.ui.string.SlothStringRepository;

import dagger.internal.Preconditions;

/**
 * Supplies the zero page's texts of the SlothUiDependencies the sloth UI graph is built on; each get() asks the
 * dependencies again and nothing is stored here.
 */
public final class SlothStringsFactory implements Factory<SlothStringRepository> {
    private final SlothUiDependencies dependencies;

    public SlothStringsFactory(SlothUiDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static SlothStringsFactory create(SlothUiDependencies dependencies) {
        return new SlothStringsFactory(dependencies);
    }

    public static SlothStringRepository provideInstance(SlothUiDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getStringRepository());
    }

    @Override
    public SlothStringRepository get() {
        return provideInstance(dependencies);
    }
}
