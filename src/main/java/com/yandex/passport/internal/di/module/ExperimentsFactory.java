/*
 * Builds the ExperimentsCurrentSession from an Android Context through
 * CoreServicesModule.provideExperimentsCurrentSession. ExperimentsProviderFactory takes a provider
 * of this same type, so this factory's output can feed the experiments holder.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.internal.flags.experiments.ExperimentsCurrentSession;

import dagger.internal.Factory;

public final class ExperimentsFactory implements Factory<ExperimentsCurrentSession> {
   private final CoreServicesModule module;
   private final Provider<Context> context;

   public ExperimentsFactory(CoreServicesModule module, Provider<Context> context) {
      this.module = module;
      this.context = context;
   }

   public static ExperimentsFactory create(CoreServicesModule module, Provider<Context> context) {
      return new ExperimentsFactory(module, context);
   }

   public static ExperimentsCurrentSession provideExperimentsCurrentSession(CoreServicesModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.provideExperimentsCurrentSession(context));
   }

   /**
    * No instance is kept, so each call asks the module for a session object again.
    */
   @Override
   public ExperimentsCurrentSession get() {
      return provideExperimentsCurrentSession(this.module, this.context.get());
   }
}
