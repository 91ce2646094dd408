/*
 * Supplies FindMasterAccountUseCase objects to Dagger, built from a coroutine dispatcher set and a
 * bootstrap accounts provider. The constructor and create only store the two providers, and
 * nothing is resolved until get. Then get pulls one value from each provider and hands them to
 * newInstance.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;


public final class AccountUseCaseFactory implements Factory<FindMasterAccountUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;

  private final Provider<BootstrapAccountsProvider> accounts;

  public AccountUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<BootstrapAccountsProvider> accounts) {
    this.dispatchers = dispatchers;
    this.accounts = accounts;
  }

  public static AccountUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<BootstrapAccountsProvider> accounts) {
    return new AccountUseCaseFactory(dispatchers, accounts);
  }

  public static FindMasterAccountUseCase newInstance(CoroutineDispatchers dispatchers,
      BootstrapAccountsProvider accounts) {
    return new FindMasterAccountUseCase(dispatchers, accounts);
  }

  @Override
  public FindMasterAccountUseCase get() {
    // Each call queries both providers again, so whether two results share dependencies depends on
    // how those providers are scoped.
    return newInstance(dispatchers.get(), accounts.get());
  }
}
