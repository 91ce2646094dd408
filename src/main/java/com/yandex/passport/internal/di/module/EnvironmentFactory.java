package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.passport.common.Environment2;


/**
 * Supplies Environment2 from CoreServicesModule.provideTimeProvider, which takes no inputs, so
 * this factory holds only the module.
 */
public final class EnvironmentFactory implements Factory<Environment2> {
  private final CoreServicesModule module;

  public EnvironmentFactory(CoreServicesModule module) {
    this.module = module;
  }

  public static EnvironmentFactory create(CoreServicesModule module) {
    return new EnvironmentFactory(module);
  }

  public static Environment2 provideEnvironment(CoreServicesModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideTimeProvider());
  }

  @Override
  public Environment2 get() {
    return provideEnvironment(module);
  }
}
