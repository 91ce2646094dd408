package com.yandex.passport.internal.ui.bouncer.model;

import android.content.Context;

import com.yandex.passport.internal.report.EventLogger;
import com.yandex.passport.internal.report.reporters.AccountsReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds BouncerEvents from the AdditionalInfoSaver, event logger, context and accounts reporter,
 * creating a new object on each get().
 */
public final class BouncerEngineFactory implements AuthToken<BouncerEvents> {
    private final BrickProvider<AdditionalInfoSaver> state;
    private final BrickProvider<EventLogger> logger;
    private final BrickProvider<Context> context;
    private final BrickProvider<AccountsReporter> reporter;

    /**
     * The state field holds an AdditionalInfoSaver, which is passed as the first constructor
     * argument.
     */
    public BouncerEngineFactory(final BrickProvider<AdditionalInfoSaver> state, final BrickProvider<EventLogger> logger, final BrickProvider<Context> context, final BrickProvider<AccountsReporter> reporter) {
        super();
        this.state = state;
        this.logger = logger;
        this.context = context;
        this.reporter = reporter;
    }
    
    public static BouncerEngineFactory create(final BrickProvider<AdditionalInfoSaver> state, final BrickProvider<EventLogger> logger, final BrickProvider<Context> context, final BrickProvider<AccountsReporter> reporter) {
        return new BouncerEngineFactory(state, logger, context, reporter);
    }
    
    public static BouncerEvents provideInstance(final AdditionalInfoSaver state, final EventLogger logger, final Context context, final AccountsReporter reporter) {
        return new BouncerEvents(state, logger, context, reporter);
    }
    
    @Override
    public BouncerEvents get() {
        // Whether separate BouncerEvents share one AdditionalInfoSaver depends on how that
        // provider is scoped, because it is resolved again on each call.
        return provideInstance(this.state.get(), this.logger.get(), this.context.get(), this.reporter.get());
    }
}
