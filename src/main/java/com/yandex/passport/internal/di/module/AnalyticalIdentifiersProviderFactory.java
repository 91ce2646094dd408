/*
 * Supplies an AnalyticalIdentifiersProvider for Dagger from an Android Context, a CoroutineScopes
 * and a CoroutineDispatchers, which are passed to
 * CoreServicesModule.provideAnalyticalIdentifiersProvider. The constructor and create only store
 * the module and the three providers. get() resolves the providers and delegates to the static
 * provideAnalyticalIdentifiers.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;


public final class AnalyticalIdentifiersProviderFactory implements Factory<AnalyticalIdentifiersProvider> {
  private final CoreServicesModule module;

  private final Provider<Context> context;

  /**
   * This provider holds a CoroutineScopes, and dispatcherProvider holds
   * CoroutineDispatchers. They are separate types and cannot be swapped.
   */
  private final Provider<CoroutineScopes> scopeProvider;

  private final Provider<CoroutineDispatchers> dispatcherProvider;

  public AnalyticalIdentifiersProviderFactory(CoreServicesModule module,
      Provider<Context> context, Provider<CoroutineScopes> scopeProvider,
      Provider<CoroutineDispatchers> dispatcherProvider) {
    this.module = module;
    this.context = context;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static AnalyticalIdentifiersProviderFactory create(CoreServicesModule module,
      Provider<Context> context, Provider<CoroutineScopes> scopeProvider,
      Provider<CoroutineDispatchers> dispatcherProvider) {
    return new AnalyticalIdentifiersProviderFactory(module, context, scopeProvider, dispatcherProvider);
  }

  public static AnalyticalIdentifiersProvider provideAnalyticalIdentifiers(
      CoreServicesModule module, Context context, CoroutineScopes scopeProvider,
      CoroutineDispatchers dispatcherProvider) {
    // Arguments follow the module method's order of context, scopes, then dispatchers. A null
    // provider object makes checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(module.provideAnalyticalIdentifiersProvider(context, scopeProvider, dispatcherProvider));
  }

  @Override
  public AnalyticalIdentifiersProvider get() {
    // Context, scopes and dispatchers are pulled from their providers each time this runs, in that
    // order.
    return provideAnalyticalIdentifiers(module, context.get(), scopeProvider.get(), dispatcherProvider.get());
  }
}
