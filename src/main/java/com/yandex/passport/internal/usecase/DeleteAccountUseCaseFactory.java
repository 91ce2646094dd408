package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.database.DatabaseHelper;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies DeleteAccountUseCase with dispatchers, the accounts updater, the event reporter and the
 * database helper. Nothing is resolved at construction time.
 */
public final class DeleteAccountUseCaseFactory implements AuthToken<DeleteAccountUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;

  private final BrickProvider<AccountsUpdater> accountsUpdater;

  private final BrickProvider<EventReporter> analytics;

  private final BrickProvider<DatabaseHelper> databaseHelper;

  public DeleteAccountUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<AccountsUpdater> accountsUpdater, BrickProvider<EventReporter> analytics,
      BrickProvider<DatabaseHelper> databaseHelper) {
    this.dispatchers = dispatchers;
    this.accountsUpdater = accountsUpdater;
    this.analytics = analytics;
    this.databaseHelper = databaseHelper;
  }

  public static DeleteAccountUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<AccountsUpdater> accountsUpdater, BrickProvider<EventReporter> analytics,
      BrickProvider<DatabaseHelper> databaseHelper) {
    return new DeleteAccountUseCaseFactory(dispatchers, accountsUpdater, analytics, databaseHelper);
  }

  /**
   * Builds the use case directly from instances the caller already holds, bypassing the providers.
   * The argument order matches the DeleteAccountUseCase constructor.
   */
  public static DeleteAccountUseCase newInstance(CoroutineDispatchers dispatchers,
      AccountsUpdater accountsUpdater, EventReporter analytics, DatabaseHelper databaseHelper) {
    return new DeleteAccountUseCase(dispatchers, accountsUpdater, analytics, databaseHelper);
  }

  @Override
  public DeleteAccountUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in this order on every
    // call.
    return newInstance(dispatchers.get(), accountsUpdater.get(), analytics.get(), databaseHelper.get());
  }
}
