/*
 * Dagger factory for GetPinnedChatsUseCase, combining a CoroutineDispatchers, a CacheStorage and a
 * UserComponentBinder. Providers are stored unresolved and read on each get, so every call yields
 * a fresh use case.
 */
package unnamed;

import com.yandex.messaging.internal.authorized.UserComponentBinder;
import com.yandex.messaging.internal.storage.CacheStorage;
import com.yandex.messaging.internal.view.chat.GetPinnedChatsUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetPinnedChatsUseCaseFactory implements Factory<GetPinnedChatsUseCase> {
  /**
   * Despite its name, this provides the CoroutineDispatchers passed first to the use case.
   */
  private final Provider<CoroutineDispatchers> sessionStoreProvider;

  private final Provider<CacheStorage> storageProvider;

  private final Provider<UserComponentBinder> authorizedProvider;

  private GetPinnedChatsUseCaseFactory(Provider<CoroutineDispatchers> sessionStoreProvider,
      Provider<CacheStorage> storageProvider,
      Provider<UserComponentBinder> authorizedProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.storageProvider = storageProvider;
    this.authorizedProvider = authorizedProvider;
  }

  @Override
  public GetPinnedChatsUseCase get() {
    // Reads dispatchers, storage and binder in that order, which must stay aligned with
    // newInstance's parameters.
    return newInstance(sessionStoreProvider.get(), storageProvider.get(), authorizedProvider.get());
  }

  public static GetPinnedChatsUseCaseFactory create(
      Provider<CoroutineDispatchers> sessionStoreProvider,
      Provider<CacheStorage> storageProvider,
      Provider<UserComponentBinder> authorizedProvider) {
    return new GetPinnedChatsUseCaseFactory(sessionStoreProvider, storageProvider, authorizedProvider);
  }

  /**
   * Direct construction path; the arguments are passed through unchanged and in the same order.
   */
  public static GetPinnedChatsUseCase newInstance(CoroutineDispatchers dispatchers,
      CacheStorage messengerCacheStorage, UserComponentBinder userComponentBinder) {
    return new GetPinnedChatsUseCase(dispatchers, messengerCacheStorage, userComponentBinder);
  }
}
