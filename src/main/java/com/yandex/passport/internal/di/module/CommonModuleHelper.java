/*
 * Supplies a String, the SDK version, from CommonBindingsModule.provideSdkVersion, and needs no
 * upstream providers.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CommonModuleHelper implements Factory<String> {
   private final CommonBindingsModule module;

   public CommonModuleHelper(CommonBindingsModule module) {
      this.module = module;
   }

   public static CommonModuleHelper create(CommonBindingsModule module) {
      return new CommonModuleHelper(module);
   }

   public static String provideSdkVersion(CommonBindingsModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideSdkVersion());
   }

   /**
    * Asks the module again on every call and throws NullPointerException if the module returns
    * null.
    */
   @Override
   public String get() {
      return provideSdkVersion(this.module);
   }
}
