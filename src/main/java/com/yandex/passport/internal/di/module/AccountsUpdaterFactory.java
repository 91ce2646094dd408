/*
 * Builds an AccountsUpdater for Dagger from ten collaborators: an Android account manager helper,
 * an AccountsChangesAnnouncer, four reporter types, a master-token revoke use case,
 * PassportProperties, a DatabaseHelper and a CurrentAccountStorage. Construction only stores the
 * module and the ten providers. Each get() resolves every provider and passes the instances
 * through the static provideAccountsUpdater to CoreServicesModule.provideAccountsUpdater, which
 * must not return null. Several field names do not match the types they hold, so argument position
 * is what ties each value to its parameter.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.LocalUidReporter;
import com.yandex.passport.internal.report.reporters.SessionReporter;
import com.yandex.passport.internal.report.reporters.StashReporter;
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase;


public final class AccountsUpdaterFactory implements Factory<AccountsUpdater> {
  private final CoreServicesModule module;

  private final Provider<AndroidAccountManagerHelper> accountManagerHelper;

  private final Provider<AccountsChangesAnnouncer> changesAnnouncer;

  /**
   * Holds the EventReporter provider. In get() its value is the fourth argument and fills the
   * eventReporter parameter of provideAccountsUpdater, not the field that shares that name.
   */
  private final Provider<EventReporter> analyticsReporter;

  private final Provider<RevokeMasterTokenUseCase> revokeUseCase;

  /**
   * Holds the StashReporter provider. Its value is the sixth argument and binds to stashReporter.
   */
  private final Provider<StashReporter> reporter;

  /**
   * Holds the SessionReporter provider despite its name. get() passes its value as the seventh
   * argument, which is sessionReporter.
   */
  private final Provider<SessionReporter> eventReporter;

  private final Provider<PassportProperties> properties;

  private final Provider<DatabaseHelper> databaseHelper;

  /**
   * Holds the LocalUidReporter provider. Its value is the tenth argument, just before the account
   * storage.
   */
  private final Provider<LocalUidReporter> diagnosticsReporter;

  private final Provider<CurrentAccountStorage> accountStorage;

  public AccountsUpdaterFactory(CoreServicesModule module,
      Provider<AndroidAccountManagerHelper> accountManagerHelper,
      Provider<AccountsChangesAnnouncer> changesAnnouncer,
      Provider<EventReporter> analyticsReporter,
      Provider<RevokeMasterTokenUseCase> revokeUseCase,
      Provider<StashReporter> reporter,
      Provider<SessionReporter> eventReporter,
      Provider<PassportProperties> properties,
      Provider<DatabaseHelper> databaseHelper,
      Provider<LocalUidReporter> diagnosticsReporter,
      Provider<CurrentAccountStorage> accountStorage) {
    this.module = module;
    this.accountManagerHelper = accountManagerHelper;
    this.changesAnnouncer = changesAnnouncer;
    this.analyticsReporter = analyticsReporter;
    this.revokeUseCase = revokeUseCase;
    this.reporter = reporter;
    this.eventReporter = eventReporter;
    this.properties = properties;
    this.databaseHelper = databaseHelper;
    this.diagnosticsReporter = diagnosticsReporter;
    this.accountStorage = accountStorage;
  }

  public static AccountsUpdaterFactory create(CoreServicesModule module,
      Provider<AndroidAccountManagerHelper> accountManagerHelper,
      Provider<AccountsChangesAnnouncer> changesAnnouncer,
      Provider<EventReporter> analyticsReporter,
      Provider<RevokeMasterTokenUseCase> revokeUseCase,
      Provider<StashReporter> reporter,
      Provider<SessionReporter> eventReporter,
      Provider<PassportProperties> properties,
      Provider<DatabaseHelper> databaseHelper,
      Provider<LocalUidReporter> diagnosticsReporter,
      Provider<CurrentAccountStorage> accountStorage) {
    // The providers are stored in the same order the constructor declares them, so callers of
    // create must supply them in that order.
    return new AccountsUpdaterFactory(module, accountManagerHelper, changesAnnouncer, analyticsReporter, revokeUseCase, reporter, eventReporter, properties, databaseHelper, diagnosticsReporter, accountStorage);
  }

  public static AccountsUpdater provideAccountsUpdater(CoreServicesModule module,
      AndroidAccountManagerHelper accountManagerHelper, AccountsChangesAnnouncer changesAnnouncer,
      EventReporter eventReporter, RevokeMasterTokenUseCase revokeUseCase,
      StashReporter stashReporter, SessionReporter sessionReporter,
      PassportProperties properties, DatabaseHelper databaseHelper,
      LocalUidReporter diagnosticsReporter, CurrentAccountStorage accountStorage) {
    // Values are forwarded in the exact order of the module method's parameter list, so any new
    // dependency must go in the same slot here, in get(), and in both signatures. A null
    // AccountsUpdater makes checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(module.provideAccountsUpdater(accountManagerHelper, changesAnnouncer, eventReporter, revokeUseCase, stashReporter, sessionReporter, properties, databaseHelper, diagnosticsReporter, accountStorage));
  }

  @Override
  public AccountsUpdater get() {
    // Java evaluates these arguments left to right, so the eleven get() calls run in field order,
    // from accountManagerHelper to accountStorage. Any failure in one provider stops the build
    // before the module method is reached.
    return provideAccountsUpdater(module, accountManagerHelper.get(), changesAnnouncer.get(), analyticsReporter.get(), revokeUseCase.get(), reporter.get(), eventReporter.get(), properties.get(), databaseHelper.get(), diagnosticsReporter.get(), accountStorage.get());
  }
}
