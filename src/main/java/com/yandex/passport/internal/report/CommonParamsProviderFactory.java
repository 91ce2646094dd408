package com.yandex.passport.internal.report;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.properties.PassportProperties;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds the CommonParamsProvider that the event and metrica reporter factories take, from
 * ContextUtils and PassportProperties.
 */
public final class CommonParamsProviderFactory implements AuthToken<CommonParamsProvider> {
  private final BrickProvider<ContextUtils> contextUtilsProvider;

  private final BrickProvider<PassportProperties> propertiesProvider;

  public CommonParamsProviderFactory(BrickProvider<ContextUtils> contextUtilsProvider,
      BrickProvider<PassportProperties> propertiesProvider) {
    this.contextUtilsProvider = contextUtilsProvider;
    this.propertiesProvider = propertiesProvider;
  }

  public static CommonParamsProviderFactory create(BrickProvider<ContextUtils> contextUtilsProvider,
      BrickProvider<PassportProperties> propertiesProvider) {
    return new CommonParamsProviderFactory(contextUtilsProvider, propertiesProvider);
  }

  public static CommonParamsProvider newInstance(ContextUtils contextUtils,
      PassportProperties properties) {
    return new CommonParamsProvider(contextUtils, properties);
  }

  @Override
  public CommonParamsProvider get() {
    // Both providers are queried on every call, and no CommonParamsProvider is reused between
    // calls.
    return newInstance(contextUtilsProvider.get(), propertiesProvider.get());
  }
}
