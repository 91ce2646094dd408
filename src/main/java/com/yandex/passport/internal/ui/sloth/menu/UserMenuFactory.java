package com.yandex.passport.internal.ui.sloth.menu;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Despite its name, this supplies a UserMenuRequestsProcessor that UserMenuModule builds from a
 * UserMenuMessageMapper.
 */
public final class UserMenuFactory implements AuthToken<UserMenuRequestsProcessor> {
  private final UserMenuModule component;

  private final BrickProvider<UserMenuMessageMapper> stateProvider;

  public UserMenuFactory(UserMenuModule component,
      BrickProvider<UserMenuMessageMapper> stateProvider) {
    this.component = component;
    this.stateProvider = stateProvider;
  }

  @Override
  public UserMenuRequestsProcessor get() {
    // The mapper provider is resolved on every get(), so the module receives whatever mapper that
    // provider yields at the time.
    return provide(component, stateProvider.get());
  }

  public static UserMenuFactory create(UserMenuModule component,
      BrickProvider<UserMenuMessageMapper> stateProvider) {
    return new UserMenuFactory(component, stateProvider);
  }

  public static UserMenuRequestsProcessor provide(UserMenuModule component,
      UserMenuMessageMapper stateProvider) {
    return Providers.checkNotNull(component.provideRequestsProcessor(stateProvider));
  }
}
