/*
 * Provides a PermissionManager by passing a Context to
 * CoreServicesModule.providePermissionChecker. get() resolves the Context on every call, and the
 * static providePermissionChecker makes the module call and rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import com.yandex.passport.common.permission.PermissionManager;


public final class PermissionCheckerFactory implements Factory<PermissionManager> {
  private final CoreServicesModule module;
  private final Provider<Context> contextProvider;

  public PermissionCheckerFactory(CoreServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PermissionCheckerFactory create(CoreServicesModule module,
      Provider<Context> contextProvider) {
    return new PermissionCheckerFactory(module, contextProvider);
  }

  public static PermissionManager providePermissionChecker(CoreServicesModule module,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if providePermissionChecker returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.providePermissionChecker(context));
  }

  @Override
  public PermissionManager get() {
    // The Context is fetched anew and the module is invoked on each get().
    return providePermissionChecker(module, contextProvider.get());
  }
}
