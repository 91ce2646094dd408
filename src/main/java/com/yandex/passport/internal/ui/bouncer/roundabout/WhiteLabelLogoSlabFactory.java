package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds the white-label logo slab, one of the three logo variants handed to RoundaboutInnerSlab.
 * Its only dependency is the Activity.
 */
public final class WhiteLabelLogoSlabFactory implements AuthToken<WhiteLabelLogoSlab> {
  private final BrickProvider<Activity> activityProvider;

  public WhiteLabelLogoSlabFactory(BrickProvider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public WhiteLabelLogoSlab get() {
    return newInstance(activityProvider.get());
  }

  public static WhiteLabelLogoSlabFactory create(BrickProvider<Activity> activityProvider) {
    return new WhiteLabelLogoSlabFactory(activityProvider);
  }

  public static WhiteLabelLogoSlab newInstance(Activity activity) {
    return new WhiteLabelLogoSlab(activity);
  }
}
