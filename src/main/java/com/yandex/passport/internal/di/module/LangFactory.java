/*
 * Keeps a CommonBindingsModule and a provider of the implementation; get resolves a
 * UiLanguageProviderImpl and returns the module's binding of it. ModernAccountRefresherFactory
 * takes a provider of the UiLanguageProvider type, so this binding can feed it.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.ui.lang.UiLanguageProviderImpl;

import dagger.internal.Factory;

/**
 * Exposes UiLanguageProviderImpl as the UiLanguageProvider type through
 * CommonBindingsModule.bindUiLanguageProvider.
 */
public final class LangFactory implements Factory<UiLanguageProvider> {
   private final CommonBindingsModule module;
   private final Provider<UiLanguageProviderImpl> langSource;

   public LangFactory(CommonBindingsModule module, Provider<UiLanguageProviderImpl> langSource) {
      this.module = module;
      this.langSource = langSource;
   }

   /**
    * Throws NullPointerException through Preconditions if bindUiLanguageProvider returns null;
    * callers holding an implementation can use it directly.
    */
   public static UiLanguageProvider provideUiLanguageProvider(CommonBindingsModule module, UiLanguageProviderImpl langSource) {
      return Preconditions.checkNotNullFromProvides(module.bindUiLanguageProvider(langSource));
   }

   public static LangFactory create(CommonBindingsModule module, Provider<UiLanguageProviderImpl> langSource) {
      return new LangFactory(module, langSource);
   }

   @Override
   public UiLanguageProvider get() {
      return provideUiLanguageProvider(this.module, this.langSource.get());
   }
}
