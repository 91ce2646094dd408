package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.reporters.UidReporter;


/**
 * Each get() wraps the UidReporter in a new BouncerWishMapper, and the reporter is taken
 * from its provider on every call.
 */
public final class BouncerReducerFactory implements Factory<BouncerWishMapper> {
    private final Provider<UidReporter> reporter;

    public BouncerReducerFactory(final Provider<UidReporter> reporter) {
        super();
        this.reporter = reporter;
    }
    
    public static BouncerReducerFactory create(final Provider<UidReporter> reporter) {
        return new BouncerReducerFactory(reporter);
    }
    
    public static BouncerWishMapper provideInstance(final UidReporter reporter) {
        return new BouncerWishMapper(reporter);
    }
    
    @Override
    public BouncerWishMapper get() {
        return provideInstance(this.reporter.get());
    }
}
