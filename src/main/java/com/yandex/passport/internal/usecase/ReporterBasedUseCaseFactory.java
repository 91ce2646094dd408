package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.report.reporters.ExceptionReporter;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies MasterKeyProvider instances, each built from an ExceptionReporter, with a new one per
 * get().
 */
public final class ReporterBasedUseCaseFactory implements do1<MasterKeyProvider> {

    private final KQ3<ExceptionReporter> reporterProvider;

    public ReporterBasedUseCaseFactory(KQ3<ExceptionReporter> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static ReporterBasedUseCaseFactory create(KQ3<ExceptionReporter> reporterProvider) {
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
