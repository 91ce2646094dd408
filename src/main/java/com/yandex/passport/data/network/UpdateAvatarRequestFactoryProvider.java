/*
 * Supplies UpdateAvatarRequest.RequestFactory instances: each get fetches a RequesterFactory and a
 * CommonBackendQuery from the stored providers and passes them through provide to the constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class UpdateAvatarRequestFactoryProvider implements Factory<UpdateAvatarRequest.RequestFactory> {

    private final Provider<RequesterFactory> backend;

    private final Provider<CommonBackendQuery> query;

    public UpdateAvatarRequestFactoryProvider(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static UpdateAvatarRequestFactoryProvider create(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        return new UpdateAvatarRequestFactoryProvider(backend, query);
    }

    /**
     * Builds the factory directly from concrete instances, without providers; it performs no
     * checks of its own and returns a new object per call.
     */
    public static UpdateAvatarRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new UpdateAvatarRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * backend is resolved before query.
     */
    @Override
    public UpdateAvatarRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}
