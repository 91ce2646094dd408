package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.coroutine.CoroutineContextProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Supplies the AnalyticalIdentifiersProvider from
 * CoreServicesModule.provideAnalyticalIdentifiersProvider. AnalyticsHelperFactory takes this type
 * as an input, so changes here reach the AnalyticsHelper too.
 */
public final class AnalyticalIdentifiersProviderFactory implements AuthToken<AnalyticalIdentifiersProvider> {
  private final CoreServicesModule module;

  private final BrickProvider<Context> context;

  /**
   * This provider holds a CoroutineContextProvider, and dispatcherProvider holds
   * CoroutineDispatchers. They are separate types and cannot be swapped.
   */
  private final BrickProvider<CoroutineContextProvider> scopeProvider;

  private final BrickProvider<CoroutineDispatchers> dispatcherProvider;

  public AnalyticalIdentifiersProviderFactory(CoreServicesModule module,
      BrickProvider<Context> context, BrickProvider<CoroutineContextProvider> scopeProvider,
      BrickProvider<CoroutineDispatchers> dispatcherProvider) {
    this.module = module;
    this.context = context;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static AnalyticalIdentifiersProviderFactory create(CoreServicesModule module,
      BrickProvider<Context> context, BrickProvider<CoroutineContextProvider> scopeProvider,
      BrickProvider<CoroutineDispatchers> dispatcherProvider) {
    return new AnalyticalIdentifiersProviderFactory(module, context, scopeProvider, dispatcherProvider);
  }

  public static AnalyticalIdentifiersProvider provideAnalyticalIdentifiers(
      CoreServicesModule module, Context context, CoroutineContextProvider scopeProvider,
      CoroutineDispatchers dispatcherProvider) {
    return Providers.checkNotNull(module.provideAnalyticalIdentifiersProvider(context, scopeProvider, dispatcherProvider));
  }

  @Override
  public AnalyticalIdentifiersProvider get() {
    // Resolves the context, then the coroutine context, then the dispatchers on every call. This
    // class keeps no instance.
    return provideAnalyticalIdentifiers(module, context.get(), scopeProvider.get(), dispatcherProvider.get());
  }
}
