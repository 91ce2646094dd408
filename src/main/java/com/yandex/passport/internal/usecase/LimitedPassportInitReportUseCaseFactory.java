/*
 * Builds LimitedPassportInitReportUseCase objects for Dagger. The factory keeps four providers:
 * the Android Context, coroutine dispatchers, a CurrentTimeProvider and the PassportInitReporter.
 * get reads one value from each and forwards them through newInstance to the constructor, so each
 * get returns a new use case.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.common.CurrentTimeProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.PassportInitReporter;


public final class LimitedPassportInitReportUseCaseFactory implements Factory<LimitedPassportInitReportUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatchers> coroutinesProvider;

  private final Provider<CurrentTimeProvider> commonProvider;

  private final Provider<PassportInitReporter> reporterProvider;

  public LimitedPassportInitReportUseCaseFactory(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatchers> coroutinesProvider, Provider<CurrentTimeProvider> commonProvider,
      Provider<PassportInitReporter> reporterProvider) {
    this.contextProvider = contextProvider;
    this.coroutinesProvider = coroutinesProvider;
    this.commonProvider = commonProvider;
    this.reporterProvider = reporterProvider;
  }

  public static LimitedPassportInitReportUseCaseFactory create(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatchers> coroutinesProvider, Provider<CurrentTimeProvider> commonProvider,
      Provider<PassportInitReporter> reporterProvider) {
    return new LimitedPassportInitReportUseCaseFactory(contextProvider, coroutinesProvider, commonProvider, reporterProvider);
  }

  /**
   * Context comes first here, ahead of the dispatchers, unlike most factories in this package. The
   * order mirrors the constructor, and get must follow it.
   */
  public static LimitedPassportInitReportUseCase newInstance(Context context,
      CoroutineDispatchers coroutines, CurrentTimeProvider common, PassportInitReporter reporter) {
    return new LimitedPassportInitReportUseCase(context, coroutines, common, reporter);
  }

  @Override
  public LimitedPassportInitReportUseCase get() {
    // The Context provider is read again on each call. Which Context it returns is decided by the
    // component, not by this factory.
    return newInstance(contextProvider.get(), coroutinesProvider.get(), commonProvider.get(), reporterProvider.get());
  }
}
