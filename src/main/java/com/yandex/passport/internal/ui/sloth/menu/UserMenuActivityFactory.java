package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import unnamed.AuthToken;
import unnamed.Providers;

/**
 * Supplies the Activity held by a UserMenuModule. Each get() queries the module again, so it
 * follows whatever the module currently returns.
 */
public final class UserMenuActivityFactory implements AuthToken<Activity> {
  private final UserMenuModule component;

  public UserMenuActivityFactory(UserMenuModule component) {
    this.component = component;
  }

  @Override
  public Activity get() {
    return provide(component);
  }

  public static UserMenuActivityFactory create(UserMenuModule component) {
    return new UserMenuActivityFactory(component);
  }

  public static Activity provide(UserMenuModule component) {
    return Providers.checkNotNull(component.getActivity());
  }
}
