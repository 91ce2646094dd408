/*
 * Builds IPCImpl from a BundleRequestsProcessor and a PushPlatformsHolder, the types that
 * IpcTransportModule and IpcDispatcherModule produce.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class IpcModule implements Factory<IPCImpl> {
    private final Provider<BundleRequestsProcessor> transport;
    private final Provider<PushPlatformsHolder> dispatcher;

    public IpcModule(Provider<BundleRequestsProcessor> transport,
        Provider<PushPlatformsHolder> dispatcher) {
        this.transport = transport;
        this.dispatcher = dispatcher;
    }

    public static IpcModule of(Provider<BundleRequestsProcessor> transport,
        Provider<PushPlatformsHolder> dispatcher) {
        return new IpcModule(transport, dispatcher);
    }

    public static IPCImpl create(BundleRequestsProcessor transport, PushPlatformsHolder dispatcher) {
        return new IPCImpl(transport, dispatcher);
    }

    @Override
    public IPCImpl get() {
        // Both providers are resolved on every call, transport first, and a new IPCImpl is made
        // each time; each IPCImpl gets its own processor and holder unless the passed providers
        // cache.
        return create(transport.get(), dispatcher.get());
    }
}
