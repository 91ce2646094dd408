/*
 * Produces a RoundaboutFullscreenUi tied to an Activity. Each get() asks the stored provider for
 * the Activity and constructs a new UI through newInstance, which can also be called directly when
 * the Activity is already at hand.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;


public final class RoundaboutFullscreenUiFactory implements Factory<RoundaboutFullscreenUi> {
  private final Provider<Activity> activityProvider;

  public RoundaboutFullscreenUiFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RoundaboutFullscreenUi get() {
    return newInstance(activityProvider.get());
  }

  public static RoundaboutFullscreenUiFactory create(Provider<Activity> activityProvider) {
    return new RoundaboutFullscreenUiFactory(activityProvider);
  }

  public static RoundaboutFullscreenUi newInstance(Activity activity) {
    return new RoundaboutFullscreenUi(activity);
  }
}
