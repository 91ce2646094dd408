/*
 * Wires the user-menu activity UI into the dependency graph. The providers are stored at
 * construction and resolved only inside get(), in the order slab provider, Activity, string
 * repository. If one provider throws, the later ones are not asked. provide() is the construction
 * step and can be called directly with ready instances.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.sloth.ui.string.SlothStringRepository;


/**
 * Builds a new UserMenuActivityUi on every get() from three providers: the slab provider, the
 * Activity and the SlothStringRepository.
 */
public final class UserMenuActivityUiFactory implements Factory<UserMenuActivityUi> {
  private final Provider<UserMenuSlothSlabProvider> provider;

  private final Provider<Activity> activity;

  private final Provider<SlothStringRepository> stringRepository;

  public UserMenuActivityUiFactory(Provider<UserMenuSlothSlabProvider> provider,
      Provider<Activity> activity, Provider<SlothStringRepository> stringRepository) {
    this.provider = provider;
    this.activity = activity;
    this.stringRepository = stringRepository;
  }

  @Override
  public UserMenuActivityUi get() {
    // Because the providers are resolved here and not in the constructor, any work or failure in
    // them is deferred until a UI is actually requested.
    return provide(provider.get(), activity.get(), stringRepository.get());
  }

  public static UserMenuActivityUiFactory create(Provider<UserMenuSlothSlabProvider> provider,
      Provider<Activity> activity, Provider<SlothStringRepository> stringRepository) {
    return new UserMenuActivityUiFactory(provider, activity, stringRepository);
  }

  public static UserMenuActivityUi provide(UserMenuSlothSlabProvider provider, Activity activity,
      SlothStringRepository stringRepository) {
    return new UserMenuActivityUi(provider, activity, stringRepository);
  }
}
