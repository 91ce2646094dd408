package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Wraps the Activity from activityProvider in a new UserMenuRouter on each get(). The Activity is
 * resolved at that moment, not when the factory is constructed.
 */
public final class UserMenuRouterFactory implements AuthToken<UserMenuRouter> {
  private final BrickProvider<Activity> activityProvider;

  public UserMenuRouterFactory(BrickProvider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public UserMenuRouter get() {
    return provide(activityProvider.get());
  }

  public static UserMenuRouterFactory create(BrickProvider<Activity> activityProvider) {
    return new UserMenuRouterFactory(activityProvider);
  }

  public static UserMenuRouter provide(Activity activityProvider) {
    return new UserMenuRouter(activityProvider);
  }
}
