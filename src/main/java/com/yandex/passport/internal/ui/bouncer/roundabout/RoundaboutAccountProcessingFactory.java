package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.AccountsReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Wires the dispatchers, the adapter and the accounts reporter into a RoundaboutAccountProcessing.
 */
public final class RoundaboutAccountProcessingFactory implements AuthToken<RoundaboutAccountProcessing> {
  private final BrickProvider<CoroutineDispatchers> coroutineContextProvider;

  private final BrickProvider<RoundaboutAdapter> adapterProvider;

  private final BrickProvider<AccountsReporter> reporterProvider;

  public RoundaboutAccountProcessingFactory(BrickProvider<CoroutineDispatchers> coroutineContextProvider,
      BrickProvider<RoundaboutAdapter> adapterProvider, BrickProvider<AccountsReporter> reporterProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.adapterProvider = adapterProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public RoundaboutAccountProcessing get() {
    // Providers are resolved in parameter order, dispatchers first. Each value is passed by
    // position, so this order must match newInstance and the RoundaboutAccountProcessing
    // constructor.
    return newInstance(coroutineContextProvider.get(), adapterProvider.get(), reporterProvider.get());
  }

  public static RoundaboutAccountProcessingFactory create(
      BrickProvider<CoroutineDispatchers> coroutineContextProvider, BrickProvider<RoundaboutAdapter> adapterProvider,
      BrickProvider<AccountsReporter> reporterProvider) {
    return new RoundaboutAccountProcessingFactory(coroutineContextProvider, adapterProvider, reporterProvider);
  }

  /**
   * Static entry point that needs no factory instance, for callers that already hold all three
   * dependencies.
   */
  public static RoundaboutAccountProcessing newInstance(CoroutineDispatchers coroutineContext,
      RoundaboutAdapter adapter, AccountsReporter reporter) {
    return new RoundaboutAccountProcessing(coroutineContext, adapter, reporter);
  }
}
