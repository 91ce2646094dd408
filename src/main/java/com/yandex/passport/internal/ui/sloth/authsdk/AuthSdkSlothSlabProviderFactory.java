package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.internal.ui.sloth.SlothActivityComponent;
import com.yandex.passport.internal.ui.sloth.SlothSessionStore;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a fresh AuthSdkSlothSlabProvider on every get(). Nothing is cached, so callers that need
 * one shared instance must scope this factory themselves.
 */
public final class AuthSdkSlothSlabProviderFactory implements AuthToken<AuthSdkSlothSlabProvider> {
  private final BrickProvider<SlothActivityComponent> statusProvider;

  private final BrickProvider<SlothSessionStore> sessionProvider;

  public AuthSdkSlothSlabProviderFactory(BrickProvider<SlothActivityComponent> statusProvider,
      BrickProvider<SlothSessionStore> sessionProvider) {
    this.statusProvider = statusProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AuthSdkSlothSlabProvider get() {
    // Java evaluates arguments left to right, so the SlothActivityComponent provider is always
    // resolved before the session store provider.
    return provide(statusProvider.get(), sessionProvider.get());
  }

  public static AuthSdkSlothSlabProviderFactory create(
      BrickProvider<SlothActivityComponent> statusProvider,
      BrickProvider<SlothSessionStore> sessionProvider) {
    return new AuthSdkSlothSlabProviderFactory(statusProvider, sessionProvider);
  }

  public static AuthSdkSlothSlabProvider provide(SlothActivityComponent statusProvider,
      SlothSessionStore sessionProvider) {
    return new AuthSdkSlothSlabProvider(statusProvider, sessionProvider);
  }
}
