/*
 * Builds the user-menu slab provider from three inputs: a SlothUiDependenciesProvider,
 * SlothUiSettings and a UserMenuRouter. Each input comes from its own Provider and is resolved in
 * that order inside get(). get() then calls the static provide() to construct a new
 * UserMenuSlothSlabProvider. Nothing is resolved when the factory is created.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings;


public final class UserMenuSlothSlabProviderFactory implements Factory<UserMenuSlothSlabProvider> {
  private final Provider<SlothUiDependenciesProvider> uiDependenciesProvider;

  private final Provider<SlothUiSettings> uiSettingsProvider;

  private final Provider<UserMenuRouter> routerProvider;

  public UserMenuSlothSlabProviderFactory(
      Provider<SlothUiDependenciesProvider> uiDependenciesProvider,
      Provider<SlothUiSettings> uiSettingsProvider,
      Provider<UserMenuRouter> routerProvider) {
    this.uiDependenciesProvider = uiDependenciesProvider;
    this.uiSettingsProvider = uiSettingsProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public UserMenuSlothSlabProvider get() {
    // The positional order here must match provide() and the UserMenuSlothSlabProvider
    // constructor: dependencies, settings, router.
    return provide(uiDependenciesProvider.get(), uiSettingsProvider.get(), routerProvider.get());
  }

  public static UserMenuSlothSlabProviderFactory create(
      Provider<SlothUiDependenciesProvider> uiDependenciesProvider,
      Provider<SlothUiSettings> uiSettingsProvider,
      Provider<UserMenuRouter> routerProvider) {
    return new UserMenuSlothSlabProviderFactory(uiDependenciesProvider, uiSettingsProvider, routerProvider);
  }

  public static UserMenuSlothSlabProvider provide(
      SlothUiDependenciesProvider uiDependenciesProvider, SlothUiSettings uiSettingsProvider,
      UserMenuRouter routerProvider) {
    return new UserMenuSlothSlabProvider(uiDependenciesProvider, uiSettingsProvider, routerProvider);
  }
}
