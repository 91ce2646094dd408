/*
 * Supplies GetBadgesSpecificationRequest.RequestFactory objects to a Dagger graph from a
 * RequesterFactory provider and a CommonBackendQuery provider. create and the constructor only
 * keep the providers. get resolves both and hands the values to newInstance, which calls the
 * RequestFactory constructor directly.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetBadgesSpecificationRequestFactoryProvider implements Factory<GetBadgesSpecificationRequest.RequestFactory> {
    private final Provider<RequesterFactory> networkContext;
    private final Provider<CommonBackendQuery> query;

    public GetBadgesSpecificationRequestFactoryProvider(Provider<RequesterFactory> networkContext, Provider<CommonBackendQuery> query) {
        this.networkContext = networkContext;
        this.query = query;
    }

    public static GetBadgesSpecificationRequestFactoryProvider create(Provider<RequesterFactory> networkContext, Provider<CommonBackendQuery> query) {
        return new GetBadgesSpecificationRequestFactoryProvider(networkContext, query);
    }

    public static GetBadgesSpecificationRequest.RequestFactory newInstance(RequesterFactory networkContext, CommonBackendQuery query) {
        return new GetBadgesSpecificationRequest.RequestFactory(networkContext, query);
    }

    @Override
    public GetBadgesSpecificationRequest.RequestFactory get() {
        // Every call resolves the two providers in argument order and returns a new
        // RequestFactory; this class keeps no built instance.
        return newInstance(this.networkContext.get(), this.query.get());
    }
}
