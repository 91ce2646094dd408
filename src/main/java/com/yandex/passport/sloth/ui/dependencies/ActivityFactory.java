package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;

import android.app.Activity;

import dagger.internal.Preconditions;

/**
 * Supplies the host's activity of the SlothUiDependencies the sloth UI graph is built on; each get() asks the
 * dependencies again and nothing is stored here.
 */
public final class ActivityFactory implements Factory<Activity> {
    private final SlothUiDependencies dependencies;

    public ActivityFactory(SlothUiDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static ActivityFactory create(SlothUiDependencies dependencies) {
        return new ActivityFactory(dependencies);
    }

    public static Activity provideInstance(SlothUiDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getActivity());
    }

    @Override
    public Activity get() {
        return provideInstance(dependencies);
    }
}
