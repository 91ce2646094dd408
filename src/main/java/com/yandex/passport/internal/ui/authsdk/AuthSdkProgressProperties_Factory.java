/*
 * Exposes the ProgressProperties held by an AuthSdkActivityModule to dependency injection. get()
 * delegates to the static provideProgressProperties, which asks the module on every call and
 * throws through Preconditions.checkNotNull when the module returns null, so a missing value fails
 * as soon as it is injected.
 */
package com.yandex.passport.internal.ui.authsdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.properties.ProgressProperties;


public final class AuthSdkProgressProperties_Factory implements Factory<ProgressProperties> {
  private final AuthSdkActivityModule module;

  public AuthSdkProgressProperties_Factory(AuthSdkActivityModule module) {
    this.module = module;
  }

  @Override
  public ProgressProperties get() {
    return provideProgressProperties(module);
  }

  public static AuthSdkProgressProperties_Factory create(AuthSdkActivityModule module) {
    return new AuthSdkProgressProperties_Factory(module);
  }

  public static ProgressProperties provideProgressProperties(AuthSdkActivityModule instance) {
    return Preconditions.checkNotNull(instance.progressProperties());
  }
}
