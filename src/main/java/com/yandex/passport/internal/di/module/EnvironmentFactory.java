/*
 * Exposes CoreServicesModule.provideTimeProvider as a Dagger factory whose get() only delegates to
 * the static provideEnvironment.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.passport.common.CurrentTimeProvider;


/**
 * Supplies CurrentTimeProvider from CoreServicesModule.provideTimeProvider, which takes no inputs, so
 * this factory holds only the module.
 */
public final class EnvironmentFactory implements Factory<CurrentTimeProvider> {
  private final CoreServicesModule module;

  public EnvironmentFactory(CoreServicesModule module) {
    this.module = module;
  }

  public static EnvironmentFactory create(CoreServicesModule module) {
    return new EnvironmentFactory(module);
  }

  public static CurrentTimeProvider provideEnvironment(CoreServicesModule module) {
    // Throws a NullPointerException if provideTimeProvider returns null.
    return Preconditions.checkNotNullFromProvides(module.provideTimeProvider());
  }

  @Override
  public CurrentTimeProvider get() {
    // Calls the module every time; whether a single instance is shared depends on the module or an
    // outer scope.
    return provideEnvironment(module);
  }
}
