package com.yandex.passport.internal.di.module;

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

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Supplies the AccountsUpdater from CoreServicesModule.provideAccountsUpdater, built from ten
 * inputs.
 */
public final class AccountsUpdaterFactory implements AuthToken<AccountsUpdater> {
  private final CoreServicesModule module;

  private final BrickProvider<AndroidAccountManagerHelper> accountManagerHelper;

  private final BrickProvider<AccountsChangesAnnouncer> changesAnnouncer;

  /**
   * Field names don't follow the static method's parameter names. This one (EventReporter) feeds
   * the parameter eventReporter, reporter feeds stashReporter, and the field eventReporter
   * (SessionReporter) feeds sessionReporter.
   */
  private final BrickProvider<EventReporter> analyticsReporter;

  private final BrickProvider<RevokeMasterTokenUseCase> revokeUseCase;

  private final BrickProvider<StashReporter> reporter;

  private final BrickProvider<SessionReporter> eventReporter;

  private final BrickProvider<PassportProperties> properties;

  private final BrickProvider<DatabaseHelper> databaseHelper;

  private final BrickProvider<LocalUidReporter> diagnosticsReporter;

  private final BrickProvider<CurrentAccountStorage> accountStorage;

  public AccountsUpdaterFactory(CoreServicesModule module,
      BrickProvider<AndroidAccountManagerHelper> accountManagerHelper,
      BrickProvider<AccountsChangesAnnouncer> changesAnnouncer,
      BrickProvider<EventReporter> analyticsReporter,
      BrickProvider<RevokeMasterTokenUseCase> revokeUseCase,
      BrickProvider<StashReporter> reporter,
      BrickProvider<SessionReporter> eventReporter,
      BrickProvider<PassportProperties> properties,
      BrickProvider<DatabaseHelper> databaseHelper,
      BrickProvider<LocalUidReporter> diagnosticsReporter,
      BrickProvider<CurrentAccountStorage> accountStorage) {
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
      BrickProvider<AndroidAccountManagerHelper> accountManagerHelper,
      BrickProvider<AccountsChangesAnnouncer> changesAnnouncer,
      BrickProvider<EventReporter> analyticsReporter,
      BrickProvider<RevokeMasterTokenUseCase> revokeUseCase,
      BrickProvider<StashReporter> reporter,
      BrickProvider<SessionReporter> eventReporter,
      BrickProvider<PassportProperties> properties,
      BrickProvider<DatabaseHelper> databaseHelper,
      BrickProvider<LocalUidReporter> diagnosticsReporter,
      BrickProvider<CurrentAccountStorage> accountStorage) {
    return new AccountsUpdaterFactory(module, accountManagerHelper, changesAnnouncer, analyticsReporter, revokeUseCase, reporter, eventReporter, properties, databaseHelper, diagnosticsReporter, accountStorage);
  }

  /**
   * Every parameter has a distinct type, so a misordered argument fails to compile and cannot pass
   * one reporter in place of another.
   */
  public static AccountsUpdater provideAccountsUpdater(CoreServicesModule module,
      AndroidAccountManagerHelper accountManagerHelper, AccountsChangesAnnouncer changesAnnouncer,
      EventReporter eventReporter, RevokeMasterTokenUseCase revokeUseCase,
      StashReporter stashReporter, SessionReporter sessionReporter,
      PassportProperties properties, DatabaseHelper databaseHelper,
      LocalUidReporter diagnosticsReporter, CurrentAccountStorage accountStorage) {
    return Providers.checkNotNull(module.provideAccountsUpdater(accountManagerHelper, changesAnnouncer, eventReporter, revokeUseCase, stashReporter, sessionReporter, properties, databaseHelper, diagnosticsReporter, accountStorage));
  }

  @Override
  public AccountsUpdater get() {
    // All ten providers are resolved on every call, left to right in argument order. Any provider
    // that does work in get() runs again each time an updater is requested.
    return provideAccountsUpdater(module, accountManagerHelper.get(), changesAnnouncer.get(), analyticsReporter.get(), revokeUseCase.get(), reporter.get(), eventReporter.get(), properties.get(), databaseHelper.get(), diagnosticsReporter.get(), accountStorage.get());
  }
}
