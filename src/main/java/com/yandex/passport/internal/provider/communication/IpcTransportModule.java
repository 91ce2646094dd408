/*
 * Builds a BundleRequestsProcessor from an Android Context and a BundleMessageMapper (the type
 * IpcSessionModule produces); IpcModule then feeds that processor into IPCImpl.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;


public final class IpcTransportModule implements Factory<BundleRequestsProcessor> {
    private final Provider<Context> context;
    private final Provider<BundleMessageMapper> session;

    public IpcTransportModule(Provider<Context> context, Provider<BundleMessageMapper> session) {
        this.context = context;
        this.session = session;
    }

    public static IpcTransportModule of(Provider<Context> context,
        Provider<BundleMessageMapper> session) {
        return new IpcTransportModule(context, session);
    }

    public static BundleRequestsProcessor create(Context context, BundleMessageMapper session) {
        return new BundleRequestsProcessor(context, session);
    }

    @Override
    public BundleRequestsProcessor get() {
        // The context is resolved before the mapper; when session is a bare IpcSessionModule,
        // every processor gets a fresh mapper.
        return create(context.get(), session.get());
    }
}
