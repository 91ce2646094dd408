/*
 * Builds LogoutUseCase objects for Dagger from six providers: coroutine dispatchers, the bootstrap
 * accounts provider, a ClientTokenDroppingInteractor, current account storage, the event reporter
 * and a SetAccountsFlagUseCase. create stores the providers. Each get resolves all six in
 * constructor order and passes them to newInstance, which runs the LogoutUseCase constructor. One
 * dependency is itself a use case, so resolving it may run another factory in the graph.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor;


public final class LogoutUseCaseFactory implements Factory<LogoutUseCase> {
  private final Provider<CoroutineDispatchers> coroutinesProvider;

  private final Provider<BootstrapAccountsProvider> accountsProvider;

  private final Provider<ClientTokenDroppingInteractor> tokensProvider;

  private final Provider<CurrentAccountStorage> accountManagerProvider;

  private final Provider<EventReporter> analyticsProvider;

  /**
   * Supplies another use case rather than a plain service. Whatever builds SetAccountsFlagUseCase
   * runs when get reads this provider, once for each LogoutUseCase.
   */
  private final Provider<SetAccountsFlagUseCase> logoutHelperProvider;

  public LogoutUseCaseFactory(
      Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<ClientTokenDroppingInteractor> tokensProvider,
      Provider<CurrentAccountStorage> accountManagerProvider, Provider<EventReporter> analyticsProvider,
      Provider<SetAccountsFlagUseCase> logoutHelperProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.accountsProvider = accountsProvider;
    this.tokensProvider = tokensProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.logoutHelperProvider = logoutHelperProvider;
  }

  public static LogoutUseCaseFactory create(
      Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<ClientTokenDroppingInteractor> tokensProvider,
      Provider<CurrentAccountStorage> accountManagerProvider, Provider<EventReporter> analyticsProvider,
      Provider<SetAccountsFlagUseCase> logoutHelperProvider) {
    return new LogoutUseCaseFactory(coroutinesProvider, accountsProvider, tokensProvider, accountManagerProvider, analyticsProvider, logoutHelperProvider);
  }

  /**
   * Six parameters, all of distinct types, so a misordered call in get fails to compile instead of
   * wiring the wrong object.
   */
  public static LogoutUseCase newInstance(CoroutineDispatchers coroutines,
      BootstrapAccountsProvider accounts, ClientTokenDroppingInteractor tokens, CurrentAccountStorage accountManager,
      EventReporter analytics, SetAccountsFlagUseCase logoutHelper) {
    return new LogoutUseCase(coroutines, accounts, tokens, accountManager, analytics, logoutHelper);
  }

  @Override
  public LogoutUseCase get() {
    // Reads each provider exactly once per call.
    return newInstance(coroutinesProvider.get(), accountsProvider.get(), tokensProvider.get(), accountManagerProvider.get(), analyticsProvider.get(), logoutHelperProvider.get());
  }
}
