/*
 * Hands Dagger a GetChallengeRequest.RequestFactory: get() takes a RequesterFactory and a
 * CommonBackendQuery from the two stored providers and passes them to newInstance, which calls the
 * nested factory's constructor. Nothing is cached, so every get() call yields a new
 * RequestFactory, while create only wraps the providers and resolves nothing yet.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetChallengeRequestFactoryProvider implements Factory<GetChallengeRequest.RequestFactory> {
    private final Provider<RequesterFactory> backendProvider;
    private final Provider<CommonBackendQuery> queryProvider;

    public GetChallengeRequestFactoryProvider(Provider<RequesterFactory> backendProvider, Provider<CommonBackendQuery> queryProvider) {
        this.backendProvider = backendProvider;
        this.queryProvider = queryProvider;
    }

    public static GetChallengeRequestFactoryProvider create(Provider<RequesterFactory> backendProvider, Provider<CommonBackendQuery> queryProvider) {
        return new GetChallengeRequestFactoryProvider(backendProvider, queryProvider);
    }

    public static GetChallengeRequest.RequestFactory newInstance(RequesterFactory backend, CommonBackendQuery query) {
        return new GetChallengeRequest.RequestFactory(backend, query);
    }

    @Override
    public GetChallengeRequest.RequestFactory get() {
        // Java evaluates these arguments left to right, so the RequesterFactory is fetched before
        // the query; an exception from either provider means no factory is built.
        return newInstance(backendProvider.get(), queryProvider.get());
    }
}
