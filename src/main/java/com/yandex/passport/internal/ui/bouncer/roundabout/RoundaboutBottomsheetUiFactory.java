/*
 * Produces a RoundaboutBottomsheetUi for Dagger by resolving the Activity provider on each get()
 * and passing that Activity to newInstance. create() wraps a provider into a factory, while
 * newInstance serves callers that already hold an Activity.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;


public final class RoundaboutBottomsheetUiFactory implements Factory<RoundaboutBottomsheetUi> {
  private final Provider<Activity> activityProvider;

  public RoundaboutBottomsheetUiFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RoundaboutBottomsheetUi get() {
    return newInstance(activityProvider.get());
  }

  public static RoundaboutBottomsheetUiFactory create(Provider<Activity> activityProvider) {
    return new RoundaboutBottomsheetUiFactory(activityProvider);
  }

  public static RoundaboutBottomsheetUi newInstance(Activity activity) {
    return new RoundaboutBottomsheetUi(activity);
  }
}
