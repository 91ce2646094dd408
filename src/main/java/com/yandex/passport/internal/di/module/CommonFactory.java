/*
 * Exposes AndroidApplicationDetails under the ApplicationDetailsProvider type by passing it
 * through CommonBindingsModule.bindCommonInfo. The factory keeps the module and an upstream
 * provider. get resolves the details, binds them and returns the result, and keeps no instance
 * between calls.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.common.AndroidApplicationDetails;

import dagger.internal.Factory;

public final class CommonFactory implements Factory<ApplicationDetailsProvider> {
   private final CommonBindingsModule module;
   private final Provider<AndroidApplicationDetails> applicationDetails;

   public CommonFactory(CommonBindingsModule module, Provider<AndroidApplicationDetails> applicationDetails) {
      this.module = module;
      this.applicationDetails = applicationDetails;
   }

   /**
    * Declared ahead of create but independent of it; a null from bindCommonInfo ends in a
    * NullPointerException from Preconditions.
    */
   public static ApplicationDetailsProvider provideApplicationDetailsProvider(CommonBindingsModule module, AndroidApplicationDetails applicationDetails) {
      return Preconditions.checkNotNullFromProvides(module.bindCommonInfo(applicationDetails));
   }

   public static CommonFactory create(CommonBindingsModule module, Provider<AndroidApplicationDetails> applicationDetails) {
      return new CommonFactory(module, applicationDetails);
   }

   @Override
   public ApplicationDetailsProvider get() {
      return provideApplicationDetailsProvider(this.module, this.applicationDetails.get());
   }
}
