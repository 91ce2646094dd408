package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.report.reporters.ExceptionReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces ValueEncryptor objects. Its order is key provider, flags, reporter, which swaps the
 * last two relative to ReporterFlagsUseCaseFactory, so copy between the two with care.
 */
public final class FlagsReporterUseCaseFactory implements AuthToken<ValueEncryptor> {
  private final BrickProvider<MasterKeyProvider> permissions;
  private final BrickProvider<FlagRepository> flagRepository;
  private final BrickProvider<ExceptionReporter> reporter;

  public FlagsReporterUseCaseFactory(BrickProvider<MasterKeyProvider> permissions,
      BrickProvider<FlagRepository> flagRepository, BrickProvider<ExceptionReporter> reporter) {
    this.permissions = permissions;
    this.flagRepository = flagRepository;
    this.reporter = reporter;
  }

  public static FlagsReporterUseCaseFactory create(BrickProvider<MasterKeyProvider> permissions,
      BrickProvider<FlagRepository> flagRepository, BrickProvider<ExceptionReporter> reporter) {
    return new FlagsReporterUseCaseFactory(permissions, flagRepository, reporter);
  }

  /**
   * The types differ, so passing reporter and flagRepository in the wrong order fails to compile.
   */
  public static ValueEncryptor newInstance(MasterKeyProvider permissions,
      FlagRepository flagRepository, ExceptionReporter reporter) {
    return new ValueEncryptor(permissions, flagRepository, reporter);
  }

  /**
   * Returns a new ValueEncryptor on every call.
   */
  @Override
  public ValueEncryptor get() {
    return newInstance(permissions.get(), flagRepository.get(), reporter.get());
  }
}
