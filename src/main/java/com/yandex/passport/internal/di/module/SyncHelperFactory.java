/*
 * Builds a SyncHelper from a Context and a Clock via CoreServicesModule.provideSyncHelper. get()
 * resolves both inputs on each call. The static provideSyncHelper then performs the module call
 * and the null check.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.core.sync.SyncHelper;


public final class SyncHelperFactory implements Factory<SyncHelper> {
  private final CoreServicesModule module;
  private final Provider<Context> contextProvider;
  /**
   * Supplies the Clock given as the second argument to provideSyncHelper.
   */
  private final Provider<Clock> commonConfigProvider;

  public SyncHelperFactory(CoreServicesModule module, Provider<Context> contextProvider,
      Provider<Clock> commonConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.commonConfigProvider = commonConfigProvider;
  }

  public static SyncHelperFactory create(CoreServicesModule module,
      Provider<Context> contextProvider, Provider<Clock> commonConfigProvider) {
    return new SyncHelperFactory(module, contextProvider, commonConfigProvider);
  }

  public static SyncHelper provideSyncHelper(CoreServicesModule module, Context context,
      Clock commonConfig) {
    // A null from provideSyncHelper is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideSyncHelper(context, commonConfig));
  }

  @Override
  public SyncHelper get() {
    // Context is resolved before the Clock on each call, and the module is invoked every time,
    // with nothing cached.
    return provideSyncHelper(module, contextProvider.get(), commonConfigProvider.get());
  }
}
