package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.SessionReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies ProcessAuthorizationResultUseCase, built from a dispatcher set, an AccountsSaver, a
 * DatabaseHelper and a SessionReporter.
 */
public final class DatabaseAccountUseCaseFactory implements AuthToken<ProcessAuthorizationResultUseCase> {
  private final BrickProvider<CoroutineDispatchers> coroutinesProvider;

  private final BrickProvider<AccountsSaver> accountsGatewayProvider;

  private final BrickProvider<DatabaseHelper> databaseProvider;

  private final BrickProvider<SessionReporter> reporterProvider;

  /**
   * No argument is validated. A null provider surfaces as a NullPointerException from get(), not
   * here.
   */
  public DatabaseAccountUseCaseFactory(BrickProvider<CoroutineDispatchers> coroutinesProvider,
      BrickProvider<AccountsSaver> accountsGatewayProvider, BrickProvider<DatabaseHelper> databaseProvider,
      BrickProvider<SessionReporter> reporterProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.accountsGatewayProvider = accountsGatewayProvider;
    this.databaseProvider = databaseProvider;
    this.reporterProvider = reporterProvider;
  }

  public static DatabaseAccountUseCaseFactory create(BrickProvider<CoroutineDispatchers> coroutinesProvider,
      BrickProvider<AccountsSaver> accountsGatewayProvider, BrickProvider<DatabaseHelper> databaseProvider,
      BrickProvider<SessionReporter> reporterProvider) {
    return new DatabaseAccountUseCaseFactory(coroutinesProvider, accountsGatewayProvider, databaseProvider, reporterProvider);
  }

  /**
   * Parameter order mirrors the ProcessAuthorizationResultUseCase constructor. The types are all
   * distinct, so a swap will not compile.
   */
  public static ProcessAuthorizationResultUseCase newInstance(CoroutineDispatchers coroutines,
      AccountsSaver accountsGateway, DatabaseHelper helper, SessionReporter reporter) {
    return new ProcessAuthorizationResultUseCase(coroutines, accountsGateway, helper, reporter);
  }

  @Override
  public ProcessAuthorizationResultUseCase get() {
    // A new use case object is returned on each call.
    return newInstance(coroutinesProvider.get(), accountsGatewayProvider.get(), databaseProvider.get(), reporterProvider.get());
  }
}
