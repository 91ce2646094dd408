/*
 * Factory for PushPlatformsHolder whose single module instance is created by JVM class
 * initialization on the first instance() call; get() builds a new PushPlatformsHolder on every
 * call, so any sharing must come from a caching wrapper.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.Factory;

public final class IpcDispatcherModule implements Factory<PushPlatformsHolder> {
    public static IpcDispatcherModule instance() {
        return InstanceHolder.instance;
    }

    public static PushPlatformsHolder create() {
        return new PushPlatformsHolder();
    }

    @Override
    public PushPlatformsHolder get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final IpcDispatcherModule instance = new IpcDispatcherModule();
    }
}
