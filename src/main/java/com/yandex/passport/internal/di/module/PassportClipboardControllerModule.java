/*
 * Implements Factory to yield a ClipboardController by passing a ClipboardManagerWrapper to
 * CoreServicesModule.bindClipboardHelper. The wrapper provider is resolved on every get, and the
 * bound result is null-checked.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.yandex.passport.internal.clipboard.ClipboardController;
import com.yandex.passport.internal.clipboard.ClipboardManagerWrapper;

import dagger.internal.Factory;

public final class PassportClipboardControllerModule implements Factory<ClipboardController> {
   private final CoreServicesModule module;
   private final Provider<ClipboardManagerWrapper> clipboardManager;

   public PassportClipboardControllerModule(CoreServicesModule module, Provider<ClipboardManagerWrapper> clipboardManager) {
      this.module = module;
      this.clipboardManager = clipboardManager;
   }

   public static PassportClipboardControllerModule create(CoreServicesModule module, Provider<ClipboardManagerWrapper> clipboardManager) {
      return new PassportClipboardControllerModule(module, clipboardManager);
   }

   /**
    * Applies the Preconditions null check, unlike PassportClipboardManagerModule, whose method
    * returns the module's result unchecked.
    */
   public static ClipboardController provideClipboardController(CoreServicesModule module, ClipboardManagerWrapper clipboardManager) {
      return Preconditions.checkNotNullFromProvides(module.bindClipboardHelper(clipboardManager));
   }

   @Override
   public ClipboardController get() {
      return provideClipboardController(this.module, this.clipboardManager.get());
   }
}
