package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.report.reporters.ExceptionReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces CommonDecryptUseCase objects. Dependency order is key provider, reporter, flags.
 */
public final class ReporterFlagsUseCaseFactory implements AuthToken<CommonDecryptUseCase> {
  /**
   * Typed MasterKeyProvider under the name permissions.
   */
  private final BrickProvider<MasterKeyProvider> permissions;
  private final BrickProvider<ExceptionReporter> reporter;
  private final BrickProvider<FlagRepository> flagRepository;

  public ReporterFlagsUseCaseFactory(BrickProvider<MasterKeyProvider> permissions,
      BrickProvider<ExceptionReporter> reporter, BrickProvider<FlagRepository> flagRepository) {
    this.permissions = permissions;
    this.reporter = reporter;
    this.flagRepository = flagRepository;
  }

  public static ReporterFlagsUseCaseFactory create(BrickProvider<MasterKeyProvider> permissions,
      BrickProvider<ExceptionReporter> reporter, BrickProvider<FlagRepository> flagRepository) {
    return new ReporterFlagsUseCaseFactory(permissions, reporter, flagRepository);
  }

  public static CommonDecryptUseCase newInstance(MasterKeyProvider permissions,
      ExceptionReporter reporter, FlagRepository flagRepository) {
    return new CommonDecryptUseCase(permissions, reporter, flagRepository);
  }

  /**
   * Resolves the three providers and builds a new use case per call.
   */
  @Override
  public CommonDecryptUseCase get() {
    return newInstance(permissions.get(), reporter.get(), flagRepository.get());
  }
}
