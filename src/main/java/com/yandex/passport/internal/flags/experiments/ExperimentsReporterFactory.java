/*
 * Creates ExperimentsParser objects that take a ClientReporterE. get() fetches the reporter from
 * its provider at call time and passes it to create, so each call gives a new parser. The static
 * of() builds the factory from a provider.
 */
package com.yandex.passport.internal.flags.experiments;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.reporters.ClientReporterE;


public final class ExperimentsReporterFactory implements Factory<ExperimentsParser> {
    private final Provider<ClientReporterE> reporterProvider;

    public ExperimentsReporterFactory(Provider<ClientReporterE> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static ExperimentsReporterFactory of(Provider<ClientReporterE> reporterProvider) {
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
