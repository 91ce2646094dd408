/*
 * Provides FinishRegistrationActor objects that need three collaborators: a GetUpgradeUrlUseCase,
 * a FlagRepository and an AccountUpgradeReporter. Each collaborator arrives through a Provider.
 * get resolves all three and forwards them to newInstance, which can also be called directly with
 * ready objects.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase;


public final class FinishRegistrationActorFactory implements Factory<FinishRegistrationActor> {
  private final Provider<GetUpgradeUrlUseCase> getUpgradeUrlUseCase;

  private final Provider<FlagRepository> flagRepository;

  private final Provider<AccountUpgradeReporter> accountUpgradeReporter;

  /**
   * Keeps the three providers without calling them, which leaves resolution to get.
   */
  public FinishRegistrationActorFactory(Provider<GetUpgradeUrlUseCase> getUpgradeUrlUseCase,
      Provider<FlagRepository> flagRepository,
      Provider<AccountUpgradeReporter> accountUpgradeReporter) {
    this.getUpgradeUrlUseCase = getUpgradeUrlUseCase;
    this.flagRepository = flagRepository;
    this.accountUpgradeReporter = accountUpgradeReporter;
  }

  /**
   * Static factory method that behaves the same as the constructor and keeps the argument order
   * unchanged.
   */
  public static FinishRegistrationActorFactory create(
      Provider<GetUpgradeUrlUseCase> getUpgradeUrlUseCaseProvider,
      Provider<FlagRepository> flagRepositoryProvider,
      Provider<AccountUpgradeReporter> accountUpgradeReporterProvider) {
    return new FinishRegistrationActorFactory(getUpgradeUrlUseCaseProvider, flagRepositoryProvider,
        accountUpgradeReporterProvider);
  }

  /**
   * The order is use case, flag repository, reporter, matching the FinishRegistrationActor
   * constructor; the distinct types let the compiler catch a swap.
   */
  public static FinishRegistrationActor newInstance(GetUpgradeUrlUseCase getUpgradeUrlUseCase,
      FlagRepository flagRepository, AccountUpgradeReporter accountUpgradeReporter) {
    return new FinishRegistrationActor(getUpgradeUrlUseCase, flagRepository, accountUpgradeReporter);
  }

  /**
   * Resolves each provider once per call and builds a fresh actor, so two calls give two actor
   * objects.
   */
  @Override
  public FinishRegistrationActor get() {
    return newInstance(getUpgradeUrlUseCase.get(), flagRepository.get(), accountUpgradeReporter.get());
  }
}
