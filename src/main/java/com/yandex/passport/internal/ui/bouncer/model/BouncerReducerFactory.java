package com.yandex.passport.internal.ui.bouncer.model;

import com.yandex.passport.internal.report.reporters.UidReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Each get() wraps the UidReporter in a new BouncerReportingReducer, and the reporter is taken
 * from its provider on every call.
 */
public final class BouncerReducerFactory implements AuthToken<BouncerReportingReducer> {
    private final BrickProvider<UidReporter> reporter;

    public BouncerReducerFactory(final BrickProvider<UidReporter> reporter) {
        super();
        this.reporter = reporter;
    }
    
    public static BouncerReducerFactory create(final BrickProvider<UidReporter> reporter) {
        return new BouncerReducerFactory(reporter);
    }
    
    public static BouncerReportingReducer provideInstance(final UidReporter reporter) {
        return new BouncerReportingReducer(reporter);
    }
    
    @Override
    public BouncerReportingReducer get() {
        return provideInstance(this.reporter.get());
    }
}
