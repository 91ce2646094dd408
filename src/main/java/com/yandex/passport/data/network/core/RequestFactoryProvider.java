package com.yandex.passport.data.network.core;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies RequesterFactory. Its only input is the BaseUrlDispatcher held by configProvider.
 */
public final class RequestFactoryProvider implements do1<RequesterFactory> {
    private final KQ3<BaseUrlDispatcher> configProvider;

    public RequestFactoryProvider(KQ3<BaseUrlDispatcher> configProvider) {
        this.configProvider = configProvider;
    }

    public static RequestFactoryProvider create(KQ3<BaseUrlDispatcher> configProvider) {
        return new RequestFactoryProvider(configProvider);
    }

    public static RequesterFactory newInstance(BaseUrlDispatcher config) {
        return new RequesterFactory(config);
    }

    @Override
    public RequesterFactory get() {
        // Builds a new RequesterFactory on every call.
        return newInstance(configProvider.get());
    }
}
