package com.yandex.passport.sloth.ui;

import android.app.Activity;

import com.yandex.passport.sloth.ui.dependencies.SlothUiAssets;
import com.yandex.passport.sloth.ui.string.SlothStrings;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Builds a new SlothUi per get() from the activity, strings and assets; dependencyProvider
 * supplies the SlothUiAssets.
 */
public final class SlothUiFactory implements do1<SlothUi> {
    private final KQ3<Activity> activityProvider;

    private final KQ3<SlothStrings> stringProvider;

    private final KQ3<SlothUiAssets> dependencyProvider;

    public SlothUiFactory(KQ3<Activity> activityProvider,
                          KQ3<SlothStrings> stringProvider,
                          KQ3<SlothUiAssets> dependencyProvider) {
        this.activityProvider = activityProvider;
        this.stringProvider = stringProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static SlothUiFactory create(KQ3<Activity> activityProvider,
                                        KQ3<SlothStrings> stringProvider,
                                        KQ3<SlothUiAssets> dependencyProvider) {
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
