/*
 * Supplies a PushTokenSource from PushTokenSourceFactory.INSTANCE and rejects a null result; each
 * get() asks that factory again, so caching happens only where the provider is wrapped, as in
 * HostPushTokenPerformerFactory.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushTokenSourceModule implements Factory<PushTokenSource> {
    public static PushTokenSourceModule instance() {
        return InstanceHolder.instance;
    }

    public static PushTokenSource createTokenSource() {
        // checkNotNullFromProvides throws NullPointerException when the factory returns null, so
        // this method never hands back a null source.
        return Preconditions.<PushTokenSource>checkNotNullFromProvides(PushTokenSourceFactory.INSTANCE.create());
    }

    @Override
    public PushTokenSource get() {
        return createTokenSource();
    }

    private static final class InstanceHolder {
        private static final PushTokenSourceModule instance = new PushTokenSourceModule();
    }
}
