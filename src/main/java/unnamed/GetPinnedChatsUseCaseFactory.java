package unnamed;

import com.yandex.messaging.internal.authorized.UserComponentBinder;
import com.yandex.messaging.internal.storage.CacheStorage;
import com.yandex.messaging.internal.view.chat.GetPinnedChatsUseCase;

/**
 * Each get() builds a new GetPinnedChatsUseCase from the three providers.
 */
public final class GetPinnedChatsUseCaseFactory implements InstanceFactory<GetPinnedChatsUseCase> {
  private final Provider2<Dispatchers2> sessionStoreProvider;

  private final Provider2<CacheStorage> storageProvider;

  private final Provider2<UserComponentBinder> authorizedProvider;

  private GetPinnedChatsUseCaseFactory(Provider2<Dispatchers2> sessionStoreProvider,
      Provider2<CacheStorage> storageProvider,
      Provider2<UserComponentBinder> authorizedProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.storageProvider = storageProvider;
    this.authorizedProvider = authorizedProvider;
  }

  @Override
  public GetPinnedChatsUseCase get() {
    // Providers are read in parameter order: dispatchers, then cache storage, then the binder.
    return newInstance(sessionStoreProvider.get(), storageProvider.get(), authorizedProvider.get());
  }

  public static GetPinnedChatsUseCaseFactory create(
      Provider2<Dispatchers2> sessionStoreProvider,
      Provider2<CacheStorage> storageProvider,
      Provider2<UserComponentBinder> authorizedProvider) {
    return new GetPinnedChatsUseCaseFactory(sessionStoreProvider, storageProvider, authorizedProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build without providers.
   */
  public static GetPinnedChatsUseCase newInstance(Dispatchers2 dispatchers,
      CacheStorage messengerCacheStorage, UserComponentBinder userComponentBinder) {
    return new GetPinnedChatsUseCase(dispatchers, messengerCacheStorage, userComponentBinder);
  }
}
