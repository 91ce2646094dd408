/*
 * Stores only a CoroutineScopesImpl provider and uses the shared CoroutineBindingsModule.INSTANCE
 * instead of a passed-in module. get fetches a fresh implementation from the provider and binds it
 * on every request.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.common.coroutine.CoroutineScopesImpl;

import dagger.internal.Factory;

/**
 * Binds CoroutineScopesImpl as CoroutineScopes through
 * CoroutineBindingsModule.bindCoroutineScopes.
 */
public final class CoroutineScopeFactory implements Factory<CoroutineScopes> {
   private final Provider<CoroutineScopesImpl> scopesImpl;

   public CoroutineScopeFactory(Provider<CoroutineScopesImpl> scopesImpl) {
      this.scopesImpl = scopesImpl;
   }

   public static CoroutineScopeFactory create(Provider<CoroutineScopesImpl> scopesImpl) {
      return new CoroutineScopeFactory(scopesImpl);
   }

   /**
    * Returns what bindCoroutineScopes gives once Preconditions has rejected null; a caller that
    * already holds an implementation can call it directly.
    */
   public static CoroutineScopes provideCoroutineContextProvider(CoroutineScopesImpl scopesImpl) {
      CoroutineBindingsModule module = CoroutineBindingsModule.INSTANCE;
      return Preconditions.checkNotNullFromProvides(module.bindCoroutineScopes(scopesImpl));
   }

   @Override
   public CoroutineScopes get() {
      return provideCoroutineContextProvider(this.scopesImpl.get());
   }
}
