package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Fullscreen counterpart of RoundaboutBottomsheetUiFactory, with the same single Activity
 * dependency. RoundaboutSlabFactory passes both UIs to the same RoundaboutSlab.
 */
public final class RoundaboutFullscreenUiFactory implements AuthToken<RoundaboutFullscreenUi> {
  private final BrickProvider<Activity> activityProvider;

  public RoundaboutFullscreenUiFactory(BrickProvider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RoundaboutFullscreenUi get() {
    return newInstance(activityProvider.get());
  }

  public static RoundaboutFullscreenUiFactory create(BrickProvider<Activity> activityProvider) {
    return new RoundaboutFullscreenUiFactory(activityProvider);
  }

  public static RoundaboutFullscreenUi newInstance(Activity activity) {
    return new RoundaboutFullscreenUi(activity);
  }
}
