/*
 * Factory for HostPushTokenPerformer over a PushTokenSource provider;
 * HostPushTokenPerformerFactory wraps it in DoubleCheck, so the performer is built once per
 * component.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PerformerModule implements Factory<HostPushTokenPerformer> {
    private final Provider<PushTokenSource> source;

    public PerformerModule(Provider<PushTokenSource> source) {
        this.source = source;
    }

    public static PerformerModule of(Provider<PushTokenSource> source) {
        return new PerformerModule(source);
    }

    public static HostPushTokenPerformer create(PushTokenSource source) {
        return new HostPushTokenPerformer(source);
    }

    @Override
    public HostPushTokenPerformer get() {
        // source.get() runs here, when the performer is built, not when the performer is later
        // used; a null provider fails here with NullPointerException.
        return create(source.get());
    }
}
