/*
 * Exposes the Activity held by an AuthSdkActivityModule as an injectable Factory. Each get() asks
 * the module again, and Preconditions.checkNotNull throws if the module returns null, so consumers
 * never receive a null Activity.
 */
package com.yandex.passport.internal.ui.authsdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Activity;


public final class AuthSdkActivity_Factory implements Factory<Activity> {
  private final AuthSdkActivityModule module;

  public AuthSdkActivity_Factory(AuthSdkActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static AuthSdkActivity_Factory create(AuthSdkActivityModule module) {
    return new AuthSdkActivity_Factory(module);
  }

  public static Activity provideActivity(AuthSdkActivityModule instance) {
    return Preconditions.checkNotNull(instance.activity());
  }
}
