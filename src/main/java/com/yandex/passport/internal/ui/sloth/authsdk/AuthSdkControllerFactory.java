package com.yandex.passport.internal.ui.sloth.authsdk;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Each get() resolves the slab provider source and wraps the result in a new AuthSdkController.
 * Two calls yield two distinct controllers.
 */
public final class AuthSdkControllerFactory implements AuthToken<AuthSdkController> {
  private final BrickProvider<AuthSdkSlothSlabProvider> providerSource;
  public AuthSdkControllerFactory(BrickProvider<AuthSdkSlothSlabProvider> providerSource) {
    this.providerSource = providerSource;
  }

  @Override
  public AuthSdkController get() {
    return provide(providerSource.get());
  }

  public static AuthSdkControllerFactory create(
      BrickProvider<AuthSdkSlothSlabProvider> providerSource) {
    return new AuthSdkControllerFactory(providerSource);
  }

  public static AuthSdkController provide(AuthSdkSlothSlabProvider providerSource) {
    return new AuthSdkController(providerSource);
  }
}
