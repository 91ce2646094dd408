package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider of AuthorizeByMasterTokenUseCase. It takes a FetchMasterAccountUseCase rather than the
 * fetch-and-save variant, together with an AccountsSaver.
 */
public final class AuthorizeByMasterTokenUseCaseFactory implements AuthToken<AuthorizeByMasterTokenUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;
  private final BrickProvider<FetchMasterAccountUseCase> fetchMasterAccountUseCase;
  /**
   * Typed AccountsSaver under the name accountsUpdater.
   */
  private final BrickProvider<AccountsSaver> accountsUpdater;

  public AuthorizeByMasterTokenUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<FetchMasterAccountUseCase> fetchMasterAccountUseCase,
      BrickProvider<AccountsSaver> accountsUpdater) {
    this.dispatchers = dispatchers;
    this.fetchMasterAccountUseCase = fetchMasterAccountUseCase;
    this.accountsUpdater = accountsUpdater;
  }

  public static AuthorizeByMasterTokenUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<FetchMasterAccountUseCase> fetchMasterAccountUseCase, BrickProvider<AccountsSaver> accountsUpdater) {
    return new AuthorizeByMasterTokenUseCaseFactory(dispatchers, fetchMasterAccountUseCase, accountsUpdater);
  }

  public static AuthorizeByMasterTokenUseCase newInstance(CoroutineDispatchers dispatchers,
      FetchMasterAccountUseCase fetchMasterAccountUseCase, AccountsSaver accountsUpdater) {
    return new AuthorizeByMasterTokenUseCase(dispatchers, fetchMasterAccountUseCase, accountsUpdater);
  }

  /**
   * Three provider lookups per call, then a new use case.
   */
  @Override
  public AuthorizeByMasterTokenUseCase get() {
    return newInstance(dispatchers.get(), fetchMasterAccountUseCase.get(), accountsUpdater.get());
  }
}
