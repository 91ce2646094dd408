/*
 * Dagger factory for an AccountsHierarchyUseCase whose only dependency is the coroutine
 * dispatchers. get reads the provider once per call and constructs a new use case each time.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;


public final class CoroutineUseCaseFactory implements Factory<AccountsHierarchyUseCase> {
  private final Provider<CoroutineDispatchers> coroutinesProvider;

  public CoroutineUseCaseFactory(Provider<CoroutineDispatchers> coroutinesProvider) {
    this.coroutinesProvider = coroutinesProvider;
  }

  public static CoroutineUseCaseFactory create(Provider<CoroutineDispatchers> coroutinesProvider) {
    return new CoroutineUseCaseFactory(coroutinesProvider);
  }

  public static AccountsHierarchyUseCase newInstance(CoroutineDispatchers coroutines) {
    return new AccountsHierarchyUseCase(coroutines);
  }

  @Override
  public AccountsHierarchyUseCase get() {
    // No instance is cached, so two get calls return two distinct use cases.
    return newInstance(coroutinesProvider.get());
  }
}
