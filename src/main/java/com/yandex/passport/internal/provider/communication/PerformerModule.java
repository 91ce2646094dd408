package com.yandex.passport.internal.provider.communication;

import unnamed.AuthToken;
import unnamed.BrickProvider;

public final class PerformerModule implements AuthToken<HostPushTokenPerformer> {
    private final BrickProvider<PushTokenSource> source;

    public PerformerModule(BrickProvider<PushTokenSource> source) {
        this.source = source;
    }

    public static PerformerModule of(BrickProvider<PushTokenSource> source) {
        return new PerformerModule(source);
    }

    public static HostPushTokenPerformer create(PushTokenSource source) {
        return new HostPushTokenPerformer(source);
    }

    @Override
    public HostPushTokenPerformer get() {
        // The source is resolved on every call. Whether performers share one PushTokenSource
        // depends on the provider passed in.
        return create(source.get());
    }
}
