/*
 * Factory for PushPayloadStorage with no inputs, reached through the instance() holder; each get()
 * creates a new, separate storage object, so shared stored state requires the caller to cache the
 * result.
 */
package com.yandex.passport.internal.push;

import dagger.internal.Factory;


public final class PushPayloadStorageModule implements Factory<PushPayloadStorage> {
    public static PushPayloadStorageModule instance() {
        return InstanceHolder.instance;
    }

    public static PushPayloadStorage create() {
        return new PushPayloadStorage();
    }

    @Override
    public PushPayloadStorage get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final PushPayloadStorageModule instance = new PushPayloadStorageModule();
    }
}
