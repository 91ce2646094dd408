package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Creates the bottom-sheet variant of the roundabout UI. Its only dependency is the Activity,
 * which is fetched from the provider on each get().
 */
public final class RoundaboutBottomsheetUiFactory implements AuthToken<RoundaboutBottomsheetUi> {
  private final BrickProvider<Activity> activityProvider;

  public RoundaboutBottomsheetUiFactory(BrickProvider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RoundaboutBottomsheetUi get() {
    // Every call constructs a new RoundaboutBottomsheetUi.
    return newInstance(activityProvider.get());
  }

  public static RoundaboutBottomsheetUiFactory create(BrickProvider<Activity> activityProvider) {
    return new RoundaboutBottomsheetUiFactory(activityProvider);
  }

  public static RoundaboutBottomsheetUi newInstance(Activity activity) {
    return new RoundaboutBottomsheetUi(activity);
  }
}
