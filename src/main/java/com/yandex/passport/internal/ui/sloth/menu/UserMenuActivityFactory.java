/*
 * Supplies the Activity returned by UserMenuModule.provideActivity() as a Factory. get() and
 * provide() go through one path, and a null Activity throws a NullPointerException instead of
 * entering the graph.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Activity;


public final class UserMenuActivityFactory implements Factory<Activity> {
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
    return Preconditions.checkNotNull(component.provideActivity());
  }
}
