package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportListener;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * The product is a SlothReporter fed by a ReportListener and FeatureFlags. SlothWebDelegateFactory
 * receives it through its settingsProvider field.
 */
public final class SlothSettingsFactory implements AuthToken<SlothReporter> {
    private final BrickProvider<ReportListener> eventLoggerProvider;
    private final BrickProvider<FeatureFlags> featureFlagsProvider;

    public SlothSettingsFactory(BrickProvider<ReportListener> eventLoggerProvider, BrickProvider<FeatureFlags> featureFlagsProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    public static SlothSettingsFactory create(BrickProvider<ReportListener> eventLoggerProvider, BrickProvider<FeatureFlags> featureFlagsProvider) {
        return new SlothSettingsFactory(eventLoggerProvider, featureFlagsProvider);
    }

    public static SlothReporter newInstance(ReportListener eventLogger, FeatureFlags featureFlags) {
        return new SlothReporter(eventLogger, featureFlags);
    }

    @Override
    public SlothReporter get() {
        // Each call creates a new reporter from the current provider values.
        return newInstance(eventLoggerProvider.get(), featureFlagsProvider.get());
    }
}
