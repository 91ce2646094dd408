/*
 * Builds a BouncerEvents object, despite the engine name, from an AdditionalInfoSaver, an
 * EventLogger, an Android Context and an AccountsReporter. Each get() resolves the four providers
 * in that order and passes them straight to the BouncerEvents constructor, creating a new instance
 * per call.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.internal.report.EventLogger;
import com.yandex.passport.internal.report.reporters.AccountsReporter;


public final class BouncerEngineFactory implements Factory<BouncerEvents> {
    /**
     * The AdditionalInfoSaver input, named state; BouncerModelFactory builds a fresh one on every
     * call, so sharing one between objects depends on how this provider is scoped.
     */
    private final Provider<AdditionalInfoSaver> state;
    private final Provider<EventLogger> logger;
    private final Provider<Context> context;
    private final Provider<AccountsReporter> reporter;

    public BouncerEngineFactory(final Provider<AdditionalInfoSaver> state, final Provider<EventLogger> logger, final Provider<Context> context, final Provider<AccountsReporter> reporter) {
        super();
        this.state = state;
        this.logger = logger;
        this.context = context;
        this.reporter = reporter;
    }
    
    public static BouncerEngineFactory create(final Provider<AdditionalInfoSaver> state, final Provider<EventLogger> logger, final Provider<Context> context, final Provider<AccountsReporter> reporter) {
        return new BouncerEngineFactory(state, logger, context, reporter);
    }
    
    public static BouncerEvents provideInstance(final AdditionalInfoSaver state, final EventLogger logger, final Context context, final AccountsReporter reporter) {
        return new BouncerEvents(state, logger, context, reporter);
    }
    
    @Override
    public BouncerEvents get() {
        return provideInstance(this.state.get(), this.logger.get(), this.context.get(), this.reporter.get());
    }
}
