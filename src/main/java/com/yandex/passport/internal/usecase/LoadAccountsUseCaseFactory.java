/*
 * Builds LoadAccountsUseCase objects for Dagger from providers of coroutine dispatchers, the
 * bootstrap accounts provider and the account filter repository. get resolves the three in
 * constructor order and hands them to newInstance, which creates a new use case on each call.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.filter.AccountFilterRepository;


public final class LoadAccountsUseCaseFactory implements Factory<LoadAccountsUseCase> {
  private final Provider<CoroutineDispatchers> coroutinesProvider;

  private final Provider<BootstrapAccountsProvider> accountsProvider;

  private final Provider<AccountFilterRepository> filterRepositoryProvider;

  public LoadAccountsUseCaseFactory(
      Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<AccountFilterRepository> filterRepositoryProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.accountsProvider = accountsProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  public static LoadAccountsUseCaseFactory create(
      Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<AccountFilterRepository> filterRepositoryProvider) {
    return new LoadAccountsUseCaseFactory(coroutinesProvider, accountsProvider, filterRepositoryProvider);
  }

  /**
   * Can be called directly with ready-made dependencies, for example from a test that passes its
   * own repository, without going through the providers.
   */
  public static LoadAccountsUseCase newInstance(CoroutineDispatchers coroutines,
      BootstrapAccountsProvider accounts, AccountFilterRepository repository) {
    return new LoadAccountsUseCase(coroutines, accounts, repository);
  }

  @Override
  public LoadAccountsUseCase get() {
    // All three providers are read on every get, in left-to-right argument order.
    return newInstance(coroutinesProvider.get(), accountsProvider.get(), filterRepositoryProvider.get());
  }
}
