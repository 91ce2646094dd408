/*
 * Builds a PushPayloadFactory from a PushEventReporter provider; get() resolves the reporter and
 * makes a new factory on each call, and NotificationHelperModule takes this type as its
 * payloadFactory input.
 */
package com.yandex.passport.internal.push;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.reporters.PushEventReporter;


public final class PushReporterModule implements Factory<PushPayloadFactory> {
    private final Provider<PushEventReporter> reporter;

    public PushReporterModule(Provider<PushEventReporter> reporter) {
        this.reporter = reporter;
    }

    public static PushReporterModule of(Provider<PushEventReporter> reporter) {
        return new PushReporterModule(reporter);
    }

    public static PushPayloadFactory create(PushEventReporter reporter) {
        return new PushPayloadFactory(reporter);
    }

    @Override
    public PushPayloadFactory get() {
        return create(reporter.get());
    }
}
