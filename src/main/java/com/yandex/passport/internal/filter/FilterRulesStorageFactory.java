package com.yandex.passport.internal.filter;

import android.content.Context;

import com.yandex.passport.internal.report.reporters.StorageReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Each get() makes a new FilterRulesStorage. The factory keeps no Context itself, only a provider
 * that is read at call time.
 */
public final class FilterRulesStorageFactory implements AuthToken<FilterRulesStorage> {
    private final BrickProvider<Context> contextProvider;
    private final BrickProvider<StorageReporter> reporterProvider;

    public FilterRulesStorageFactory(BrickProvider<Context> contextProvider, BrickProvider<StorageReporter> reporterProvider) {
        this.contextProvider = contextProvider;
        this.reporterProvider = reporterProvider;
    }

    public static FilterRulesStorageFactory of(BrickProvider<Context> contextProvider, BrickProvider<StorageReporter> reporterProvider) {
        return new FilterRulesStorageFactory(contextProvider, reporterProvider);
    }

    /**
     * Static, so callers that already hold a Context and reporter can build the storage without a
     * factory.
     */
    public static FilterRulesStorage create(Context context, StorageReporter reporter) {
        return new FilterRulesStorage(context, reporter);
    }

    @Override
    public FilterRulesStorage get() {
        return create(contextProvider.get(), reporterProvider.get());
    }
}
