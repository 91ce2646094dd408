/*
 * Builds the CommonBackendQuery that the RequestFactory types in these files take next to a
 * RequesterFactory. get() resolves four providers, for analytical identifiers, application
 * details, a Clock and a HeadersProvider, and passes them positionally to the constructor through
 * newInstance; each call yields a new query object rather than a cached one.
 */
package com.yandex.passport.data.network.core;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.Clock;


public final class CommonBackendQueryProvider implements Factory<CommonBackendQuery> {
    private final Provider<AnalyticalIdentifiersProvider> analyticsIdentifiersProvider;
    private final Provider<ApplicationDetailsProvider> commonParamsProvider;
    /**
     * Supplies the Clock, passed third; newInstance calls it identifiers.
     */
    private final Provider<Clock> identifiersProvider;
    /**
     * Supplies the HeadersProvider, passed last; newInstance calls it backend.
     */
    private final Provider<HeadersProvider> backendProvider;

    public CommonBackendQueryProvider(Provider<AnalyticalIdentifiersProvider> analyticsIdentifiersProvider, Provider<ApplicationDetailsProvider> commonParamsProvider, Provider<Clock> identifiersProvider, Provider<HeadersProvider> backendProvider) {
        this.analyticsIdentifiersProvider = analyticsIdentifiersProvider;
        this.commonParamsProvider = commonParamsProvider;
        this.identifiersProvider = identifiersProvider;
        this.backendProvider = backendProvider;
    }

    public static CommonBackendQueryProvider create(Provider<AnalyticalIdentifiersProvider> analyticsIdentifiersProvider, Provider<ApplicationDetailsProvider> commonParamsProvider, Provider<Clock> identifiersProvider, Provider<HeadersProvider> backendProvider) {
        return new CommonBackendQueryProvider(analyticsIdentifiersProvider, commonParamsProvider, identifiersProvider, backendProvider);
    }

    public static CommonBackendQuery newInstance(AnalyticalIdentifiersProvider analyticsIdentifiers, ApplicationDetailsProvider commonParams, Clock identifiers, HeadersProvider backend) {
        return new CommonBackendQuery(analyticsIdentifiers, commonParams, identifiers, backend);
    }

    @Override
    public CommonBackendQuery get() {
        // Providers are asked left to right, analytical identifiers first; any exception leaves no
        // query built and reaches the caller of get().
        return newInstance(analyticsIdentifiersProvider.get(), commonParamsProvider.get(), identifiersProvider.get(), backendProvider.get());
    }
}
