/*
 * Decides whether a lazy sync should be requested. If so, it asks the sync controller for one
 * tagged SyncSource.LazySync and returns the controller's Subscription.
 */
package com.yandex.messaging.internal.authorized.sync;

import android.os.Looper;

import com.yandex.messaging.internal.storage.CacheStorage;

import unnamed.Assertions;
import dagger.Lazy;
import unnamed.Subscription;

public class LazySyncTrigger {
    private final TextRequest lazySyncCondition;
    private final Looper looper;
    private final CacheStorage storage;
    private final Lazy<SyncController> syncControllerProvider;

    LazySyncTrigger(Looper looper, TextRequest lazySyncCondition, CacheStorage storage, Lazy<SyncController> syncControllerProvider) {
        this.looper = looper;
        this.lazySyncCondition = lazySyncCondition;
        this.storage = storage;
        this.syncControllerProvider = syncControllerProvider;
    }

    /**
     * Requests a sync when the condition is unsatisfied, or when it is satisfied but storage's
     * maxChatsTimestamp is 0. Otherwise it returns null, which callers must handle. The controller
     * is resolved only when a sync is requested.
     */
    public Subscription requestLazySync() {
        Assertions.assertSame(this.looper, Looper.myLooper());
        if (!this.lazySyncCondition.isSatisfied()) {
            return this.syncControllerProvider.get().requestSync(false, SyncSource.LazySync);
        }
        if (this.storage.maxChatsTimestamp() == 0L) {
            return this.syncControllerProvider.get().requestSync(false, SyncSource.LazySync);
        }
        return null;
    }
}
