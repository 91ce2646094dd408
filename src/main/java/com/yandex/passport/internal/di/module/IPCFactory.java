/*
 * Offers IPCImpl to the graph as a PushTokenSource through CoreServicesModule.bindIpc, keeping the
 * module and an IPCImpl provider. Each get resolves the implementation and binds it, and a null
 * result is rejected.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.yandex.passport.internal.provider.communication.IPCImpl;
import com.yandex.passport.internal.provider.communication.PushTokenSource;

import dagger.internal.Factory;

public final class IPCFactory implements Factory<PushTokenSource> {
   private final CoreServicesModule module;
   private final Provider<IPCImpl> ipc;

   public IPCFactory(CoreServicesModule module, Provider<IPCImpl> ipc) {
      this.module = module;
      this.ipc = ipc;
   }

   public static IPCFactory create(CoreServicesModule module, Provider<IPCImpl> ipc) {
      return new IPCFactory(module, ipc);
   }

   /**
    * Callable without a factory instance when the IPCImpl is already at hand; Preconditions throws
    * if bindIpc returns null.
    */
   public static PushTokenSource providePushTokenSource(CoreServicesModule module, IPCImpl ipc) {
      return Preconditions.checkNotNullFromProvides(module.bindIpc(ipc));
   }

   @Override
   public PushTokenSource get() {
      return providePushTokenSource(this.module, this.ipc.get());
   }
}
