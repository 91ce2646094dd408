/*
 * Creates a CustomLogoSlab bound to an Activity. get() resolves the Activity provider at call time
 * and passes the result to newInstance, so each call builds a new slab around whatever Activity
 * the provider returns at that moment.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;


public final class CustomLogoSlabFactory implements Factory<CustomLogoSlab> {
  private final Provider<Activity> activityProvider;

  public CustomLogoSlabFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CustomLogoSlab get() {
    return newInstance(activityProvider.get());
  }

  public static CustomLogoSlabFactory create(Provider<Activity> activityProvider) {
    return new CustomLogoSlabFactory(activityProvider);
  }

  public static CustomLogoSlab newInstance(Activity activity) {
    return new CustomLogoSlab(activity);
  }
}
