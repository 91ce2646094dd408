/*
 * Supplies DeleteAccountUseCase objects to Dagger, combining dispatchers, an AccountsUpdater, an
 * EventReporter and a DatabaseHelper. The constructor or create captures the providers, and they
 * are resolved only in get, once each per call, before newInstance builds the use case.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.database.DatabaseHelper;


public final class DeleteAccountUseCaseFactory implements Factory<DeleteAccountUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;

  private final Provider<AccountsUpdater> accountsUpdater;

  /**
   * Held under the name analytics, this provider supplies the EventReporter that is passed third
   * to the use case.
   */
  private final Provider<EventReporter> analytics;

  private final Provider<DatabaseHelper> databaseHelper;

  public DeleteAccountUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<AccountsUpdater> accountsUpdater, Provider<EventReporter> analytics,
      Provider<DatabaseHelper> databaseHelper) {
    this.dispatchers = dispatchers;
    this.accountsUpdater = accountsUpdater;
    this.analytics = analytics;
    this.databaseHelper = databaseHelper;
  }

  public static DeleteAccountUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<AccountsUpdater> accountsUpdater, Provider<EventReporter> analytics,
      Provider<DatabaseHelper> databaseHelper) {
    return new DeleteAccountUseCaseFactory(dispatchers, accountsUpdater, analytics, databaseHelper);
  }

  /**
   * Pure construction with no provider lookups, for callers that already hold the four
   * dependencies. The parameter order mirrors the DeleteAccountUseCase constructor and must be
   * kept in step with it.
   */
  public static DeleteAccountUseCase newInstance(CoroutineDispatchers dispatchers,
      AccountsUpdater accountsUpdater, EventReporter analytics, DatabaseHelper databaseHelper) {
    return new DeleteAccountUseCase(dispatchers, accountsUpdater, analytics, databaseHelper);
  }

  @Override
  public DeleteAccountUseCase get() {
    return newInstance(dispatchers.get(), accountsUpdater.get(), analytics.get(), databaseHelper.get());
  }
}
