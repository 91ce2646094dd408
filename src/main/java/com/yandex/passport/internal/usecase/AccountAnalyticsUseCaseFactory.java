package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces SetCurrentAccountUseCase. It takes both BootstrapAccountsProvider and
 * CurrentAccountStorage, held in adjacent fields with similar names, accountsProvider and
 * accountProvider.
 */
public final class AccountAnalyticsUseCaseFactory implements AuthToken<SetCurrentAccountUseCase> {
  private final BrickProvider<CoroutineDispatchers> coroutinesProvider;

  private final BrickProvider<BootstrapAccountsProvider> accountsProvider;

  /**
   * Distinct from accountsProvider above: this one supplies CurrentAccountStorage.
   */
  private final BrickProvider<CurrentAccountStorage> accountProvider;

  private final BrickProvider<EventReporter> analyticsProvider;

  public AccountAnalyticsUseCaseFactory(BrickProvider<CoroutineDispatchers> coroutinesProvider,
      BrickProvider<BootstrapAccountsProvider> accountsProvider,
      BrickProvider<CurrentAccountStorage> accountProvider, BrickProvider<EventReporter> analyticsProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.accountsProvider = accountsProvider;
    this.accountProvider = accountProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static AccountAnalyticsUseCaseFactory create(BrickProvider<CoroutineDispatchers> coroutinesProvider,
      BrickProvider<BootstrapAccountsProvider> accountsProvider,
      BrickProvider<CurrentAccountStorage> accountProvider, BrickProvider<EventReporter> analyticsProvider) {
    return new AccountAnalyticsUseCaseFactory(coroutinesProvider, accountsProvider, accountProvider, analyticsProvider);
  }

  /**
   * Parameter order matches the SetCurrentAccountUseCase constructor. Distinct types make a swap a
   * compile error.
   */
  public static SetCurrentAccountUseCase newInstance(CoroutineDispatchers coroutines,
      BootstrapAccountsProvider accounts, CurrentAccountStorage account, EventReporter analytics) {
    return new SetCurrentAccountUseCase(coroutines, accounts, account, analytics);
  }

  @Override
  public SetCurrentAccountUseCase get() {
    // A new SetCurrentAccountUseCase is built on each call.
    return newInstance(coroutinesProvider.get(), accountsProvider.get(), accountProvider.get(), analyticsProvider.get());
  }
}
