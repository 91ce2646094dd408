package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.sloth.data.SlothParams;

import unnamed.AuthToken;
import unnamed.Providers;

/**
 * Supplies the SlothParams held by a UserMenuModule and reads them again on every get(). This
 * factory keeps no copy of its own.
 */
public final class UserMenuParamsFactory implements AuthToken<SlothParams> {
  private final UserMenuModule component;

  public UserMenuParamsFactory(UserMenuModule component) {
    this.component = component;
  }

  @Override
  public SlothParams get() {
    return provide(component);
  }

  public static UserMenuParamsFactory create(UserMenuModule component) {
    return new UserMenuParamsFactory(component);
  }

  public static SlothParams provide(UserMenuModule component) {
    return Providers.checkNotNull(component.getSlothParams());
  }
}
