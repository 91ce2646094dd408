package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.PassportProperties;

import dagger.internal.Factory;

/**
 * Supplies ReloginActor, deferring properties, repository and flags until get() runs.
 */
public final class ReloginActorFactory implements Factory<ReloginActor> {
  private final Factory<PassportProperties> passportProperties;

  private final Factory<AccountsRepository> accountsRepository;

  private final Factory<FlagRepository> flagRepository;

  public ReloginActorFactory(Factory<PassportProperties> passportProperties,
      Factory<AccountsRepository> accountsRepository, Factory<FlagRepository> flagRepository) {
    this.passportProperties = passportProperties;
    this.accountsRepository = accountsRepository;
    this.flagRepository = flagRepository;
  }

  public static ReloginActorFactory create(
      Factory<PassportProperties> passportPropertiesProvider,
      Factory<AccountsRepository> accountsRepositoryProvider,
      Factory<FlagRepository> flagRepositoryProvider) {
    return new ReloginActorFactory(passportPropertiesProvider, accountsRepositoryProvider,
        flagRepositoryProvider);
  }

  /**
   * Parameter order matches the ReloginActor constructor. Each type is distinct, so a mismatch is
   * a compile error.
   */
  public static ReloginActor newInstance(PassportProperties passportProperties,
      AccountsRepository accountsRepository, FlagRepository flagRepository) {
    return new ReloginActor(passportProperties, accountsRepository, flagRepository);
  }

  @Override
  public ReloginActor get() {
    // Asks the three providers in order on every call and builds a new actor each time.
    return newInstance(passportProperties.get(), accountsRepository.get(), flagRepository.get());
  }
}
