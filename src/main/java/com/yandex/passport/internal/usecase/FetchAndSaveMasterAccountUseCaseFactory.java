/*
 * Supplies FetchAndSaveMasterAccountUseCase objects to Dagger, feeding them dispatchers, a
 * FetchMasterAccountUseCase and an AccountsSaver. The fetch dependency is itself a use case, so
 * resolving its provider in get may pull in that use case's own dependency chain before
 * newInstance assembles this one.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;


public final class FetchAndSaveMasterAccountUseCaseFactory implements Factory<FetchAndSaveMasterAccountUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;

  /**
   * Provider for the nested use case, held as a Provider so that its resolution waits until get.
   */
  private final Provider<FetchMasterAccountUseCase> fetchMasterAccountUseCase;

  private final Provider<AccountsSaver> accounts;

  public FetchAndSaveMasterAccountUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<FetchMasterAccountUseCase> fetchMasterAccountUseCase, Provider<AccountsSaver> accounts) {
    this.dispatchers = dispatchers;
    this.fetchMasterAccountUseCase = fetchMasterAccountUseCase;
    this.accounts = accounts;
  }

  public static FetchAndSaveMasterAccountUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<FetchMasterAccountUseCase> fetchMasterAccountUseCase, Provider<AccountsSaver> accounts) {
    return new FetchAndSaveMasterAccountUseCaseFactory(dispatchers, fetchMasterAccountUseCase, accounts);
  }

  public static FetchAndSaveMasterAccountUseCase newInstance(CoroutineDispatchers dispatchers,
      FetchMasterAccountUseCase fetchMasterAccountUseCase, AccountsSaver accounts) {
    return new FetchAndSaveMasterAccountUseCase(dispatchers, fetchMasterAccountUseCase, accounts);
  }

  @Override
  public FetchAndSaveMasterAccountUseCase get() {
    // Providers are resolved left to right in argument order, which is Java's evaluation order for
    // method arguments, and this matches the constructor order.
    return newInstance(dispatchers.get(), fetchMasterAccountUseCase.get(), accounts.get());
  }
}
