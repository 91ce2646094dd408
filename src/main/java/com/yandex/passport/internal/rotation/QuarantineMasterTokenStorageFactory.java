/*
 * Builds a QuarantineMasterTokenStorage for a Dagger graph from an Android Context and a
 * MasterTokenReporter. Both providers are resolved anew on each get() and passed through
 * newInstance to the constructor.
 */
package com.yandex.passport.internal.rotation;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.internal.report.reporters.MasterTokenReporter;


public final class QuarantineMasterTokenStorageFactory implements Factory<QuarantineMasterTokenStorage> {
    private final Provider<Context> contextProvider;
    private final Provider<MasterTokenReporter> reporterProvider;

    public QuarantineMasterTokenStorageFactory(Provider<Context> contextProvider, Provider<MasterTokenReporter> reporterProvider) {
        this.contextProvider = contextProvider;
        this.reporterProvider = reporterProvider;
    }

    public static QuarantineMasterTokenStorageFactory create(Provider<Context> contextProvider, Provider<MasterTokenReporter> reporterProvider) {
        return new QuarantineMasterTokenStorageFactory(contextProvider, reporterProvider);
    }

    public static QuarantineMasterTokenStorage newInstance(Context context, MasterTokenReporter reporter) {
        return new QuarantineMasterTokenStorage(context, reporter);
    }

    @Override
    public QuarantineMasterTokenStorage get() {
        // The Context is fetched before the reporter. Every call returns a new storage object, so
        // any sharing of one instance must come from how the graph holds this binding.
        return newInstance(contextProvider.get(), reporterProvider.get());
    }
}
