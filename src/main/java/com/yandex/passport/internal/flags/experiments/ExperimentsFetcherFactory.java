/*
 * Wires ExperimentsFetcher together from six dependencies: an ExperimentsRequest, the
 * ExperimentsHolder, an ExperimentsParser, a ClientReporterE, an AnalyticalIdentifiersProvider and
 * an EnvironmentDataMapper. The constructor and of() only keep the providers. get() resolves all
 * six and forwards them to create, which calls the fetcher constructor in the same order. Each
 * get() builds a new fetcher.
 */
package com.yandex.passport.internal.flags.experiments;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.data.network.ExperimentsRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.ClientReporterE;


public final class ExperimentsFetcherFactory implements Factory<ExperimentsFetcher> {
    /**
     * Providers are held rather than values, so each get() asks them again. A provider that
     * returns a fresh object per call gives every fetcher its own instance.
     */
    private final Provider<ExperimentsRequest> requestProvider;
    private final Provider<ExperimentsHolder> configProvider;
    /**
     * Supplies the ExperimentsParser that get() passes third, into create's clientProvider
     * parameter.
     */
    private final Provider<ExperimentsParser> clientProvider;
    private final Provider<ClientReporterE> reporterProvider;
    private final Provider<AnalyticalIdentifiersProvider> identifiersProvider;
    private final Provider<EnvironmentDataMapper> mapperProvider;

    public ExperimentsFetcherFactory(
            Provider<ExperimentsRequest> requestProvider,
            Provider<ExperimentsHolder> configProvider,
            Provider<ExperimentsParser> clientProvider,
            Provider<ClientReporterE> reporterProvider,
            Provider<AnalyticalIdentifiersProvider> identifiersProvider,
            Provider<EnvironmentDataMapper> mapperProvider) {
        this.requestProvider = requestProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.reporterProvider = reporterProvider;
        this.identifiersProvider = identifiersProvider;
        this.mapperProvider = mapperProvider;
    }

    public static ExperimentsFetcherFactory of(
            Provider<ExperimentsRequest> requestProvider,
            Provider<ExperimentsHolder> configProvider,
            Provider<ExperimentsParser> clientProvider,
            Provider<ClientReporterE> reporterProvider,
            Provider<AnalyticalIdentifiersProvider> identifiersProvider,
            Provider<EnvironmentDataMapper> mapperProvider) {
        return new ExperimentsFetcherFactory(requestProvider, configProvider, clientProvider, reporterProvider, identifiersProvider, mapperProvider);
    }

    public static ExperimentsFetcher create(
            ExperimentsRequest request,
            ExperimentsHolder config,
            ExperimentsParser clientProvider,
            ClientReporterE reporter,
            AnalyticalIdentifiersProvider identifiers,
            EnvironmentDataMapper mapper
    ) {
        return new ExperimentsFetcher(request, config, clientProvider, reporter, identifiers, mapper);
    }

    @Override
    public ExperimentsFetcher get() {
        // Arguments are evaluated left to right, so the request provider runs first and the mapper
        // provider last. If any of them throws, the rest are not asked and no fetcher is created.
        return create(
                requestProvider.get(),
                configProvider.get(),
                clientProvider.get(),
                reporterProvider.get(),
                identifiersProvider.get(),
                mapperProvider.get()
        );
    }
}
