package com.yandex.passport.internal.ui.sloth.authsdk;

import android.app.Activity;

import unnamed.AuthToken;
import unnamed.Providers;

/**
 * Supplies the Activity held by an AuthSdkComponent. Each get() asks the component again and
 * caches nothing.
 */
public final class ActivityFactory implements AuthToken<Activity> {
  private final AuthSdkComponent component;

  public ActivityFactory(AuthSdkComponent component) {
    this.component = component;
  }

  @Override
  public Activity get() {
    return provide(component);
  }

  public static ActivityFactory create(AuthSdkComponent component) {
    return new ActivityFactory(component);
  }

  public static Activity provide(AuthSdkComponent component) {
    return Providers.checkNotNull(component.getActivity());
  }
}
