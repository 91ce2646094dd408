/*
 * Supplies AccountDeleteDialog instances to Dagger. get() resolves an Activity and then a
 * BouncerWishSource, and newInstance passes both to the dialog's constructor. create() and the
 * constructor only store the two providers.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;


/**
 * The Factory type parameter, not the class name, fixes what get() returns. Any request for an
 * AccountDeleteDialog is served by this class.
 */
public final class RoundaboutSessionFactory implements Factory<AccountDeleteDialog> {
  private final Provider<Activity> activityProvider;

  private final Provider<BouncerWishSource> wishSourceProvider;

  public RoundaboutSessionFactory(Provider<Activity> activityProvider,
      Provider<BouncerWishSource> wishSourceProvider) {
    this.activityProvider = activityProvider;
    this.wishSourceProvider = wishSourceProvider;
  }

  @Override
  public AccountDeleteDialog get() {
    return newInstance(activityProvider.get(), wishSourceProvider.get());
  }

  public static RoundaboutSessionFactory create(Provider<Activity> activityProvider,
      Provider<BouncerWishSource> wishSourceProvider) {
    return new RoundaboutSessionFactory(activityProvider, wishSourceProvider);
  }

  public static AccountDeleteDialog newInstance(Activity activity, BouncerWishSource wishSource) {
    return new AccountDeleteDialog(activity, wishSource);
  }
}
