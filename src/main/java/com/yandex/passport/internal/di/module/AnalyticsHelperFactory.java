package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.internal.properties.PassportProperties;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Supplies the AnalyticsHelper from CoreServicesModule.provideAnalyticsHelper. Its
 * AnalyticalIdentifiersProvider input is the type produced by
 * AnalyticalIdentifiersProviderFactory, and the backend and frontend client factories take this
 * helper in turn.
 */
public final class AnalyticsHelperFactory implements AuthToken<AnalyticsHelper> {
  private final CoreServicesModule module;

  private final BrickProvider<Context> context;

  private final BrickProvider<AnalyticalIdentifiersProvider> identifiersProvider;

  private final BrickProvider<PassportProperties> properties;

  public AnalyticsHelperFactory(CoreServicesModule module, BrickProvider<Context> context,
      BrickProvider<AnalyticalIdentifiersProvider> identifiersProvider,
      BrickProvider<PassportProperties> properties) {
    this.module = module;
    this.context = context;
    this.identifiersProvider = identifiersProvider;
    this.properties = properties;
  }

  public static AnalyticsHelperFactory create(CoreServicesModule module,
      BrickProvider<Context> context,
      BrickProvider<AnalyticalIdentifiersProvider> identifiersProvider,
      BrickProvider<PassportProperties> properties) {
    return new AnalyticsHelperFactory(module, context, identifiersProvider, properties);
  }

  public static AnalyticsHelper provideAnalyticsHelper(CoreServicesModule module, Context context,
      AnalyticalIdentifiersProvider identifiersProvider, PassportProperties properties) {
    return Providers.checkNotNull(module.provideAnalyticsHelper(context, identifiersProvider, properties));
  }

  @Override
  public AnalyticsHelper get() {
    // All three providers are resolved on every call, in argument order. Caching, if any, lies
    // outside this class.
    return provideAnalyticsHelper(module, context.get(), identifiersProvider.get(), properties.get());
  }
}
