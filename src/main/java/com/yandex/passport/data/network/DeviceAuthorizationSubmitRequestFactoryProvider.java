/*
 * Creates DeviceAuthorizationSubmitRequest.RequestFactory objects for injection. The two
 * providers, for a RequesterFactory and a CommonBackendQuery, stay unresolved until get(). get()
 * reads each once and calls the RequestFactory constructor through newInstance, so every call
 * gives a new factory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


/**
 * A {@link AuthToken} implementation for {@link DeviceAuthorizationSubmitRequest.RequestFactory}
 */
public final class DeviceAuthorizationSubmitRequestFactoryProvider implements Factory<DeviceAuthorizationSubmitRequest.RequestFactory> {
    /**
     * Under the field name backendEnvironment, provides the RequesterFactory, which is the first
     * RequestFactory constructor argument.
     */
    private final Provider<RequesterFactory> backendEnvironment;
    private final Provider<CommonBackendQuery> commonQuery;

    public DeviceAuthorizationSubmitRequestFactoryProvider(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        this.backendEnvironment = backendEnvironment;
        this.commonQuery = commonQuery;
    }

    public static DeviceAuthorizationSubmitRequestFactoryProvider create(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        return new DeviceAuthorizationSubmitRequestFactoryProvider(backendEnvironment, commonQuery);
    }

    public static DeviceAuthorizationSubmitRequest.RequestFactory newInstance(RequesterFactory backendEnvironment, CommonBackendQuery commonQuery) {
        return new DeviceAuthorizationSubmitRequest.RequestFactory(backendEnvironment, commonQuery);
    }

    @Override
    public DeviceAuthorizationSubmitRequest.RequestFactory get() {
        // Each call reads both providers again instead of caching a result, so two get() calls
        // yield two distinct RequestFactory objects.
        return newInstance(backendEnvironment.get(), commonQuery.get());
    }
}
