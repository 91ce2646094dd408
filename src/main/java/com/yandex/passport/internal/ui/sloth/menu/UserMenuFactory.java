/*
 * Obtains a UserMenuRequestsProcessor from UserMenuModule, which builds it from a
 * UserMenuMessageMapper. The module instance is held directly, while the mapper comes from a
 * Provider. get() therefore fetches a mapper first and then asks the module. provide() rejects a
 * null processor with a NullPointerException.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;


public final class UserMenuFactory implements Factory<UserMenuRequestsProcessor> {
  private final UserMenuModule component;

  private final Provider<UserMenuMessageMapper> stateProvider;

  public UserMenuFactory(UserMenuModule component,
      Provider<UserMenuMessageMapper> stateProvider) {
    this.component = component;
    this.stateProvider = stateProvider;
  }

  @Override
  public UserMenuRequestsProcessor get() {
    return provide(component, stateProvider.get());
  }

  public static UserMenuFactory create(UserMenuModule component,
      Provider<UserMenuMessageMapper> stateProvider) {
    return new UserMenuFactory(component, stateProvider);
  }

  public static UserMenuRequestsProcessor provide(UserMenuModule component,
      UserMenuMessageMapper stateProvider) {
    return Preconditions.checkNotNull(component.provideRequestsProcessor(stateProvider));
  }
}
