package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.report.reporters.ExceptionReporter;

import dagger.internal.Factory;

/**
 * Supplies MasterKeyProvider instances, each built from an ExceptionReporter, with a new one per
 * get().
 */
public final class ReporterBasedUseCaseFactory implements Factory<MasterKeyProvider> {

    private final Factory<ExceptionReporter> reporterProvider;

    public ReporterBasedUseCaseFactory(Factory<ExceptionReporter> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static ReporterBasedUseCaseFactory create(Factory<ExceptionReporter> reporterProvider) {
        return new ReporterBasedUseCaseFactory(reporterProvider);
    }

    public static MasterKeyProvider newInstance(ExceptionReporter reporterProvider) {
        return new MasterKeyProvider(reporterProvider);
    }

    /**
     * Fetches the reporter again on each call.
     */
    @Override
    public MasterKeyProvider get() {
        return newInstance(reporterProvider.get());
    }
}
