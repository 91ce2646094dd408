/*
 * Builds ProcessAuthorizationResultUseCase objects for Dagger from four providers: coroutine
 * dispatchers, the accounts saver, the database helper and the session reporter. create keeps the
 * providers. get resolves all four in constructor order and passes them through newInstance, so
 * each get returns a new use case.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.SessionReporter;


public final class DatabaseAccountUseCaseFactory implements Factory<ProcessAuthorizationResultUseCase> {
  private final Provider<CoroutineDispatchers> coroutinesProvider;

  private final Provider<AccountsSaver> accountsGatewayProvider;

  private final Provider<DatabaseHelper> databaseProvider;

  private final Provider<SessionReporter> reporterProvider;

  public DatabaseAccountUseCaseFactory(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<AccountsSaver> accountsGatewayProvider, Provider<DatabaseHelper> databaseProvider,
      Provider<SessionReporter> reporterProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.accountsGatewayProvider = accountsGatewayProvider;
    this.databaseProvider = databaseProvider;
    this.reporterProvider = reporterProvider;
  }

  public static DatabaseAccountUseCaseFactory create(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<AccountsSaver> accountsGatewayProvider, Provider<DatabaseHelper> databaseProvider,
      Provider<SessionReporter> reporterProvider) {
    return new DatabaseAccountUseCaseFactory(coroutinesProvider, accountsGatewayProvider, databaseProvider, reporterProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the use case without providers.
   * The parameter types are all distinct, so swapping arguments in get would not compile.
   */
  public static ProcessAuthorizationResultUseCase newInstance(CoroutineDispatchers coroutines,
      AccountsSaver accountsGateway, DatabaseHelper helper, SessionReporter reporter) {
    return new ProcessAuthorizationResultUseCase(coroutines, accountsGateway, helper, reporter);
  }

  @Override
  public ProcessAuthorizationResultUseCase get() {
    // All four providers are read on every call, left to right. A provider that makes new objects
    // therefore gives each use case its own dependency.
    return newInstance(coroutinesProvider.get(), accountsGatewayProvider.get(), databaseProvider.get(), reporterProvider.get());
  }
}
