package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.filter.AccountFilterRepository;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies LoadAccountsUseCase. No dependency is resolved until get() is called.
 */
public final class LoadAccountsUseCaseFactory implements AuthToken<LoadAccountsUseCase> {
  private final BrickProvider<CoroutineDispatchers> coroutinesProvider;

  private final BrickProvider<BootstrapAccountsProvider> accountsProvider;

  private final BrickProvider<AccountFilterRepository> filterRepositoryProvider;

  public LoadAccountsUseCaseFactory(
      BrickProvider<CoroutineDispatchers> coroutinesProvider,
      BrickProvider<BootstrapAccountsProvider> accountsProvider,
      BrickProvider<AccountFilterRepository> filterRepositoryProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.accountsProvider = accountsProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  public static LoadAccountsUseCaseFactory create(
      BrickProvider<CoroutineDispatchers> coroutinesProvider,
      BrickProvider<BootstrapAccountsProvider> accountsProvider,
      BrickProvider<AccountFilterRepository> filterRepositoryProvider) {
    return new LoadAccountsUseCaseFactory(coroutinesProvider, accountsProvider, filterRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the use case without providers.
   * Argument order must match the LoadAccountsUseCase constructor.
   */
  public static LoadAccountsUseCase newInstance(CoroutineDispatchers coroutines,
      BootstrapAccountsProvider accounts, AccountFilterRepository repository) {
    return new LoadAccountsUseCase(coroutines, accounts, repository);
  }

  @Override
  public LoadAccountsUseCase get() {
    // Each call yields a new use case. Whether the dependencies themselves are shared depends on
    // what each provider returns.
    return newInstance(coroutinesProvider.get(), accountsProvider.get(), filterRepositoryProvider.get());
  }
}
