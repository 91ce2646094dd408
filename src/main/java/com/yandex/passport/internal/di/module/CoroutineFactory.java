/*
 * Binds CoroutineDispatchersImpl to the CoroutineDispatchers type through the singleton
 * CoroutineBindingsModule.INSTANCE, so no module object is passed in. Only the implementation
 * provider is stored, and get resolves and binds it on each call.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl;

import dagger.internal.Factory;

public final class CoroutineFactory implements Factory<CoroutineDispatchers> {
   private final Provider<CoroutineDispatchersImpl> dispatchersImpl;

   public CoroutineFactory(Provider<CoroutineDispatchersImpl> dispatchersImpl) {
      this.dispatchersImpl = dispatchersImpl;
   }

   public static CoroutineFactory create(Provider<CoroutineDispatchersImpl> dispatchersImpl) {
      return new CoroutineFactory(dispatchersImpl);
   }

   public static CoroutineDispatchers provideCoroutineDispatchers(CoroutineDispatchersImpl dispatchersImpl) {
      // The module is read from its INSTANCE field rather than passed in, which is why create and
      // the constructor take one parameter.
      CoroutineBindingsModule module = CoroutineBindingsModule.INSTANCE;
      return Preconditions.checkNotNullFromProvides(module.bindCoroutineDispatchers(dispatchersImpl));
   }

   @Override
   public CoroutineDispatchers get() {
      return provideCoroutineDispatchers(this.dispatchersImpl.get());
   }
}
