/*
 * Builds a UserMenuRouter bound to an Activity. The Activity is pulled from its Provider only when
 * get() runs, then passed to provide(), which constructs a new router. Callers that already hold
 * an Activity can use provide() directly.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;


public final class UserMenuRouterFactory implements Factory<UserMenuRouter> {
  private final Provider<Activity> activityProvider;

  public UserMenuRouterFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public UserMenuRouter get() {
    return provide(activityProvider.get());
  }

  public static UserMenuRouterFactory create(Provider<Activity> activityProvider) {
    return new UserMenuRouterFactory(activityProvider);
  }

  public static UserMenuRouter provide(Activity activityProvider) {
    return new UserMenuRouter(activityProvider);
  }
}
