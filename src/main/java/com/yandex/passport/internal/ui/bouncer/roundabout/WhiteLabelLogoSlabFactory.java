/*
 * Makes a WhiteLabelLogoSlab for an Activity. Each get() fetches the Activity from the stored
 * provider and builds a new slab through newInstance, which callers already holding an Activity
 * may also call directly.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;


public final class WhiteLabelLogoSlabFactory implements Factory<WhiteLabelLogoSlab> {
  private final Provider<Activity> activityProvider;

  public WhiteLabelLogoSlabFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public WhiteLabelLogoSlab get() {
    return newInstance(activityProvider.get());
  }

  public static WhiteLabelLogoSlabFactory create(Provider<Activity> activityProvider) {
    return new WhiteLabelLogoSlabFactory(activityProvider);
  }

  public static WhiteLabelLogoSlab newInstance(Activity activity) {
    return new WhiteLabelLogoSlab(activity);
  }
}
