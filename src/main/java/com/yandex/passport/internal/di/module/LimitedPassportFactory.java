/*
 * Produces a LimitedPassport from PassportProperties via
 * CoreServicesModule.provideLimitedProperties. get() resolves the properties on each call and
 * forwards them to the static provideLimitedPassport.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.api.limited.LimitedPassport;
import com.yandex.passport.internal.properties.PassportProperties;


public final class LimitedPassportFactory implements Factory<LimitedPassport> {
  private final CoreServicesModule module;
  private final Provider<PassportProperties> propertiesProvider;

  public LimitedPassportFactory(CoreServicesModule module,
      Provider<PassportProperties> propertiesProvider) {
    this.module = module;
    this.propertiesProvider = propertiesProvider;
  }

  public static LimitedPassportFactory create(CoreServicesModule module,
      Provider<PassportProperties> propertiesProvider) {
    return new LimitedPassportFactory(module, propertiesProvider);
  }

  /**
   * Unlike the other factories here, this one returns the module's result as is, without passing
   * it through Preconditions.checkNotNullFromProvides.
   */
  public static LimitedPassport provideLimitedPassport(CoreServicesModule module,
      PassportProperties properties) {
    // With no check, a null from provideLimitedProperties passes straight to whoever requested the
    // LimitedPassport.
    return module.provideLimitedProperties(properties);
  }

  @Override
  public LimitedPassport get() {
    // The PassportProperties are fetched from their provider on every call, with no caching in
    // this factory.
    return provideLimitedPassport(module, propertiesProvider.get());
  }
}
