/*
 * Dagger factory for GetChildCodeByUidParentRequest.RequestFactory, built from a RequesterFactory
 * and a CommonBackendQuery. The two providers are stored at construction and read only in get().
 * get() fetches one value from each and hands them to newInstance in that order, and newInstance
 * always constructs a new RequestFactory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetChildCodeByUidParentRequestFactoryProvider implements Factory<GetChildCodeByUidParentRequest.RequestFactory> {

    private final Provider<RequesterFactory> parentProvider;

    private final Provider<CommonBackendQuery> backendQueryProvider;

    public GetChildCodeByUidParentRequestFactoryProvider(final Provider<RequesterFactory> parentProvider, final Provider<CommonBackendQuery> backendQueryProvider) {
        this.parentProvider = parentProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static GetChildCodeByUidParentRequestFactoryProvider create(final Provider<RequesterFactory> parentProvider, final Provider<CommonBackendQuery> backendQueryProvider) {
        return new GetChildCodeByUidParentRequestFactoryProvider(parentProvider, backendQueryProvider);
    }

    public static GetChildCodeByUidParentRequest.RequestFactory newInstance(final RequesterFactory parent, final CommonBackendQuery backendQuery) {
        return new GetChildCodeByUidParentRequest.RequestFactory(parent, backendQuery);
    }

    @Override
    public GetChildCodeByUidParentRequest.RequestFactory get() {
        // Both providers are queried on every call, so whether results share a RequesterFactory or
        // CommonBackendQuery depends entirely on how those providers are scoped.
        return newInstance(this.parentProvider.get(), this.backendQueryProvider.get());
    }
}
