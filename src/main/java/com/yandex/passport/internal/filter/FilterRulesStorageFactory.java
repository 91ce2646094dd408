/*
 * Produces FilterRulesStorage from an Android Context and a StorageReporter. get() resolves both
 * providers at call time, context first, and passes them to create, so every call yields a new
 * storage object. The static create lets callers that already hold both values skip the providers.
 */
package com.yandex.passport.internal.filter;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.internal.report.reporters.StorageReporter;


public final class FilterRulesStorageFactory implements Factory<FilterRulesStorage> {
    private final Provider<Context> contextProvider;
    private final Provider<StorageReporter> reporterProvider;

    public FilterRulesStorageFactory(Provider<Context> contextProvider, Provider<StorageReporter> reporterProvider) {
        this.contextProvider = contextProvider;
        this.reporterProvider = reporterProvider;
    }

    public static FilterRulesStorageFactory of(Provider<Context> contextProvider, Provider<StorageReporter> reporterProvider) {
        return new FilterRulesStorageFactory(contextProvider, reporterProvider);
    }

    public static FilterRulesStorage create(Context context, StorageReporter reporter) {
        return new FilterRulesStorage(context, reporter);
    }

    @Override
    public FilterRulesStorage get() {
        return create(contextProvider.get(), reporterProvider.get());
    }
}
