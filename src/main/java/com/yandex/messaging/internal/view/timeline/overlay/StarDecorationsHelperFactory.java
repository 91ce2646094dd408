/*
 * Builds StarDecorationsHelper.Factory instances for dependency injection, taking the chat
 * metadata use case, pending-star storage and coroutine scope factory from three providers. Each
 * get() makes a new factory object. The use case and scope factory are fetched at once, but the
 * storage is handed over behind a Lazy wrapper.
 */
package com.yandex.messaging.internal.view.timeline.overlay;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.data.PendingStarsStorage;
import com.yandex.messaging.internal.GetChatMetadataUseCase;

import unnamed.CoroutineScopeFactory;
import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class StarDecorationsHelperFactory implements Factory<StarDecorationsHelper.Factory> {
    private final Provider<GetChatMetadataUseCase> chatMetadataUseCaseProvider;
    /**
     * Despite the name, this provider supplies the CoroutineScopeFactory that becomes the helper
     * factory's third argument.
     */
    private final Provider<CoroutineScopeFactory> contextProvider;
    private final Provider<PendingStarsStorage> pendingStarsStorageProvider;

    /**
     * The parameter order (metadata, storage, scope) differs from the field declaration order, so
     * create() and this constructor must keep matching positions.
     */
    private StarDecorationsHelperFactory(Provider<GetChatMetadataUseCase> chatMetadataUseCaseProvider, Provider<PendingStarsStorage> pendingStarsStorageProvider, Provider<CoroutineScopeFactory> contextProvider) {
        this.chatMetadataUseCaseProvider = chatMetadataUseCaseProvider;
        this.pendingStarsStorageProvider = pendingStarsStorageProvider;
        this.contextProvider = contextProvider;
    }

    public static StarDecorationsHelperFactory create(Provider<GetChatMetadataUseCase> chatMetadataUseCaseProvider, Provider<PendingStarsStorage> pendingStarsStorageProvider, Provider<CoroutineScopeFactory> contextProvider) {
        return new StarDecorationsHelperFactory(chatMetadataUseCaseProvider, pendingStarsStorageProvider, contextProvider);
    }

    public static StarDecorationsHelper.Factory createStarDecorationsHelper(GetChatMetadataUseCase chatMetadataUseCase, Lazy<PendingStarsStorage> pendingStarsStorage, CoroutineScopeFactory context) {
        return new StarDecorationsHelper.Factory(chatMetadataUseCase, pendingStarsStorage, context);
    }

    @Override
    public StarDecorationsHelper.Factory get() {
        // DoubleCheck.lazy does not call the storage provider here; the first get() on the
        // returned Lazy calls it once and caches that instance for later calls on the same Lazy. A
        // fresh Lazy is made on every get(), so that cache is not shared between helper factories.
        return createStarDecorationsHelper(this.chatMetadataUseCaseProvider.get(), DoubleCheck.lazy(this.pendingStarsStorageProvider), this.contextProvider.get());
    }
}
