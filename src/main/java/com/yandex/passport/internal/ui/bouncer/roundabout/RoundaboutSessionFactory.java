package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Despite the class name, this factory yields an AccountDeleteDialog built from the activity and
 * the wish source.
 */
public final class RoundaboutSessionFactory implements AuthToken<AccountDeleteDialog> {
  private final BrickProvider<Activity> activityProvider;

  private final BrickProvider<BouncerWishSource> wishSourceProvider;

  public RoundaboutSessionFactory(BrickProvider<Activity> activityProvider,
      BrickProvider<BouncerWishSource> wishSourceProvider) {
    this.activityProvider = activityProvider;
    this.wishSourceProvider = wishSourceProvider;
  }

  @Override
  public AccountDeleteDialog get() {
    // Both providers are queried on each get() and nothing is cached, so every call constructs a
    // separate dialog.
    return newInstance(activityProvider.get(), wishSourceProvider.get());
  }

  public static RoundaboutSessionFactory create(BrickProvider<Activity> activityProvider,
      BrickProvider<BouncerWishSource> wishSourceProvider) {
    return new RoundaboutSessionFactory(activityProvider, wishSourceProvider);
  }

  public static AccountDeleteDialog newInstance(Activity activity, BouncerWishSource wishSource) {
    return new AccountDeleteDialog(activity, wishSource);
  }
}
