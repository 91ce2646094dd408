/*
 * Dagger factory that pairs CoroutineDispatchers with a DisplayUserObservable to build a
 * GetUserDisplayDataUseCase. It resolves both providers on each get, so no instance is shared
 * between calls.
 */
package unnamed;

import com.yandex.messaging.user.GetUserDisplayDataUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetUserDisplayDataUseCaseFactory implements Factory<GetUserDisplayDataUseCase> {
  /**
   * Despite its name, this supplies the CoroutineDispatchers, the use case's first argument.
   */
  private final Provider<CoroutineDispatchers> sessionStoreProvider;

  /**
   * Read second, after the CoroutineDispatchers provider.
   */
  private final Provider<DisplayUserObservable> displayDataProvider;

  /**
   * Private; create is the only way to obtain the factory.
   */
  private GetUserDisplayDataUseCaseFactory(Provider<CoroutineDispatchers> sessionStoreProvider,
      Provider<DisplayUserObservable> displayDataProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.displayDataProvider = displayDataProvider;
  }

  @Override
  public GetUserDisplayDataUseCase get() {
    return newInstance(sessionStoreProvider.get(), displayDataProvider.get());
  }

  public static GetUserDisplayDataUseCaseFactory create(
      Provider<CoroutineDispatchers> sessionStoreProvider,
      Provider<DisplayUserObservable> displayDataProvider) {
    return new GetUserDisplayDataUseCaseFactory(sessionStoreProvider, displayDataProvider);
  }

  /**
   * Lets callers construct the use case directly, without going through providers.
   */
  public static GetUserDisplayDataUseCase newInstance(CoroutineDispatchers dispatchers,
      DisplayUserObservable displayData) {
    return new GetUserDisplayDataUseCase(dispatchers, displayData);
  }
}
