package com.yandex.passport.sloth.ui;

import android.app.Activity;

import com.yandex.passport.sloth.ui.dependencies.SlothUiAssets;
import com.yandex.passport.sloth.ui.string.SlothStrings;

import dagger.internal.Factory;

/**
 * Builds a new SlothUi per get() from the activity, strings and assets; dependencyProvider
 * supplies the SlothUiAssets.
 */
public final class SlothUiFactory implements Factory<SlothUi> {
    private final Factory<Activity> activityProvider;

    private final Factory<SlothStrings> stringProvider;

    private final Factory<SlothUiAssets> dependencyProvider;

    public SlothUiFactory(Factory<Activity> activityProvider,
                          Factory<SlothStrings> stringProvider,
                          Factory<SlothUiAssets> dependencyProvider) {
        this.activityProvider = activityProvider;
        this.stringProvider = stringProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static SlothUiFactory create(Factory<Activity> activityProvider,
                                        Factory<SlothStrings> stringProvider,
                                        Factory<SlothUiAssets> dependencyProvider) {
        return new SlothUiFactory(activityProvider, stringProvider, dependencyProvider);
    }

    public static SlothUi provideSlothUi(Activity activity,
                                         SlothStrings strings,
                                         SlothUiAssets assets) {
       return new SlothUi(activity, strings, assets);
    }

    @Override
    public SlothUi get() {
        // The activity comes from a provider, so the SlothUi gets whichever Activity that provider
        // returns at call time.
        return provideSlothUi(activityProvider.get(), stringProvider.get(), dependencyProvider.get());
    }
}
