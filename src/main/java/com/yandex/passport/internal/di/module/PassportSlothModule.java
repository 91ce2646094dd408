package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.Clock;

import unnamed.InstanceFactory;
import unnamed.ProvisionChecks;

/**
 * Produces the Clock from CoreServicesModule.provideClock; it needs no other dependency.
 */
public final class PassportSlothModule implements InstanceFactory<Clock> {
   private final CoreServicesModule module;

   public PassportSlothModule(CoreServicesModule module) {
      this.module = module;
   }

   public static PassportSlothModule create(CoreServicesModule module) {
      return new PassportSlothModule(module);
   }

   public static Clock provideClock(CoreServicesModule module) {
      return ProvisionChecks.requireProvided(module.provideClock());
   }

   @Override
   public Clock get() {
      // Not cached here: each get() calls the module again.
      return provideClock(this.module);
   }
}
