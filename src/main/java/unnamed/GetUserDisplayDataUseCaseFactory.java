package unnamed;

import com.yandex.messaging.user.GetUserDisplayDataUseCase;

/**
 * Each get() builds a new GetUserDisplayDataUseCase.
 */
public final class GetUserDisplayDataUseCaseFactory implements InstanceFactory<GetUserDisplayDataUseCase> {
  private final Provider2<Dispatchers2> sessionStoreProvider;

  /**
   * Read second, after the Dispatchers2 provider.
   */
  private final Provider2<UserDisplayDataSource> displayDataProvider;

  private GetUserDisplayDataUseCaseFactory(Provider2<Dispatchers2> sessionStoreProvider,
      Provider2<UserDisplayDataSource> displayDataProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.displayDataProvider = displayDataProvider;
  }

  @Override
  public GetUserDisplayDataUseCase get() {
    return newInstance(sessionStoreProvider.get(), displayDataProvider.get());
  }

  public static GetUserDisplayDataUseCaseFactory create(
      Provider2<Dispatchers2> sessionStoreProvider,
      Provider2<UserDisplayDataSource> displayDataProvider) {
    return new GetUserDisplayDataUseCaseFactory(sessionStoreProvider, displayDataProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build without providers.
   */
  public static GetUserDisplayDataUseCase newInstance(Dispatchers2 dispatchers,
      UserDisplayDataSource displayData) {
    return new GetUserDisplayDataUseCase(dispatchers, displayData);
  }
}
