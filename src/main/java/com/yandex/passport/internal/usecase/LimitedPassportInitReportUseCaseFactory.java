package com.yandex.passport.internal.usecase;

import android.content.Context;

import com.yandex.passport.common.Environment2;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.PassportInitReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a LimitedPassportInitReportUseCase from four providers. Every get() call constructs a new
 * use case object.
 */
public final class LimitedPassportInitReportUseCaseFactory implements AuthToken<LimitedPassportInitReportUseCase> {
  private final BrickProvider<Context> contextProvider;

  private final BrickProvider<CoroutineDispatchers> coroutinesProvider;

  private final BrickProvider<Environment2> commonProvider;

  private final BrickProvider<PassportInitReporter> reporterProvider;

  /**
   * Providers are stored as given, with no null check. A null provider fails with a
   * NullPointerException only when get() runs.
   */
  public LimitedPassportInitReportUseCaseFactory(
      BrickProvider<Context> contextProvider,
      BrickProvider<CoroutineDispatchers> coroutinesProvider, BrickProvider<Environment2> commonProvider,
      BrickProvider<PassportInitReporter> reporterProvider) {
    this.contextProvider = contextProvider;
    this.coroutinesProvider = coroutinesProvider;
    this.commonProvider = commonProvider;
    this.reporterProvider = reporterProvider;
  }

  public static LimitedPassportInitReportUseCaseFactory create(
      BrickProvider<Context> contextProvider,
      BrickProvider<CoroutineDispatchers> coroutinesProvider, BrickProvider<Environment2> commonProvider,
      BrickProvider<PassportInitReporter> reporterProvider) {
    return new LimitedPassportInitReportUseCaseFactory(contextProvider, coroutinesProvider, commonProvider, reporterProvider);
  }

  public static LimitedPassportInitReportUseCase newInstance(Context context,
      CoroutineDispatchers coroutines, Environment2 common, PassportInitReporter reporter) {
    return new LimitedPassportInitReportUseCase(context, coroutines, common, reporter);
  }

  @Override
  public LimitedPassportInitReportUseCase get() {
    // Providers are resolved left to right on each call, and nothing is cached here.
    return newInstance(contextProvider.get(), coroutinesProvider.get(), commonProvider.get(), reporterProvider.get());
  }
}
