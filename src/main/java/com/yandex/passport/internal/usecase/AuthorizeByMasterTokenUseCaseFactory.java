/*
 * Produces AuthorizeByMasterTokenUseCase from three providers. The constructor and create only
 * store the providers. get() resolves each provider once and passes the results through
 * newInstance to the use case constructor, so every get() yields a new instance.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;


public final class AuthorizeByMasterTokenUseCaseFactory implements Factory<AuthorizeByMasterTokenUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;
  private final Provider<FetchMasterAccountUseCase> fetchMasterAccountUseCase;
  /**
   * The field named accountsUpdater is a provider of AccountsSaver, and it fills the use case's
   * third constructor argument.
   */
  private final Provider<AccountsSaver> accountsUpdater;

  public AuthorizeByMasterTokenUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<FetchMasterAccountUseCase> fetchMasterAccountUseCase,
      Provider<AccountsSaver> accountsUpdater) {
    this.dispatchers = dispatchers;
    this.fetchMasterAccountUseCase = fetchMasterAccountUseCase;
    this.accountsUpdater = accountsUpdater;
  }

  public static AuthorizeByMasterTokenUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<FetchMasterAccountUseCase> fetchMasterAccountUseCase, Provider<AccountsSaver> accountsUpdater) {
    return new AuthorizeByMasterTokenUseCaseFactory(dispatchers, fetchMasterAccountUseCase, accountsUpdater);
  }

  public static AuthorizeByMasterTokenUseCase newInstance(CoroutineDispatchers dispatchers,
      FetchMasterAccountUseCase fetchMasterAccountUseCase, AccountsSaver accountsUpdater) {
    // Usable directly by code that already holds the three dependencies, without any providers.
    return new AuthorizeByMasterTokenUseCase(dispatchers, fetchMasterAccountUseCase, accountsUpdater);
  }

  @Override
  public AuthorizeByMasterTokenUseCase get() {
    // Each provider is asked exactly once per call, in the order dispatchers,
    // fetchMasterAccountUseCase, accountsUpdater.
    return newInstance(dispatchers.get(), fetchMasterAccountUseCase.get(), accountsUpdater.get());
  }
}
