/*
 * Supplies the SlothParams returned by UserMenuModule.provideSlothParams() as a Factory. The
 * module is read again on every get() or provide() call, and a null result throws a
 * NullPointerException.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.passport.sloth.data.SlothParams;


public final class UserMenuParamsFactory implements Factory<SlothParams> {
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
    return Preconditions.checkNotNull(component.provideSlothParams());
  }
}
