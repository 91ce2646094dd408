/*
 * Supplies the Clock type from CoreServicesModule.provideClock. ExperimentsProviderFactory,
 * ModernAccountRefresherFactory and PassportDatabaseModule each take a Clock provider.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import com.yandex.passport.common.Clock;

import dagger.internal.Factory;

public final class PassportSlothModule implements Factory<Clock> {
   private final CoreServicesModule module;

   public PassportSlothModule(CoreServicesModule module) {
      this.module = module;
   }

   public static PassportSlothModule create(CoreServicesModule module) {
      return new PassportSlothModule(module);
   }

   public static Clock provideClock(CoreServicesModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideClock());
   }

   /**
    * Asks the module for a clock on every call and null-checks the result.
    */
   @Override
   public Clock get() {
      return provideClock(this.module);
   }
}
