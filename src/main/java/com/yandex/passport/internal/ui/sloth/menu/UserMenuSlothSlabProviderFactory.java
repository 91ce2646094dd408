package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a new UserMenuSlothSlabProvider from UI dependencies, UI settings and a UserMenuRouter on
 * every get(). No instance is kept between calls.
 */
public final class UserMenuSlothSlabProviderFactory implements AuthToken<UserMenuSlothSlabProvider> {
  private final BrickProvider<SlothUiDependenciesProvider> uiDependenciesProvider;

  private final BrickProvider<SlothUiSettings> uiSettingsProvider;

  private final BrickProvider<UserMenuRouter> routerProvider;

  public UserMenuSlothSlabProviderFactory(
      BrickProvider<SlothUiDependenciesProvider> uiDependenciesProvider,
      BrickProvider<SlothUiSettings> uiSettingsProvider,
      BrickProvider<UserMenuRouter> routerProvider) {
    this.uiDependenciesProvider = uiDependenciesProvider;
    this.uiSettingsProvider = uiSettingsProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public UserMenuSlothSlabProvider get() {
    // Providers are resolved in argument order: UI dependencies, then settings, then router. This
    // factory does not hold on to any of them, so two get() calls may receive different objects.
    return provide(uiDependenciesProvider.get(), uiSettingsProvider.get(), routerProvider.get());
  }

  public static UserMenuSlothSlabProviderFactory create(
      BrickProvider<SlothUiDependenciesProvider> uiDependenciesProvider,
      BrickProvider<SlothUiSettings> uiSettingsProvider,
      BrickProvider<UserMenuRouter> routerProvider) {
    return new UserMenuSlothSlabProviderFactory(uiDependenciesProvider, uiSettingsProvider, routerProvider);
  }

  public static UserMenuSlothSlabProvider provide(
      SlothUiDependenciesProvider uiDependenciesProvider, SlothUiSettings uiSettingsProvider,
      UserMenuRouter routerProvider) {
    return new UserMenuSlothSlabProvider(uiDependenciesProvider, uiSettingsProvider, routerProvider);
  }
}
