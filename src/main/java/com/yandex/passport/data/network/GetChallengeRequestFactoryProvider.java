package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies GetChallengeRequest.RequestFactory instances, each built from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class GetChallengeRequestFactoryProvider implements do1<GetChallengeRequest.RequestFactory> {
    private final KQ3<RequesterFactory> backendProvider;
    private final KQ3<CommonBackendQuery> queryProvider;

    public GetChallengeRequestFactoryProvider(KQ3<RequesterFactory> backendProvider, KQ3<CommonBackendQuery> queryProvider) {
        this.backendProvider = backendProvider;
        this.queryProvider = queryProvider;
    }

    public static GetChallengeRequestFactoryProvider create(KQ3<RequesterFactory> backendProvider, KQ3<CommonBackendQuery> queryProvider) {
        return new GetChallengeRequestFactoryProvider(backendProvider, queryProvider);
    }

    /**
     * Always constructs a new factory. Nothing is cached in this class.
     */
    public static GetChallengeRequest.RequestFactory newInstance(RequesterFactory backend, CommonBackendQuery query) {
        return new GetChallengeRequest.RequestFactory(backend, query);
    }

    @Override
    public GetChallengeRequest.RequestFactory get() {
        // Both handles are read on every call. Any reuse of the backend or query depends on what
        // those handles return.
        return newInstance(backendProvider.get(), queryProvider.get());
    }
}
