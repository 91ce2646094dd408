/*
 * Supplies the Activity held by an AuthSdkComponent as a Factory. get() and the static provide()
 * share one path, and a null Activity from the component throws a NullPointerException instead of
 * being returned.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Activity;


public final class ActivityFactory implements Factory<Activity> {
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
    return Preconditions.checkNotNull(component.getActivity());
  }
}
