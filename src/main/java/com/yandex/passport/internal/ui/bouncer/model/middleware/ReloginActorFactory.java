package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.PassportProperties;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies ReloginActor, deferring properties, repository and flags until get() runs.
 */
public final class ReloginActorFactory implements do1<ReloginActor> {
  private final KQ3<PassportProperties> passportProperties;

  private final KQ3<AccountsRepository> accountsRepository;

  private final KQ3<FlagRepository> flagRepository;

  public ReloginActorFactory(KQ3<PassportProperties> passportProperties,
      KQ3<AccountsRepository> accountsRepository, KQ3<FlagRepository> flagRepository) {
    this.passportProperties = passportProperties;
    this.accountsRepository = accountsRepository;
    this.flagRepository = flagRepository;
  }

  public static ReloginActorFactory create(
      KQ3<PassportProperties> passportPropertiesProvider,
      KQ3<AccountsRepository> accountsRepositoryProvider,
      KQ3<FlagRepository> flagRepositoryProvider) {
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
