/*
 * Supplies an AnalyticsHelper for Dagger by passing a Context, an AnalyticalIdentifiersProvider
 * and PassportProperties to CoreServicesModule.provideAnalyticsHelper. Its identifiers input has
 * the same type that AnalyticalIdentifiersProviderFactory supplies. Construction stores only the
 * providers, and each get() resolves them and calls the static provideAnalyticsHelper.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.internal.properties.PassportProperties;


public final class AnalyticsHelperFactory implements Factory<AnalyticsHelper> {
  private final CoreServicesModule module;

  private final Provider<Context> context;

  private final Provider<AnalyticalIdentifiersProvider> identifiersProvider;

  private final Provider<PassportProperties> properties;

  public AnalyticsHelperFactory(CoreServicesModule module, Provider<Context> context,
      Provider<AnalyticalIdentifiersProvider> identifiersProvider,
      Provider<PassportProperties> properties) {
    this.module = module;
    this.context = context;
    this.identifiersProvider = identifiersProvider;
    this.properties = properties;
  }

  public static AnalyticsHelperFactory create(CoreServicesModule module,
      Provider<Context> context,
      Provider<AnalyticalIdentifiersProvider> identifiersProvider,
      Provider<PassportProperties> properties) {
    return new AnalyticsHelperFactory(module, context, identifiersProvider, properties);
  }

  public static AnalyticsHelper provideAnalyticsHelper(CoreServicesModule module, Context context,
      AnalyticalIdentifiersProvider identifiersProvider, PassportProperties properties) {
    // A null AnalyticsHelper from the module method makes checkNotNull throw a
    // NullPointerException, so dependants never receive null from this path.
    return Preconditions.checkNotNull(module.provideAnalyticsHelper(context, identifiersProvider, properties));
  }

  @Override
  public AnalyticsHelper get() {
    // The three providers are resolved left to right on each call: context, identifiers, then
    // properties.
    return provideAnalyticsHelper(module, context.get(), identifiersProvider.get(), properties.get());
  }
}
