/*
 * Factory for BundleMessageMapper, reached through the single instance() holder; it keeps no
 * state, and get() creates a new mapper on every call.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.Factory;

public final class IpcSessionModule implements Factory<BundleMessageMapper> {
    public static IpcSessionModule instance() {
        return InstanceHolder.instance;
    }

    public static BundleMessageMapper create() {
        return new BundleMessageMapper();
    }

    @Override
    public BundleMessageMapper get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final IpcSessionModule instance = new IpcSessionModule();
    }
}
