/*
 * Provides ReloginActor objects that need PassportProperties, a BootstrapAccountsProvider and a
 * FlagRepository, each taken from a Provider. The constructor and create only store the providers.
 * get resolves all three and hands them to newInstance, which can also be called directly.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.PassportProperties;


public final class ReloginActorFactory implements Factory<ReloginActor> {
  private final Provider<PassportProperties> passportProperties;

  private final Provider<BootstrapAccountsProvider> accountsRepository;

  private final Provider<FlagRepository> flagRepository;

  /**
   * The three providers are kept unresolved, so constructing this factory does not create any of
   * the actor's dependencies.
   */
  public ReloginActorFactory(Provider<PassportProperties> passportProperties,
      Provider<BootstrapAccountsProvider> accountsRepository, Provider<FlagRepository> flagRepository) {
    this.passportProperties = passportProperties;
    this.accountsRepository = accountsRepository;
    this.flagRepository = flagRepository;
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static ReloginActorFactory create(
      Provider<PassportProperties> passportPropertiesProvider,
      Provider<BootstrapAccountsProvider> accountsRepositoryProvider,
      Provider<FlagRepository> flagRepositoryProvider) {
    return new ReloginActorFactory(passportPropertiesProvider, accountsRepositoryProvider,
        flagRepositoryProvider);
  }

  /**
   * The order is properties, accounts provider, flag repository, matching the ReloginActor
   * constructor; the differing types make a swap a compile error.
   */
  public static ReloginActor newInstance(PassportProperties passportProperties,
      BootstrapAccountsProvider accountsRepository, FlagRepository flagRepository) {
    return new ReloginActor(passportProperties, accountsRepository, flagRepository);
  }

  /**
   * Resolves each provider once per call in field order and returns a new actor.
   */
  @Override
  public ReloginActor get() {
    return newInstance(passportProperties.get(), accountsRepository.get(), flagRepository.get());
  }
}
