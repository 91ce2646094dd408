package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds the nested AuthQrRetryUseCase, which needs an AuthQrUrlUseCase of its own.
 */
public final class NestedUseCaseFactory implements AuthToken<AuthQrUrlUseCase.AuthQrRetryUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;
  private final BrickProvider<AuthQrUrlUseCase> useCase;

  public NestedUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<AuthQrUrlUseCase> useCase) {
    this.dispatchers = dispatchers;
    this.useCase = useCase;
  }

  public static NestedUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<AuthQrUrlUseCase> useCase) {
    return new NestedUseCaseFactory(dispatchers, useCase);
  }

  public static AuthQrUrlUseCase.AuthQrRetryUseCase newInstance(CoroutineDispatchers dispatchers,
      AuthQrUrlUseCase useCase) {
    return new AuthQrUrlUseCase.AuthQrRetryUseCase(dispatchers, useCase);
  }

  /**
   * The inner use case comes from useCase.get() on every call. Each retry use case gets whatever
   * instance that provider returns at that moment.
   */
  @Override
  public AuthQrUrlUseCase.AuthQrRetryUseCase get() {
    return newInstance(dispatchers.get(), useCase.get());
  }
}
