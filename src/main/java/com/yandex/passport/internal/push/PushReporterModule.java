package com.yandex.passport.internal.push;

import com.yandex.passport.internal.report.reporters.PushEventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provides PushPayloadFactory built from the push event reporter. Each get() resolves the reporter
 * and returns a new factory.
 */
public final class PushReporterModule implements AuthToken<PushPayloadFactory> {
    private final BrickProvider<PushEventReporter> reporter;

    public PushReporterModule(BrickProvider<PushEventReporter> reporter) {
        this.reporter = reporter;
    }

    public static PushReporterModule of(BrickProvider<PushEventReporter> reporter) {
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
