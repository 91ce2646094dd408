/*
 * Builds an AuthSdkSlothSlabProvider from a SlothActivityComponent and a SlothSessionStore, each
 * taken from its own Provider. create() only stores the two providers, and nothing is resolved
 * until get(). get() fetches both, component first, and passes them to provide(), where a new
 * instance is constructed.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.ui.sloth.SlothActivityComponent;
import com.yandex.passport.internal.ui.sloth.SlothSessionStore;


public final class AuthSdkSlothSlabProviderFactory implements Factory<AuthSdkSlothSlabProvider> {
  /**
   * Supplies the SlothActivityComponent, which is the first constructor argument of the built slab
   * provider.
   */
  private final Provider<SlothActivityComponent> statusProvider;

  private final Provider<SlothSessionStore> sessionProvider;

  public AuthSdkSlothSlabProviderFactory(Provider<SlothActivityComponent> statusProvider,
      Provider<SlothSessionStore> sessionProvider) {
    this.statusProvider = statusProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AuthSdkSlothSlabProvider get() {
    return provide(statusProvider.get(), sessionProvider.get());
  }

  public static AuthSdkSlothSlabProviderFactory create(
      Provider<SlothActivityComponent> statusProvider,
      Provider<SlothSessionStore> sessionProvider) {
    return new AuthSdkSlothSlabProviderFactory(statusProvider, sessionProvider);
  }

  public static AuthSdkSlothSlabProvider provide(SlothActivityComponent statusProvider,
      SlothSessionStore sessionProvider) {
    return new AuthSdkSlothSlabProvider(statusProvider, sessionProvider);
  }
}
