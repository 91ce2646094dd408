/*
 * Produces CommonDecryptUseCase objects from a MasterKeyProvider, an ExceptionReporter and a
 * FlagRepository. get() resolves the stored providers and builds the product through newInstance.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.report.reporters.ExceptionReporter;


/**
 * The product is CommonDecryptUseCase, per the Factory type argument.
 */
public final class ReporterFlagsUseCaseFactory implements Factory<CommonDecryptUseCase> {
  private final Provider<MasterKeyProvider> permissions;
  private final Provider<ExceptionReporter> reporter;
  private final Provider<FlagRepository> flagRepository;

  public ReporterFlagsUseCaseFactory(Provider<MasterKeyProvider> permissions,
      Provider<ExceptionReporter> reporter, Provider<FlagRepository> flagRepository) {
    this.permissions = permissions;
    this.reporter = reporter;
    this.flagRepository = flagRepository;
  }

  public static ReporterFlagsUseCaseFactory create(Provider<MasterKeyProvider> permissions,
      Provider<ExceptionReporter> reporter, Provider<FlagRepository> flagRepository) {
    return new ReporterFlagsUseCaseFactory(permissions, reporter, flagRepository);
  }

  public static CommonDecryptUseCase newInstance(MasterKeyProvider permissions,
      ExceptionReporter reporter, FlagRepository flagRepository) {
    // The order here is permissions, reporter, flagRepository, which differs from
    // FlagsReporterUseCaseFactory's order for ValueEncryptor. Each order must match its own
    // constructor.
    return new CommonDecryptUseCase(permissions, reporter, flagRepository);
  }

  @Override
  public CommonDecryptUseCase get() {
    // The reporter provider is resolved before flagRepository, following the argument order.
    return newInstance(permissions.get(), reporter.get(), flagRepository.get());
  }
}
