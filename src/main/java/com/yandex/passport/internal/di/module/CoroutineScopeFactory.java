package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineContextProvider;
import com.yandex.passport.common.coroutine.CoroutineScopesImpl;

import dagger.internal.InstanceFactory;

/**
 * Binds CoroutineScopesImpl as CoroutineContextProvider through
 * CoroutineBindingsModule.bindCoroutineScopes.
 */
public final class CoroutineScopeFactory implements InstanceFactory<CoroutineContextProvider> {
   private final Provider<CoroutineScopesImpl> scopesImpl;

   public CoroutineScopeFactory(Provider<CoroutineScopesImpl> scopesImpl) {
      this.scopesImpl = scopesImpl;
   }

   public static CoroutineScopeFactory create(Provider<CoroutineScopesImpl> scopesImpl) {
      return new CoroutineScopeFactory(scopesImpl);
   }

   public static CoroutineContextProvider provideCoroutineContextProvider(CoroutineScopesImpl scopesImpl) {
      // The module comes from its INSTANCE singleton, so neither the constructor nor create takes
      // one.
      CoroutineBindingsModule module = CoroutineBindingsModule.INSTANCE;
      return Preconditions.checkNotNullFromProvides(module.bindCoroutineScopes(scopesImpl));
   }

   @Override
   public CoroutineContextProvider get() {
      // The impl provider is resolved on every get().
      return provideCoroutineContextProvider(this.scopesImpl.get());
   }
}
