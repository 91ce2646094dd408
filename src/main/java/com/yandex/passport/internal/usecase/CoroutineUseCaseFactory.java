package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces AccountsHierarchyUseCase, whose only dependency is the dispatcher set.
 */
public final class CoroutineUseCaseFactory implements AuthToken<AccountsHierarchyUseCase> {
  private final BrickProvider<CoroutineDispatchers> coroutinesProvider;

  public CoroutineUseCaseFactory(BrickProvider<CoroutineDispatchers> coroutinesProvider) {
    this.coroutinesProvider = coroutinesProvider;
  }

  public static CoroutineUseCaseFactory create(BrickProvider<CoroutineDispatchers> coroutinesProvider) {
    return new CoroutineUseCaseFactory(coroutinesProvider);
  }

  public static AccountsHierarchyUseCase newInstance(CoroutineDispatchers coroutines) {
    return new AccountsHierarchyUseCase(coroutines);
  }

  @Override
  public AccountsHierarchyUseCase get() {
    // Resolves the dispatchers on each call and returns a new AccountsHierarchyUseCase every time.
    return newInstance(coroutinesProvider.get());
  }
}
