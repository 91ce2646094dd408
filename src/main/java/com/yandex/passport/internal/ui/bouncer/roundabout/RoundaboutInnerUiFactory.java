/*
 * Creates a RoundaboutInnerUi from an Activity and a RoundaboutAdapter. get() resolves the
 * Activity provider and then the adapter provider, and newInstance passes both to the constructor.
 * The inner UI therefore receives a finished adapter, not a provider for one.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;


public final class RoundaboutInnerUiFactory implements Factory<RoundaboutInnerUi> {
  private final Provider<Activity> activityProvider;

  private final Provider<RoundaboutAdapter> adapterProvider;

  public RoundaboutInnerUiFactory(Provider<Activity> activityProvider,
      Provider<RoundaboutAdapter> adapterProvider) {
    this.activityProvider = activityProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public RoundaboutInnerUi get() {
    return newInstance(activityProvider.get(), adapterProvider.get());
  }

  public static RoundaboutInnerUiFactory create(Provider<Activity> activityProvider,
      Provider<RoundaboutAdapter> adapterProvider) {
    return new RoundaboutInnerUiFactory(activityProvider, adapterProvider);
  }

  public static RoundaboutInnerUi newInstance(Activity activity, RoundaboutAdapter adapter) {
    return new RoundaboutInnerUi(activity, adapter);
  }
}
