/*
 * Dagger factory for SuggestedLanguageRequest.RequestFactory built from a RequesterFactory and a
 * CommonBackendQuery. The providers are held unresolved until get(), which takes one value from
 * each and passes them to newInstance. newInstance always constructs a new RequestFactory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class SuggestedLanguageRequestFactoryProvider implements Factory<SuggestedLanguageRequest.RequestFactory> {

    private final Provider<RequesterFactory> parentProvider;

    private final Provider<CommonBackendQuery> backendQueryProvider;

    public SuggestedLanguageRequestFactoryProvider(final Provider<RequesterFactory> parentProvider, final Provider<CommonBackendQuery> backendQueryProvider) {
        this.parentProvider = parentProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static SuggestedLanguageRequestFactoryProvider create(final Provider<RequesterFactory> parentProvider, final Provider<CommonBackendQuery> backendQueryProvider) {
        return new SuggestedLanguageRequestFactoryProvider(parentProvider, backendQueryProvider);
    }

    public static SuggestedLanguageRequest.RequestFactory newInstance(final RequesterFactory parent, final CommonBackendQuery backendQuery) {
        return new SuggestedLanguageRequest.RequestFactory(parent, backendQuery);
    }

    @Override
    public SuggestedLanguageRequest.RequestFactory get() {
        // Called repeatedly, this still yields distinct RequestFactory objects; any sharing of the
        // RequesterFactory or CommonBackendQuery comes from their providers' scope.
        return newInstance(this.parentProvider.get(), this.backendQueryProvider.get());
    }
}
