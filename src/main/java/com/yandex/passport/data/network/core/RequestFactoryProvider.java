/*
 * Makes RequesterFactory objects from a single BaseUrlDispatcher: get() fetches the dispatcher
 * from configProvider and hands it to the constructor through newInstance.
 */
package com.yandex.passport.data.network.core;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class RequestFactoryProvider implements Factory<RequesterFactory> {
    private final Provider<BaseUrlDispatcher> configProvider;

    public RequestFactoryProvider(Provider<BaseUrlDispatcher> configProvider) {
        this.configProvider = configProvider;
    }

    public static RequestFactoryProvider create(Provider<BaseUrlDispatcher> configProvider) {
        return new RequestFactoryProvider(configProvider);
    }

    public static RequesterFactory newInstance(BaseUrlDispatcher config) {
        return new RequesterFactory(config);
    }

    @Override
    public RequesterFactory get() {
        // A new RequesterFactory is built on every call; nothing is cached here.
        return newInstance(configProvider.get());
    }
}
