package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces FindMasterAccountUseCase from dispatchers and BootstrapAccountsProvider.
 */
public final class AccountUseCaseFactory implements AuthToken<FindMasterAccountUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;

  private final BrickProvider<BootstrapAccountsProvider> accounts;

  public AccountUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<BootstrapAccountsProvider> accounts) {
    this.dispatchers = dispatchers;
    this.accounts = accounts;
  }

  public static AccountUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<BootstrapAccountsProvider> accounts) {
    return new AccountUseCaseFactory(dispatchers, accounts);
  }

  public static FindMasterAccountUseCase newInstance(CoroutineDispatchers dispatchers,
      BootstrapAccountsProvider accounts) {
    return new FindMasterAccountUseCase(dispatchers, accounts);
  }

  @Override
  public FindMasterAccountUseCase get() {
    // Both providers are resolved on each call, so a new use case is returned every time.
    return newInstance(dispatchers.get(), accounts.get());
  }
}
