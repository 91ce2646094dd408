/*
 * Dagger factory that creates a LinksPagedLoaderProvider from seven injected dependencies. create
 * only stores the seven providers. get resolves each one and hands the values to newInstance,
 * which calls the LinksPagedLoaderProvider constructor. Nothing is cached here, so every get call
 * builds a new object.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.core.db.MessagingDatabase;
import com.yandex.messaging.internal.authorized.UserComponentBinder;
import com.yandex.messaging.internal.storage.CacheStorage;

public final class ChatRepositoryFactory implements Factory<LinksPagedLoaderProvider> {
    /**
     * Each field is a Provider rather than a value, so a dependency is resolved only when get
     * runs, and it may yield a different object on each call depending on how that provider is
     * scoped.
     */
    private final Provider<MediaBrowserScreen> mediaBrowserScreenProvider;
    private final Provider<UserComponentBinder> userComponentBinderProvider;
    private final Provider<MessagingDatabase> messagingDatabaseProvider;
    private final Provider<CacheStorage> cacheStorageProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<MediaLinksMapper> mediaLinksMapperProvider;
    private final Provider<MessageBuilder> draftStoreProvider;

    private ChatRepositoryFactory(Provider<MediaBrowserScreen> mediaBrowserScreenProvider, Provider<UserComponentBinder> userComponentBinderProvider, Provider<MessagingDatabase> messagingDatabaseProvider, Provider<CacheStorage> cacheStorageProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<MediaLinksMapper> mediaLinksMapperProvider, Provider<MessageBuilder> draftStoreProvider) {
        this.mediaBrowserScreenProvider = mediaBrowserScreenProvider;
        this.userComponentBinderProvider = userComponentBinderProvider;
        this.messagingDatabaseProvider = messagingDatabaseProvider;
        this.cacheStorageProvider = cacheStorageProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.mediaLinksMapperProvider = mediaLinksMapperProvider;
        this.draftStoreProvider = draftStoreProvider;
    }

    /**
     * Only stores the providers; none of them is called until get.
     */
    public static ChatRepositoryFactory create(Provider<MediaBrowserScreen> mediaBrowserScreenProvider, Provider<UserComponentBinder> userComponentBinderProvider, Provider<MessagingDatabase> messagingDatabaseProvider, Provider<CacheStorage> cacheStorageProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<MediaLinksMapper> mediaLinksMapperProvider, Provider<MessageBuilder> draftStoreProvider) {
        return new ChatRepositoryFactory(mediaBrowserScreenProvider, userComponentBinderProvider, messagingDatabaseProvider, cacheStorageProvider, dispatchersProvider, mediaLinksMapperProvider, draftStoreProvider);
    }

    /**
     * Builds directly from values that are already resolved and skips the providers; get calls it
     * after resolving each dependency.
     */
    public static LinksPagedLoaderProvider newInstance(MediaBrowserScreen mediaBrowserScreen, UserComponentBinder userComponentBinder, MessagingDatabase messagingDatabase, CacheStorage cacheStorage, CoroutineDispatchers coroutineDispatchers, MediaLinksMapper mediaLinksMapper, MessageBuilder draftStore) {
        return new LinksPagedLoaderProvider(mediaBrowserScreen, userComponentBinder, messagingDatabase, cacheStorage, coroutineDispatchers, mediaLinksMapper, draftStore);
    }

    @Override
    public LinksPagedLoaderProvider get() {
        // Resolves the providers left to right in constructor-parameter order and returns a fresh
        // LinksPagedLoaderProvider each time.
        return newInstance(this.mediaBrowserScreenProvider.get(), this.userComponentBinderProvider.get(), this.messagingDatabaseProvider.get(), this.cacheStorageProvider.get(), this.dispatchersProvider.get(), this.mediaLinksMapperProvider.get(), this.draftStoreProvider.get());
    }
}
