package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds UserMenuUrlRetryUseCase, the nested type whose constructor takes a UserMenuUrlUseCase.
 */
public final class NestedAuthorizationUrlFactory implements AuthToken<UserMenuUrlUseCase.UserMenuUrlRetryUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;
  private final BrickProvider<UserMenuUrlUseCase> authorizationUrlProvider;

  public NestedAuthorizationUrlFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<UserMenuUrlUseCase> authorizationUrlProvider) {
    this.dispatchers = dispatchers;
    this.authorizationUrlProvider = authorizationUrlProvider;
  }

  public static NestedAuthorizationUrlFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<UserMenuUrlUseCase> authorizationUrlProvider) {
    return new NestedAuthorizationUrlFactory(dispatchers, authorizationUrlProvider);
  }

  public static UserMenuUrlUseCase.UserMenuUrlRetryUseCase newInstance(CoroutineDispatchers dispatchers,
      UserMenuUrlUseCase authorizationUrlProvider) {
    return new UserMenuUrlUseCase.UserMenuUrlRetryUseCase(dispatchers, authorizationUrlProvider);
  }

  /**
   * The inner use case is fetched from its provider on every call. Each retry use case gets
   * whatever instance that provider hands out then.
   */
  @Override
  public UserMenuUrlUseCase.UserMenuUrlRetryUseCase get() {
    return newInstance(dispatchers.get(), authorizationUrlProvider.get());
  }
}
