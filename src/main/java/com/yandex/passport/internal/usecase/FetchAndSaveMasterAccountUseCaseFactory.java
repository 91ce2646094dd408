package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds FetchAndSaveMasterAccountUseCase, which takes a FetchMasterAccountUseCase as input.
 * Getting one here therefore also goes through the provider of that other use case.
 */
public final class FetchAndSaveMasterAccountUseCaseFactory implements AuthToken<FetchAndSaveMasterAccountUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;

  private final BrickProvider<FetchMasterAccountUseCase> fetchMasterAccountUseCase;

  private final BrickProvider<AccountsSaver> accounts;

  public FetchAndSaveMasterAccountUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<FetchMasterAccountUseCase> fetchMasterAccountUseCase, BrickProvider<AccountsSaver> accounts) {
    this.dispatchers = dispatchers;
    this.fetchMasterAccountUseCase = fetchMasterAccountUseCase;
    this.accounts = accounts;
  }

  public static FetchAndSaveMasterAccountUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<FetchMasterAccountUseCase> fetchMasterAccountUseCase, BrickProvider<AccountsSaver> accounts) {
    return new FetchAndSaveMasterAccountUseCaseFactory(dispatchers, fetchMasterAccountUseCase, accounts);
  }

  public static FetchAndSaveMasterAccountUseCase newInstance(CoroutineDispatchers dispatchers,
      FetchMasterAccountUseCase fetchMasterAccountUseCase, AccountsSaver accounts) {
    return new FetchAndSaveMasterAccountUseCase(dispatchers, fetchMasterAccountUseCase, accounts);
  }

  @Override
  public FetchAndSaveMasterAccountUseCase get() {
    // fetchMasterAccountUseCase.get() runs before accounts.get(). If that provider builds a new
    // use case each time, every call here also creates a new fetch use case.
    return newInstance(dispatchers.get(), fetchMasterAccountUseCase.get(), accounts.get());
  }
}
