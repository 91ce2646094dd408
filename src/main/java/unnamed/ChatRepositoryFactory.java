package unnamed;

import com.yandex.messaging.core.db.MessagingDatabase;
import com.yandex.messaging.internal.authorized.UserComponentBinder;
import com.yandex.messaging.internal.storage.CacheStorage;

/**
 * Each get() resolves all seven providers and builds a new LinksPagedLoaderProvider; nothing is
 * kept between calls.
 */
public final class ChatRepositoryFactory implements AuthToken<LinksPagedLoaderProvider> {
    private final InstanceProvider<MediaBrowserScreen> mediaBrowserScreenProvider;
    private final InstanceProvider<UserComponentBinder> userComponentBinderProvider;
    private final InstanceProvider<MessagingDatabase> messagingDatabaseProvider;
    private final InstanceProvider<CacheStorage> cacheStorageProvider;
    private final InstanceProvider<CoroutineDispatchers> dispatchersProvider;
    private final InstanceProvider<MediaLinksMapper> mediaLinksMapperProvider;
    private final InstanceProvider<DraftStore> draftStoreProvider;

    private ChatRepositoryFactory(InstanceProvider<MediaBrowserScreen> mediaBrowserScreenProvider, InstanceProvider<UserComponentBinder> userComponentBinderProvider, InstanceProvider<MessagingDatabase> messagingDatabaseProvider, InstanceProvider<CacheStorage> cacheStorageProvider, InstanceProvider<CoroutineDispatchers> dispatchersProvider, InstanceProvider<MediaLinksMapper> mediaLinksMapperProvider, InstanceProvider<DraftStore> draftStoreProvider) {
        this.mediaBrowserScreenProvider = mediaBrowserScreenProvider;
        this.userComponentBinderProvider = userComponentBinderProvider;
        this.messagingDatabaseProvider = messagingDatabaseProvider;
        this.cacheStorageProvider = cacheStorageProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.mediaLinksMapperProvider = mediaLinksMapperProvider;
        this.draftStoreProvider = draftStoreProvider;
    }

    /**
     * The constructor is private, so this is the only way to obtain a factory.
     */
    public static ChatRepositoryFactory create(InstanceProvider<MediaBrowserScreen> mediaBrowserScreenProvider, InstanceProvider<UserComponentBinder> userComponentBinderProvider, InstanceProvider<MessagingDatabase> messagingDatabaseProvider, InstanceProvider<CacheStorage> cacheStorageProvider, InstanceProvider<CoroutineDispatchers> dispatchersProvider, InstanceProvider<MediaLinksMapper> mediaLinksMapperProvider, InstanceProvider<DraftStore> draftStoreProvider) {
        return new ChatRepositoryFactory(mediaBrowserScreenProvider, userComponentBinderProvider, messagingDatabaseProvider, cacheStorageProvider, dispatchersProvider, mediaLinksMapperProvider, draftStoreProvider);
    }

    /**
     * Builds directly from already resolved values, without providers. Argument order matches the
     * LinksPagedLoaderProvider constructor.
     */
    public static LinksPagedLoaderProvider newInstance(MediaBrowserScreen mediaBrowserScreen, UserComponentBinder userComponentBinder, MessagingDatabase messagingDatabase, CacheStorage cacheStorage, CoroutineDispatchers coroutineDispatchers, MediaLinksMapper mediaLinksMapper, DraftStore draftStore) {
        return new LinksPagedLoaderProvider(mediaBrowserScreen, userComponentBinder, messagingDatabase, cacheStorage, coroutineDispatchers, mediaLinksMapper, draftStore);
    }

    @Override
    public LinksPagedLoaderProvider get() {
        return newInstance(this.mediaBrowserScreenProvider.get(), this.userComponentBinderProvider.get(), this.messagingDatabaseProvider.get(), this.cacheStorageProvider.get(), this.dispatchersProvider.get(), this.mediaLinksMapperProvider.get(), this.draftStoreProvider.get());
    }
}
