/*
 * Produces an ExperimentsExcluder from an Android Context by calling
 * CoreServicesModule.provideExperimentsAppInfo. The module instance and the context provider are
 * fixed at construction. get resolves the context and invokes the module on each request.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.internal.flags.experiments.ExperimentsExcluder;

import dagger.internal.Factory;

public final class ExperimentsConfigFactory implements Factory<ExperimentsExcluder> {
   private final CoreServicesModule module;
   private final Provider<Context> context;

   public ExperimentsConfigFactory(CoreServicesModule module, Provider<Context> context) {
      this.module = module;
      this.context = context;
   }

   public static ExperimentsConfigFactory create(CoreServicesModule module, Provider<Context> context) {
      return new ExperimentsConfigFactory(module, context);
   }

   /**
    * A null from the module throws NullPointerException before it reaches any consumer.
    */
   public static ExperimentsExcluder provideExperimentsAppInfo(CoreServicesModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.provideExperimentsAppInfo(context));
   }

   @Override
   public ExperimentsExcluder get() {
      return provideExperimentsAppInfo(this.module, this.context.get());
   }
}
