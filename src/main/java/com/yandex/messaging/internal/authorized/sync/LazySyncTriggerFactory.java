/*
 * Dagger factory for LazySyncTrigger. The looper, condition and storage are resolved on each get,
 * and the sync controller is handed over as a Lazy.
 */
package com.yandex.messaging.internal.authorized.sync;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.os.Looper;

import com.yandex.messaging.internal.storage.CacheStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class LazySyncTriggerFactory implements Factory<LazySyncTrigger> {
    private final Provider<TextRequest> lazySyncConditionProvider;
    private final Provider<Looper> looperProvider;
    private final Provider<CacheStorage> storageProvider;
    private final Provider<SyncController> syncControllerProvider;

    /**
     * The looper provided here becomes the thread that every requestLazySync call is asserted
     * against.
     */
    private LazySyncTriggerFactory(Provider<Looper> looperProvider, Provider<TextRequest> lazySyncConditionProvider, Provider<CacheStorage> storageProvider, Provider<SyncController> syncControllerProvider) {
        this.looperProvider = looperProvider;
        this.lazySyncConditionProvider = lazySyncConditionProvider;
        this.storageProvider = storageProvider;
        this.syncControllerProvider = syncControllerProvider;
    }

    /**
     * Wrapping in DoubleCheck.lazy means the SyncController is obtained only if requestLazySync
     * actually asks for a sync. It is then reused by that trigger.
     */
    @Override
    public LazySyncTrigger get() {
        return newInstance(this.looperProvider.get(), this.lazySyncConditionProvider.get(), this.storageProvider.get(), DoubleCheck.lazy(this.syncControllerProvider));
    }

    /**
     * Static entry that only stores the providers, so nothing is resolved until get.
     */
    public static LazySyncTriggerFactory create(Provider<Looper> looperProvider, Provider<TextRequest> lazySyncConditionProvider, Provider<CacheStorage> storageProvider, Provider<SyncController> syncControllerProvider) {
        return new LazySyncTriggerFactory(looperProvider, lazySyncConditionProvider, storageProvider, syncControllerProvider);
    }

    /**
     * Public route to the package-private LazySyncTrigger constructor for code outside this
     * package.
     */
    public static LazySyncTrigger newInstance(Looper looper, TextRequest lazySyncCondition, CacheStorage storage, Lazy<SyncController> syncControllerProvider) {
        return new LazySyncTrigger(looper, lazySyncCondition, storage, syncControllerProvider);
    }
}
