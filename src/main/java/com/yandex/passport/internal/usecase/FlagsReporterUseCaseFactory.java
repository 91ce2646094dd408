/*
 * Produces ValueEncryptor objects from a MasterKeyProvider, a FlagRepository and an
 * ExceptionReporter. get() resolves the three providers and constructs the product through
 * newInstance.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.report.reporters.ExceptionReporter;


/**
 * The product is ValueEncryptor, as the Factory type argument shows.
 */
public final class FlagsReporterUseCaseFactory implements Factory<ValueEncryptor> {
  private final Provider<MasterKeyProvider> permissions;
  private final Provider<FlagRepository> flagRepository;
  private final Provider<ExceptionReporter> reporter;

  public FlagsReporterUseCaseFactory(Provider<MasterKeyProvider> permissions,
      Provider<FlagRepository> flagRepository, Provider<ExceptionReporter> reporter) {
    this.permissions = permissions;
    this.flagRepository = flagRepository;
    this.reporter = reporter;
  }

  public static FlagsReporterUseCaseFactory create(Provider<MasterKeyProvider> permissions,
      Provider<FlagRepository> flagRepository, Provider<ExceptionReporter> reporter) {
    return new FlagsReporterUseCaseFactory(permissions, flagRepository, reporter);
  }

  public static ValueEncryptor newInstance(MasterKeyProvider permissions,
      FlagRepository flagRepository, ExceptionReporter reporter) {
    // Arguments go as permissions, flagRepository, reporter. ReporterFlagsUseCaseFactory passes
    // the same three types to CommonDecryptUseCase with reporter second, so the two orders cannot
    // be copied between these classes.
    return new ValueEncryptor(permissions, flagRepository, reporter);
  }

  @Override
  public ValueEncryptor get() {
    return newInstance(permissions.get(), flagRepository.get(), reporter.get());
  }
}
