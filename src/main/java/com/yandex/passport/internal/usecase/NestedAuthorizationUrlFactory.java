/*
 * Builds the nested UserMenuUrlUseCase.UserMenuUrlRetryUseCase from dispatchers and an outer
 * UserMenuUrlUseCase. Both providers are held until get(), which resolves them and constructs a
 * new retry use case through newInstance.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;


public final class NestedAuthorizationUrlFactory implements Factory<UserMenuUrlUseCase.UserMenuUrlRetryUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;
  /**
   * This provider supplies the UserMenuUrlUseCase that the retry use case receives.
   * UserMenuUrlUseCaseFactory in this package produces that type.
   */
  private final Provider<UserMenuUrlUseCase> authorizationUrlProvider;

  public NestedAuthorizationUrlFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<UserMenuUrlUseCase> authorizationUrlProvider) {
    this.dispatchers = dispatchers;
    this.authorizationUrlProvider = authorizationUrlProvider;
  }

  public static NestedAuthorizationUrlFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<UserMenuUrlUseCase> authorizationUrlProvider) {
    return new NestedAuthorizationUrlFactory(dispatchers, authorizationUrlProvider);
  }

  public static UserMenuUrlUseCase.UserMenuUrlRetryUseCase newInstance(CoroutineDispatchers dispatchers,
      UserMenuUrlUseCase authorizationUrlProvider) {
    return new UserMenuUrlUseCase.UserMenuUrlRetryUseCase(dispatchers, authorizationUrlProvider);
  }

  @Override
  public UserMenuUrlUseCase.UserMenuUrlRetryUseCase get() {
    // The outer use case is fetched on every call, so whether it is shared between retry instances
    // depends on the provider passed in.
    return newInstance(dispatchers.get(), authorizationUrlProvider.get());
  }
}
