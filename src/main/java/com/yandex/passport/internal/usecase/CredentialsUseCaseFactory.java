/*
 * Supplies AccountTokenUseCase instances. The stored providers for dispatchers, master credentials
 * and the account manager helper are resolved only inside get(), whose values newInstance forwards
 * to the use case constructor.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;


/**
 * The Factory type argument, not the class name, decides the product type: AccountTokenUseCase.
 */
public final class CredentialsUseCaseFactory implements Factory<AccountTokenUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;
  private final Provider<MasterCredentialsProvider> credentialsProvider;
  private final Provider<AndroidAccountManagerHelper> accountManagerHelper;

  public CredentialsUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<MasterCredentialsProvider> credentialsProvider,
      Provider<AndroidAccountManagerHelper> accountManagerHelper) {
    this.dispatchers = dispatchers;
    this.credentialsProvider = credentialsProvider;
    this.accountManagerHelper = accountManagerHelper;
  }

  public static CredentialsUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<MasterCredentialsProvider> credentialsProvider,
      Provider<AndroidAccountManagerHelper> accountManagerHelper) {
    return new CredentialsUseCaseFactory(dispatchers, credentialsProvider, accountManagerHelper);
  }

  public static AccountTokenUseCase newInstance(CoroutineDispatchers dispatchers,
      MasterCredentialsProvider credentialsProvider, AndroidAccountManagerHelper accountManagerHelper) {
    // Positional forwarding, so the three arguments must keep the use case constructor's order.
    return new AccountTokenUseCase(dispatchers, credentialsProvider, accountManagerHelper);
  }

  @Override
  public AccountTokenUseCase get() {
    // Resolution order is dispatchers, credentialsProvider, accountManagerHelper, and the call
    // builds a new instance every time.
    return newInstance(dispatchers.get(), credentialsProvider.get(), accountManagerHelper.get());
  }
}
