package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.internal.report.reporters.ClientReporterE;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces ExperimentsParser instances. The ClientReporterE from the provider is the parser's only
 * constructor argument, and each get() makes a new one.
 */
public final class ExperimentsReporterFactory implements AuthToken<ExperimentsParser> {
    private final BrickProvider<ClientReporterE> reporterProvider;

    public ExperimentsReporterFactory(BrickProvider<ClientReporterE> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static ExperimentsReporterFactory of(BrickProvider<ClientReporterE> reporterProvider) {
        return new ExperimentsReporterFactory(reporterProvider);
    }

    public static ExperimentsParser create(ClientReporterE reporter) {
        return new ExperimentsParser(reporter);
    }

    @Override
    public ExperimentsParser get() {
        return create(reporterProvider.get());
    }
}
