/*
 * Dagger factory whose product is a SlothReporter, built from a ReportListener and FeatureFlags.
 * Both are pulled from their providers on every get() and passed through newInstance.
 */
package com.yandex.passport.internal.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportListener;


public final class SlothSettingsFactory implements Factory<SlothReporter> {
    /**
     * The ReportListener provider; it is resolved before the FeatureFlags provider on each get().
     */
    private final Provider<ReportListener> eventLoggerProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;

    public SlothSettingsFactory(Provider<ReportListener> eventLoggerProvider, Provider<FeatureFlags> featureFlagsProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    public static SlothSettingsFactory create(Provider<ReportListener> eventLoggerProvider, Provider<FeatureFlags> featureFlagsProvider) {
        return new SlothSettingsFactory(eventLoggerProvider, featureFlagsProvider);
    }

    public static SlothReporter newInstance(ReportListener eventLogger, FeatureFlags featureFlags) {
        return new SlothReporter(eventLogger, featureFlags);
    }

    @Override
    public SlothReporter get() {
        // Builds a new SlothReporter per call. Argument order matches newInstance, listener first
        // and flags second.
        return newInstance(eventLoggerProvider.get(), featureFlagsProvider.get());
    }
}
