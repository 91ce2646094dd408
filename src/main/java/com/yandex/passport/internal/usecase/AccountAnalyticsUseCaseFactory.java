/*
 * Builds SetCurrentAccountUseCase objects for Dagger from four providers: coroutine dispatchers,
 * the bootstrap accounts provider, current account storage and the event reporter. The component
 * calls create once with the providers, then calls get whenever it needs a use case. get pulls one
 * value from each provider and passes them to newInstance, which runs the SetCurrentAccountUseCase
 * constructor.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;


/**
 * Caches nothing, so each get returns a new SetCurrentAccountUseCase. Whether its dependencies are
 * shared between use cases depends only on what the providers hand out.
 */
public final class AccountAnalyticsUseCaseFactory implements Factory<SetCurrentAccountUseCase> {
  private final Provider<CoroutineDispatchers> coroutinesProvider;

  private final Provider<BootstrapAccountsProvider> accountsProvider;

  private final Provider<CurrentAccountStorage> accountProvider;

  private final Provider<EventReporter> analyticsProvider;

  public AccountAnalyticsUseCaseFactory(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<CurrentAccountStorage> accountProvider, Provider<EventReporter> analyticsProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.accountsProvider = accountsProvider;
    this.accountProvider = accountProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static AccountAnalyticsUseCaseFactory create(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<CurrentAccountStorage> accountProvider, Provider<EventReporter> analyticsProvider) {
    return new AccountAnalyticsUseCaseFactory(coroutinesProvider, accountsProvider, accountProvider, analyticsProvider);
  }

  public static SetCurrentAccountUseCase newInstance(CoroutineDispatchers coroutines,
      BootstrapAccountsProvider accounts, CurrentAccountStorage account, EventReporter analytics) {
    return new SetCurrentAccountUseCase(coroutines, accounts, account, analytics);
  }

  @Override
  public SetCurrentAccountUseCase get() {
    // Java evaluates arguments left to right, so the providers are read in constructor order. Each
    // parameter has a distinct type, so a misordered call here fails to compile.
    return newInstance(coroutinesProvider.get(), accountsProvider.get(), accountProvider.get(), analyticsProvider.get());
  }
}
