/*
 * Supplies CommonParamsProvider instances to Dagger. The factory holds one provider for
 * ContextUtils and one for PassportProperties. Each get() call pulls one value from each and hands
 * them, in that order, to the CommonParamsProvider constructor through newInstance.
 */
package com.yandex.passport.internal.report;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.properties.PassportProperties;


public final class CommonParamsProviderFactory implements Factory<CommonParamsProvider> {
  private final Provider<ContextUtils> contextUtilsProvider;

  private final Provider<PassportProperties> propertiesProvider;

  public CommonParamsProviderFactory(Provider<ContextUtils> contextUtilsProvider,
      Provider<PassportProperties> propertiesProvider) {
    this.contextUtilsProvider = contextUtilsProvider;
    this.propertiesProvider = propertiesProvider;
  }

  public static CommonParamsProviderFactory create(Provider<ContextUtils> contextUtilsProvider,
      Provider<PassportProperties> propertiesProvider) {
    return new CommonParamsProviderFactory(contextUtilsProvider, propertiesProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static CommonParamsProvider newInstance(ContextUtils contextUtils,
      PassportProperties properties) {
    return new CommonParamsProvider(contextUtils, properties);
  }

  @Override
  public CommonParamsProvider get() {
    // Arguments are evaluated left to right, so contextUtilsProvider is queried before
    // propertiesProvider. Nothing is cached here, so every call builds a fresh
    // CommonParamsProvider.
    return newInstance(contextUtilsProvider.get(), propertiesProvider.get());
  }
}
