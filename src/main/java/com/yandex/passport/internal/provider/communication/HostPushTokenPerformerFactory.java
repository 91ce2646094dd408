/*
 * Hands out a HostPushTokenPerformer built over a PushTokenSource. create() goes through the
 * private Builder to a new PerformerComponent whose two providers are cached, so one component
 * returns the same performer on every call, while each create() call yields a separate component
 * with its own performer and source.
 */
package com.yandex.passport.internal.provider.communication;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class HostPushTokenPerformerFactory {
    public static PushTokenPerformerProvider create() {
        return new Builder().build();
    }

    public static final class Builder {
        private Builder() {
        }

        public PushTokenPerformerProvider build() {
            return new PerformerComponent();
        }
    }

    private static final class PerformerComponent implements PushTokenPerformerProvider {
        private Provider<PushTokenSource> pushTokenSourceProvider;
        private Provider<HostPushTokenPerformer> performerProvider;
        private final PerformerComponent self = this;

        private PerformerComponent() {
            self.initialize();
        }

        // Both providers are cached; the performer reads the token source through its cached provider.
        private void initialize() {
            pushTokenSourceProvider = DoubleCheck.<PushTokenSource>provider(PushTokenSourceModule.instance());
            // This line must run after the one above, because PerformerModule.of captures the
            // provider field as it stands; if the two lines were swapped it would hold null, and
            // the first get() would throw NullPointerException.
            performerProvider = DoubleCheck.<HostPushTokenPerformer>provider(PerformerModule.of(pushTokenSourceProvider));
        }

        @Override
        public HostPushTokenPerformer providePushTokenPerformer() {
            return performerProvider.get();
        }
    }
}
