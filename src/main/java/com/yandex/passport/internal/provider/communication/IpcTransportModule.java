package com.yandex.passport.internal.provider.communication;

import android.content.Context;

import unnamed.AuthToken;
import unnamed.BrickProvider;

public final class IpcTransportModule implements AuthToken<BundleRequestsProcessor> {
    private final BrickProvider<Context> context;
    private final BrickProvider<BundleMessageMapper> session;

    public IpcTransportModule(BrickProvider<Context> context, BrickProvider<BundleMessageMapper> session) {
        this.context = context;
        this.session = session;
    }

    public static IpcTransportModule of(BrickProvider<Context> context,
        BrickProvider<BundleMessageMapper> session) {
        return new IpcTransportModule(context, session);
    }

    /**
     * Argument order must match BundleRequestsProcessor's constructor: context first, then the
     * mapper.
     */
    public static BundleRequestsProcessor create(Context context, BundleMessageMapper session) {
        return new BundleRequestsProcessor(context, session);
    }

    @Override
    public BundleRequestsProcessor get() {
        // Both providers are resolved on each call, context first, and a new processor is built
        // every time. Which mapper it gets is decided by the session provider.
        return create(context.get(), session.get());
    }
}
