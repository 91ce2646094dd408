package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies FinishRegistrationActor, deferring all three dependencies until get() runs.
 */
public final class FinishRegistrationActorFactory implements do1<FinishRegistrationActor> {
  private final KQ3<GetUpgradeUrlUseCase> getUpgradeUrlUseCase;

  private final KQ3<FlagRepository> flagRepository;

  private final KQ3<AccountUpgradeReporter> accountUpgradeReporter;

  public FinishRegistrationActorFactory(KQ3<GetUpgradeUrlUseCase> getUpgradeUrlUseCase,
      KQ3<FlagRepository> flagRepository,
      KQ3<AccountUpgradeReporter> accountUpgradeReporter) {
    this.getUpgradeUrlUseCase = getUpgradeUrlUseCase;
    this.flagRepository = flagRepository;
    this.accountUpgradeReporter = accountUpgradeReporter;
  }

  public static FinishRegistrationActorFactory create(
      KQ3<GetUpgradeUrlUseCase> getUpgradeUrlUseCaseProvider,
      KQ3<FlagRepository> flagRepositoryProvider,
      KQ3<AccountUpgradeReporter> accountUpgradeReporterProvider) {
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
