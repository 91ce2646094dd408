package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import com.yandex.passport.sloth.ui.string.StringRepository;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a new UserMenuActivityUi on every get() from three providers: the slab provider, the
 * Activity and the StringRepository.
 */
public final class UserMenuActivityUiFactory implements AuthToken<UserMenuActivityUi> {
  private final BrickProvider<UserMenuSlothSlabProvider> provider;

  private final BrickProvider<Activity> activity;

  private final BrickProvider<StringRepository> stringRepository;

  public UserMenuActivityUiFactory(BrickProvider<UserMenuSlothSlabProvider> provider,
      BrickProvider<Activity> activity, BrickProvider<StringRepository> stringRepository) {
    this.provider = provider;
    this.activity = activity;
    this.stringRepository = stringRepository;
  }

  @Override
  public UserMenuActivityUi get() {
    // Arguments are evaluated left to right: the slab provider first, then the Activity, then the
    // string repository. Reordering the parameters changes that order.
    return provide(provider.get(), activity.get(), stringRepository.get());
  }

  public static UserMenuActivityUiFactory create(BrickProvider<UserMenuSlothSlabProvider> provider,
      BrickProvider<Activity> activity, BrickProvider<StringRepository> stringRepository) {
    return new UserMenuActivityUiFactory(provider, activity, stringRepository);
  }

  public static UserMenuActivityUi provide(UserMenuSlothSlabProvider provider, Activity activity,
      StringRepository stringRepository) {
    return new UserMenuActivityUi(provider, activity, stringRepository);
  }
}
