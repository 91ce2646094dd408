/*
 * Makes the SlothFlags from SlothDependencies.getFlags available to the graph, fetching them anew
 * on each get().
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SlothFlagsFactory implements Factory<SlothFlags> {
    private final SlothDependencies component;

    public SlothFlagsFactory(SlothDependencies component) {
        this.component = component;
    }

    public static SlothFlagsFactory create(SlothDependencies component) {
        return new SlothFlagsFactory(component);
    }

    public static SlothFlags provideFlags(SlothDependencies SlothDependencies) {
        // Throws NullPointerException when getFlags returns null rather than passing null on.
        return Preconditions.checkNotNullFromProvides(SlothDependencies.getFlags());
    }

    @Override
    public SlothFlags get() {
        return provideFlags(component);
    }
}
