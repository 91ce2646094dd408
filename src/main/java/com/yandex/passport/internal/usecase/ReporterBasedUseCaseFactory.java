/*
 * Builds a new MasterKeyProvider for Dagger on each get(), passing the ExceptionReporter resolved
 * from the single stored provider.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.reporters.ExceptionReporter;


public final class ReporterBasedUseCaseFactory implements Factory<MasterKeyProvider> {

    private final Provider<ExceptionReporter> reporterProvider;

    public ReporterBasedUseCaseFactory(Provider<ExceptionReporter> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static ReporterBasedUseCaseFactory create(Provider<ExceptionReporter> reporterProvider) {
        return new ReporterBasedUseCaseFactory(reporterProvider);
    }

    /**
     * Builds one directly from an already resolved ExceptionReporter, bypassing the provider.
     */
    public static MasterKeyProvider newInstance(ExceptionReporter reporterProvider) {
        return new MasterKeyProvider(reporterProvider);
    }

    @Override
    public MasterKeyProvider get() {
        // If reporterProvider.get() throws, no MasterKeyProvider is created and the exception
        // propagates.
        return newInstance(reporterProvider.get());
    }
}
