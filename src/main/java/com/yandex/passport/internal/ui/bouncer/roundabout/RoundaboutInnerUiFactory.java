package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds the inner UI from the Activity and a RoundaboutAdapter obtained once per get().
 */
public final class RoundaboutInnerUiFactory implements AuthToken<RoundaboutInnerUi> {
  private final BrickProvider<Activity> activityProvider;

  private final BrickProvider<RoundaboutAdapter> adapterProvider;

  public RoundaboutInnerUiFactory(BrickProvider<Activity> activityProvider,
      BrickProvider<RoundaboutAdapter> adapterProvider) {
    this.activityProvider = activityProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public RoundaboutInnerUi get() {
    // This UI receives a built adapter, while RoundaboutAdapter itself receives slab providers
    // rather than slabs.
    return newInstance(activityProvider.get(), adapterProvider.get());
  }

  public static RoundaboutInnerUiFactory create(BrickProvider<Activity> activityProvider,
      BrickProvider<RoundaboutAdapter> adapterProvider) {
    return new RoundaboutInnerUiFactory(activityProvider, adapterProvider);
  }

  public static RoundaboutInnerUi newInstance(Activity activity, RoundaboutAdapter adapter) {
    return new RoundaboutInnerUi(activity, adapter);
  }
}
