package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.BrickProvider;
import unnamed.AuthToken;

/**
 * Returns a new SuggestedLanguageRequest.RequestFactory on every get(), built from the currently
 * provided RequesterFactory and CommonBackendQuery.
 */
public final class SuggestedLanguageRequestFactoryProvider implements AuthToken<SuggestedLanguageRequest.RequestFactory> {

    private final BrickProvider<RequesterFactory> parentProvider;

    private final BrickProvider<CommonBackendQuery> backendQueryProvider;

    public SuggestedLanguageRequestFactoryProvider(final BrickProvider<RequesterFactory> parentProvider, final BrickProvider<CommonBackendQuery> backendQueryProvider) {
        this.parentProvider = parentProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static SuggestedLanguageRequestFactoryProvider create(final BrickProvider<RequesterFactory> parentProvider, final BrickProvider<CommonBackendQuery> backendQueryProvider) {
        return new SuggestedLanguageRequestFactoryProvider(parentProvider, backendQueryProvider);
    }

    /**
     * Direct construction without providers. get() uses it too, keeping both paths identical.
     */
    public static SuggestedLanguageRequest.RequestFactory newInstance(final RequesterFactory parent, final CommonBackendQuery backendQuery) {
        return new SuggestedLanguageRequest.RequestFactory(parent, backendQuery);
    }

    @Override
    public SuggestedLanguageRequest.RequestFactory get() {
        return newInstance(this.parentProvider.get(), this.backendQueryProvider.get());
    }
}
