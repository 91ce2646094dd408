/*
 * Assembles RoundaboutAccountProcessing from coroutine dispatchers, a RoundaboutAdapter and an
 * AccountsReporter. The constructor or create() only stores the three providers. Each get()
 * resolves them in order (dispatchers, then adapter, then reporter) before handing the values to
 * newInstance, which forwards them to the constructor. Nothing is cached here, so every get()
 * produces a new processing object.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.AccountsReporter;


public final class RoundaboutAccountProcessingFactory implements Factory<RoundaboutAccountProcessing> {
  /**
   * Provides the CoroutineDispatchers bundle, which newInstance receives under its
   * coroutineContext parameter.
   */
  private final Provider<CoroutineDispatchers> coroutineContextProvider;

  private final Provider<RoundaboutAdapter> adapterProvider;

  private final Provider<AccountsReporter> reporterProvider;

  public RoundaboutAccountProcessingFactory(Provider<CoroutineDispatchers> coroutineContextProvider,
      Provider<RoundaboutAdapter> adapterProvider, Provider<AccountsReporter> reporterProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.adapterProvider = adapterProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public RoundaboutAccountProcessing get() {
    return newInstance(coroutineContextProvider.get(), adapterProvider.get(), reporterProvider.get());
  }

  public static RoundaboutAccountProcessingFactory create(
      Provider<CoroutineDispatchers> coroutineContextProvider, Provider<RoundaboutAdapter> adapterProvider,
      Provider<AccountsReporter> reporterProvider) {
    return new RoundaboutAccountProcessingFactory(coroutineContextProvider, adapterProvider, reporterProvider);
  }

  public static RoundaboutAccountProcessing newInstance(CoroutineDispatchers coroutineContext,
      RoundaboutAdapter adapter, AccountsReporter reporter) {
    return new RoundaboutAccountProcessing(coroutineContext, adapter, reporter);
  }
}
