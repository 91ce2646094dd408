package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase;

import dagger.internal.Factory;

/**
 * Supplies FinishRegistrationActor, deferring all three dependencies until get() runs.
 */
public final class FinishRegistrationActorFactory implements Factory<FinishRegistrationActor> {
  private final Factory<GetUpgradeUrlUseCase> getUpgradeUrlUseCase;

  private final Factory<FlagRepository> flagRepository;

  private final Factory<AccountUpgradeReporter> accountUpgradeReporter;

  public FinishRegistrationActorFactory(Factory<GetUpgradeUrlUseCase> getUpgradeUrlUseCase,
      Factory<FlagRepository> flagRepository,
      Factory<AccountUpgradeReporter> accountUpgradeReporter) {
    this.getUpgradeUrlUseCase = getUpgradeUrlUseCase;
    this.flagRepository = flagRepository;
    this.accountUpgradeReporter = accountUpgradeReporter;
  }

  public static FinishRegistrationActorFactory create(
      Factory<GetUpgradeUrlUseCase> getUpgradeUrlUseCaseProvider,
      Factory<FlagRepository> flagRepositoryProvider,
      Factory<AccountUpgradeReporter> accountUpgradeReporterProvider) {
    return new FinishRegistrationActorFactory(getUpgradeUrlUseCaseProvider, flagRepositoryProvider,
        accountUpgradeReporterProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies. The distinct
   * parameter types make a reordered call fail to compile.
   */
  public static FinishRegistrationActor newInstance(GetUpgradeUrlUseCase getUpgradeUrlUseCase,
      FlagRepository flagRepository, AccountUpgradeReporter accountUpgradeReporter) {
    return new FinishRegistrationActor(getUpgradeUrlUseCase, flagRepository, accountUpgradeReporter);
  }

  @Override
  public FinishRegistrationActor get() {
    // Each call asks all three providers in order and returns a new actor. A throwing provider
    // prevents construction, and earlier providers have already been asked.
    return newInstance(getUpgradeUrlUseCase.get(), flagRepository.get(), accountUpgradeReporter.get());
  }
}
