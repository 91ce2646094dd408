/*
 * Turns three providers into a SlothUi; create mirrors the constructor, and provideSlothUi is the
 * plain-value form that get() uses. DaggerSlothUiComponent caches the result with DoubleCheck, so
 * there the Activity is taken once, on the first request, and kept for the life of the component.
 */
package com.yandex.passport.sloth.ui;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.sloth.ui.dependencies.SlothUiConfiguration;
import com.yandex.passport.sloth.ui.string.SlothStringRepository;


/**
 * Builds a new SlothUi per get() from the activity, strings and assets; dependencyProvider
 * supplies the SlothUiConfiguration.
 */
public final class SlothUiFactory implements Factory<SlothUi> {
    private final Provider<Activity> activityProvider;

    private final Provider<SlothStringRepository> stringProvider;

    private final Provider<SlothUiConfiguration> dependencyProvider;

    public SlothUiFactory(Provider<Activity> activityProvider,
                          Provider<SlothStringRepository> stringProvider,
                          Provider<SlothUiConfiguration> dependencyProvider) {
        this.activityProvider = activityProvider;
        this.stringProvider = stringProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static SlothUiFactory create(Provider<Activity> activityProvider,
                                        Provider<SlothStringRepository> stringProvider,
                                        Provider<SlothUiConfiguration> dependencyProvider) {
        return new SlothUiFactory(activityProvider, stringProvider, dependencyProvider);
    }

    /**
     * The parameter named assets is the SlothUiConfiguration; in the component it comes from
     * SlothUiAssetsFactory. No null checks are made here.
     */
    public static SlothUi provideSlothUi(Activity activity,
                                         SlothStringRepository strings,
                                         SlothUiConfiguration assets) {
       return new SlothUi(activity, strings, assets);
    }

    @Override
    public SlothUi get() {
        // Arguments are resolved left to right: activity, strings, then configuration.
        return provideSlothUi(activityProvider.get(), stringProvider.get(), dependencyProvider.get());
    }
}
