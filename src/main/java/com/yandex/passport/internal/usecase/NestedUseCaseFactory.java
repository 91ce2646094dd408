/*
 * Builds the nested AuthQrUrlUseCase.AuthQrRetryUseCase from dispatchers and an AuthQrUrlUseCase.
 * get() resolves both stored providers and forwards them through newInstance.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;


public final class NestedUseCaseFactory implements Factory<AuthQrUrlUseCase.AuthQrRetryUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;
  /**
   * Supplies the AuthQrUrlUseCase handed to each retry instance. ProfileUseCaseFactory produces
   * that type.
   */
  private final Provider<AuthQrUrlUseCase> useCase;

  public NestedUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<AuthQrUrlUseCase> useCase) {
    this.dispatchers = dispatchers;
    this.useCase = useCase;
  }

  public static NestedUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<AuthQrUrlUseCase> useCase) {
    return new NestedUseCaseFactory(dispatchers, useCase);
  }

  public static AuthQrUrlUseCase.AuthQrRetryUseCase newInstance(CoroutineDispatchers dispatchers,
      AuthQrUrlUseCase useCase) {
    return new AuthQrUrlUseCase.AuthQrRetryUseCase(dispatchers, useCase);
  }

  @Override
  public AuthQrUrlUseCase.AuthQrRetryUseCase get() {
    // A new retry object is built on every call, and each one receives whatever useCase.get()
    // returns at that moment.
    return newInstance(dispatchers.get(), useCase.get());
  }
}
