package com.yandex.passport.internal.provider.communication;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds IPCImpl from a BundleRequestsProcessor and a PushPlatformsHolder supplied as providers.
 */
public final class IpcModule implements AuthToken<IPCImpl> {
    private final BrickProvider<BundleRequestsProcessor> transport;
    private final BrickProvider<PushPlatformsHolder> dispatcher;

    public IpcModule(BrickProvider<BundleRequestsProcessor> transport,
        BrickProvider<PushPlatformsHolder> dispatcher) {
        this.transport = transport;
        this.dispatcher = dispatcher;
    }

    public static IpcModule of(BrickProvider<BundleRequestsProcessor> transport,
        BrickProvider<PushPlatformsHolder> dispatcher) {
        return new IpcModule(transport, dispatcher);
    }

    /**
     * Argument order must match IPCImpl's constructor.
     */
    public static IPCImpl create(BundleRequestsProcessor transport, PushPlatformsHolder dispatcher) {
        return new IPCImpl(transport, dispatcher);
    }

    @Override
    public IPCImpl get() {
        // Java evaluates arguments left to right, so transport is resolved before dispatcher. A
        // new IPCImpl is returned each time.
        return create(transport.get(), dispatcher.get());
    }
}
