package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.Environment2;

import unnamed.AuthToken;
import unnamed.Providers;

/**
 * Supplies Environment2 from CoreServicesModule.provideTimeProvider, which takes no inputs, so
 * this factory holds only the module.
 */
public final class EnvironmentFactory implements AuthToken<Environment2> {
  private final CoreServicesModule module;

  public EnvironmentFactory(CoreServicesModule module) {
    this.module = module;
  }

  public static EnvironmentFactory create(CoreServicesModule module) {
    return new EnvironmentFactory(module);
  }

  public static Environment2 provideEnvironment(CoreServicesModule module) {
    return Providers.checkNotNullFromProvides(module.provideTimeProvider());
  }

  @Override
  public Environment2 get() {
    return provideEnvironment(module);
  }
}
