package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a CustomLogoSlab from the Activity. The Activity is only requested in get(), so creating
 * the factory needs none.
 */
public final class CustomLogoSlabFactory implements AuthToken<CustomLogoSlab> {
  private final BrickProvider<Activity> activityProvider;

  public CustomLogoSlabFactory(BrickProvider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CustomLogoSlab get() {
    return newInstance(activityProvider.get());
  }

  public static CustomLogoSlabFactory create(BrickProvider<Activity> activityProvider) {
    return new CustomLogoSlabFactory(activityProvider);
  }

  public static CustomLogoSlab newInstance(Activity activity) {
    return new CustomLogoSlab(activity);
  }
}
