package com.yandex.passport.data.network.core;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.Clock;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies CommonBackendQuery. The field names do not describe their types: commonParamsProvider
 * holds the ApplicationDetailsProvider, identifiersProvider the Clock, and backendProvider the
 * HeadersProvider.
 */
public final class CommonBackendQueryProvider implements do1<CommonBackendQuery> {
    private final KQ3<AnalyticalIdentifiersProvider> analyticsIdentifiersProvider;
    private final KQ3<ApplicationDetailsProvider> commonParamsProvider;
    private final KQ3<Clock> identifiersProvider;
    private final KQ3<HeadersProvider> backendProvider;

    public CommonBackendQueryProvider(KQ3<AnalyticalIdentifiersProvider> analyticsIdentifiersProvider, KQ3<ApplicationDetailsProvider> commonParamsProvider, KQ3<Clock> identifiersProvider, KQ3<HeadersProvider> backendProvider) {
        this.analyticsIdentifiersProvider = analyticsIdentifiersProvider;
        this.commonParamsProvider = commonParamsProvider;
        this.identifiersProvider = identifiersProvider;
        this.backendProvider = backendProvider;
    }

    public static CommonBackendQueryProvider create(KQ3<AnalyticalIdentifiersProvider> analyticsIdentifiersProvider, KQ3<ApplicationDetailsProvider> commonParamsProvider, KQ3<Clock> identifiersProvider, KQ3<HeadersProvider> backendProvider) {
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
