/*
 * Builds an AuthSdkController around an AuthSdkSlothSlabProvider that comes from a Provider. get()
 * resolves that provider and hands the result to the static provide(), which constructs a new
 * controller on each call.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class AuthSdkControllerFactory implements Factory<AuthSdkController> {
  private final Provider<AuthSdkSlothSlabProvider> providerSource;
  public AuthSdkControllerFactory(Provider<AuthSdkSlothSlabProvider> providerSource) {
    this.providerSource = providerSource;
  }

  @Override
  public AuthSdkController get() {
    return provide(providerSource.get());
  }

  public static AuthSdkControllerFactory create(
      Provider<AuthSdkSlothSlabProvider> providerSource) {
    return new AuthSdkControllerFactory(providerSource);
  }

  public static AuthSdkController provide(AuthSdkSlothSlabProvider providerSource) {
    return new AuthSdkController(providerSource);
  }
}
