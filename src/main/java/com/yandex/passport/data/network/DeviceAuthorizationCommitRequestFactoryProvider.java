/*
 * Supplies DeviceAuthorizationCommitRequest.RequestFactory objects. get() reads a RequesterFactory
 * and a CommonBackendQuery from its providers and passes both to the RequestFactory constructor
 * through newInstance. The constructor only holds the providers and does not call them, so their
 * values are read again on each get(), and each get() returns a newly built factory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


/**
 * A {@link AuthToken} implementation for {@link DeviceAuthorizationCommitRequest.RequestFactory}
 */
public final class DeviceAuthorizationCommitRequestFactoryProvider implements Factory<DeviceAuthorizationCommitRequest.RequestFactory> {
    private final Provider<RequesterFactory> backendEnvironment;
    private final Provider<CommonBackendQuery> commonQuery;

    public DeviceAuthorizationCommitRequestFactoryProvider(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        this.backendEnvironment = backendEnvironment;
        this.commonQuery = commonQuery;
    }

    public static DeviceAuthorizationCommitRequestFactoryProvider create(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        return new DeviceAuthorizationCommitRequestFactoryProvider(backendEnvironment, commonQuery);
    }

    /**
     * Builds the factory directly for callers that already hold resolved values. The argument
     * order mirrors the RequestFactory constructor, with the RequesterFactory first.
     */
    public static DeviceAuthorizationCommitRequest.RequestFactory newInstance(RequesterFactory backendEnvironment, CommonBackendQuery commonQuery) {
        return new DeviceAuthorizationCommitRequest.RequestFactory(backendEnvironment, commonQuery);
    }

    @Override
    public DeviceAuthorizationCommitRequest.RequestFactory get() {
        return newInstance(backendEnvironment.get(), commonQuery.get());
    }
}
