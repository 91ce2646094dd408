package com.yandex.passport.data.network.core;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.Clock;

import dagger.internal.Factory;

/**
 * Supplies CommonBackendQuery. The field names do not describe their types: commonParamsProvider
 * holds the ApplicationDetailsProvider, identifiersProvider the Clock, and backendProvider the
 * HeadersProvider.
 */
public final class CommonBackendQueryProvider implements Factory<CommonBackendQuery> {
    private final Factory<AnalyticalIdentifiersProvider> analyticsIdentifiersProvider;
    private final Factory<ApplicationDetailsProvider> commonParamsProvider;
    private final Factory<Clock> identifiersProvider;
    private final Factory<HeadersProvider> backendProvider;

    public CommonBackendQueryProvider(Factory<AnalyticalIdentifiersProvider> analyticsIdentifiersProvider, Factory<ApplicationDetailsProvider> commonParamsProvider, Factory<Clock> identifiersProvider, Factory<HeadersProvider> backendProvider) {
        this.analyticsIdentifiersProvider = analyticsIdentifiersProvider;
        this.commonParamsProvider = commonParamsProvider;
        this.identifiersProvider = identifiersProvider;
        this.backendProvider = backendProvider;
    }

    public static CommonBackendQueryProvider create(Factory<AnalyticalIdentifiersProvider> analyticsIdentifiersProvider, Factory<ApplicationDetailsProvider> commonParamsProvider, Factory<Clock> identifiersProvider, Factory<HeadersProvider> backendProvider) {
        return new CommonBackendQueryProvider(analyticsIdentifiersProvider, commonParamsProvider, identifiersProvider, backendProvider);
    }

    /**
     * Keep the parameter order (identifiers, details, clock, headers) in step with the
     * CommonBackendQuery constructor. A new query is made on each call.
     */
    public static CommonBackendQuery newInstance(AnalyticalIdentifiersProvider analyticsIdentifiers, ApplicationDetailsProvider commonParams, Clock identifiers, HeadersProvider backend) {
        return new CommonBackendQuery(analyticsIdentifiers, commonParams, identifiers, backend);
    }

    @Override
    public CommonBackendQuery get() {
        // All four handles are read on every call, left to right.
        return newInstance(analyticsIdentifiersProvider.get(), commonParamsProvider.get(), identifiersProvider.get(), backendProvider.get());
    }
}
