/*
 * Supplies the Android ClipboardManager that CoreServicesModule.provideClipboardManager obtains
 * from a Context; get resolves the context on each call.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;

public final class PassportClipboardManagerModule implements Factory<ClipboardManager> {
   private final CoreServicesModule module;
   private final Provider<Context> context;

   public PassportClipboardManagerModule(CoreServicesModule module, Provider<Context> context) {
      this.module = module;
      this.context = context;
   }

   public static PassportClipboardManagerModule create(CoreServicesModule module, Provider<Context> context) {
      return new PassportClipboardManagerModule(module, context);
   }

   /**
    * This is the only factory here without a Preconditions check, so a null ClipboardManager from
    * the module is returned to the caller as is.
    */
   public static ClipboardManager provideClipboardManager(CoreServicesModule module, Context context) {
      return module.provideClipboardManager(context);
   }

   @Override
   public ClipboardManager get() {
      return provideClipboardManager(this.module, this.context.get());
   }
}
